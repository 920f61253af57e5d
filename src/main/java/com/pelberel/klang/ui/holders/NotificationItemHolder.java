/*
 * Shows a NotificationData item with a title, a subtitle, button text and a remote image, and
 * sends taps on the whole row to the shared click listener. btnAction is a TextView that only
 * shows the button text; no separate listener is set on it here.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.NotificationData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

public class NotificationItemHolder extends BaseItemHolder<NotificationData> {

    @BindView(R.id.imgThumbnail)
    public ImageView imgThumbnail;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.txtSubtitle)
    public TextView txtSubtitle;

    @BindView(R.id.btnAction)
    public TextView btnAction;

    public NotificationItemHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, NotificationData data) {
        txtTitle.setText(data.title);
        txtSubtitle.setText(data.subtitle);
        btnAction.setText(data.buttonText);

        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });

        // The placeholder is shown both when the load fails and when artLow is null. A copy at one
        // tenth of the size is shown first while the full image loads.
        GlideApp.with(activity)
                .load(data.artLow)
                .thumbnail(0.1f)
                .error(R.drawable.dummy_thumbnail_playlist)
                .fallback(R.drawable.dummy_thumbnail_playlist)
                .into(imgThumbnail);
    }
}
