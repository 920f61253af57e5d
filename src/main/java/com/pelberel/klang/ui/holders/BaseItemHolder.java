/*
 * Common base for the list rows here. Each subclass fills its views from one Serializable item in
 * bind and may forward taps to the click listener stored on the holder.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.adapters.GeneralAdapter;

import java.io.Serializable;

public abstract class BaseItemHolder<T extends Serializable> extends RecyclerView.ViewHolder {

    private GeneralAdapter.GeneralClickListener generalClickListener;

    public BaseItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public GeneralAdapter.GeneralClickListener getGeneralClickListener() {
        return generalClickListener;
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the holder.
     */
    public BaseItemHolder<T> setGeneralClickListener(GeneralAdapter.GeneralClickListener generalClickListener) {
        this.generalClickListener = generalClickListener;
        return this;
    }

    /**
     * Called for each item shown. Holders are reused, so it must reset every view it touches.
     */
    public abstract void bind(MusicActivity activity, T data);

}
