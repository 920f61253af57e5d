/*
 * Shows a PlaylistData row with its title and song count. Taps on the row and on its options
 * button go to the shared click listener, which tells them apart by the view passed.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class LocalPlaylistHolder extends BaseItemHolder<PlaylistData> {

    @BindView(R.id.txtTitle)
    protected TextView txtTitle;

    @BindView(R.id.txtSubtitle)
    protected TextView txtSubtitle;

    @BindView(R.id.imgThumbnail)
    protected ImageView imgThumbnail;

    @BindView(R.id.btnOptions)
    protected ImageView btnOptions;

    public LocalPlaylistHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, PlaylistData data) {
        txtTitle.setText(data.title);

        // The song_count string is used as a format pattern with songCount as its one argument;
        // for example, a pattern like "%d songs" with 3 reads "3 songs".
        txtSubtitle.setText(String.format(activity.getString(R.string.song_count), data.songCount));

        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });

        // btnOptions is passed as the view so the listener can tell this tap from a tap on the
        // whole row.
        btnOptions.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, btnOptions);
        });
    }
}
