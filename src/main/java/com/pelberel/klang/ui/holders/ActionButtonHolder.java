/*
 * Shows one ActionButtonData row: its title, an image loaded from the drawable it supplies, and a
 * tap that runs the item's own Runnable. Unlike most holders here, it does not go through the
 * shared click listener.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.ActionButtonData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

public class ActionButtonHolder extends BaseItemHolder<ActionButtonData> {

    @BindView(R.id.imgThumbnail)
    protected ImageView imgThumbnail;

    @BindView(R.id.txtTitle)
    protected TextView txtTitle;

    public ActionButtonHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, ActionButtonData data) {
        txtTitle.setText(data.getTitle());
        // The same placeholder image is shown when loading fails and when the drawable is null.
        GlideApp.with(activity)
                .load(data.getDrawable())
                .thumbnail(0.1f)
                .error(R.drawable.dummy_thumbnail_playlist)
                .fallback(R.drawable.dummy_thumbnail_playlist)
                .into(imgThumbnail);

        // The runnable comes from the data bound now, so a recycled view runs the action of its
        // latest item.
        itemView.setOnClickListener(view -> {
            data.getRunnable().run();
        });
    }
}
