/*
 * Shows a HeaderData title in a row whose item view is itself the TextView, and sends taps on it
 * to the shared click listener.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelberel.klang.backend.models.HeaderData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class HeaderItemHolder extends BaseItemHolder<HeaderData> {

    public TextView txtTitle;

    public HeaderItemHolder(@NonNull View itemView) {
        super(itemView);
        // The constructor casts the whole item view, so the root of the header layout must be a
        // TextView.
        txtTitle = ((TextView) itemView);
    }

    @Override
    public void bind(MusicActivity activity, HeaderData data) {
        txtTitle.setText(data.title);
        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });
    }
}
