/*
 * A row that shows its layout unchanged. bind does nothing with the item, so the holder can stand
 * for any Serializable data.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelberel.klang.ui.activities.MusicActivity;

import java.io.Serializable;

public class EmptyViewHolder extends BaseItemHolder<Serializable> {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MusicActivity activity, Serializable data) {
    }
}
