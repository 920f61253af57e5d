/*
 * Binds a playlist tile. It sets the title, forwards taps on the whole row to the shared general
 * click listener along with the row view, and loads the low-resolution art into the thumbnail with
 * Glide.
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
import com.pelberel.klang.utils.GlideApp;

public class PlaylistItemHolder extends BaseItemHolder<PlaylistData> {

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.imgThumbnail)
    public ImageView imgThumbnail;

    public PlaylistItemHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(MusicActivity activity, PlaylistData item) {
        txtTitle.setText(item.title);

        // Replaced on every bind, so a recycled row reports the item it shows now.
        itemView.setOnClickListener(view -> getGeneralClickListener().onClick(item, itemView));


        // A null art URL shows the fallback image and a failed load shows the error image.
        // thumbnail(0.1f) first shows a copy at a tenth of the size.
        GlideApp.with(activity)
                .load(item.artLow)
                .thumbnail(0.1f)
                .error(R.drawable.dummy_thumbnail_playlist)
                .fallback(R.drawable.dummy_thumbnail_playlist)
                .into(imgThumbnail);
    }

}
