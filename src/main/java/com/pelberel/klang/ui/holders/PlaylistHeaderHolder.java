/*
 * Shows a playlist header row by copying the item's title and subtitle into two text views. The
 * views are looked up once in the constructor, so bind only sets text and adds no click handling.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.PlaylistHeaderData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class PlaylistHeaderHolder extends BaseItemHolder<PlaylistHeaderData> {
    @BindView(R.id.txtTitle)
    protected TextView txtTitle;
    @BindView(R.id.txtSubtitle)
    protected TextView txtSubtitle;

    public PlaylistHeaderHolder(@NonNull View itemView) {
        super(itemView);
        // Runs after super so both text fields are filled before any bind call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, PlaylistHeaderData item) {
        txtTitle.setText(item.title);
        txtSubtitle.setText(item.subtitle);

    }

}
