/*
 * Binds a video row with a title, a duration text and a thumbnail loaded from the item's data.
 * Taps on the row or on the action icon are forwarded to the shared general click listener
 * together with the view that was tapped. The one-argument bind does all of the work here.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.VideoData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;
import com.pelberel.klang.utils.Localization;

public class VideoHolder extends BaseItemHolder<VideoData> {
    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.imgThumbnail)
    public ImageView imgThumbnail;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtSubtitle)
    public TextView txtSubtitle;
    @BindView(R.id.imgAction)
    public ImageView imgAction;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, VideoData item) {
        txtTitle.setText(item.getTitle());
        // The duration is divided by 1000 as a float and then cast to long, which drops the
        // fraction: 125500 gives 125.5 and then 125.
        txtSubtitle.setText(Localization.getDurationString((long) (item.getDuration() / 1000f)));

        // Loads getData() as the image source at 160 by 80. No fallback is set, so a null source
        // also shows the error image.
        GlideApp.with(activity)
                .load(item.getData())
                .override(160, 80)
                .thumbnail(0.1f)
                .error(R.drawable.dummy_thumbnail)
                .into(imgThumbnail);

        // Listeners are replaced on each bind so a recycled row reports its current item.
        itemView.setOnClickListener(v -> getGeneralClickListener()
            .onClick(item, itemView));

        imgAction.setOnClickListener(v -> getGeneralClickListener()
            .onClick(item, imgAction));
    }
}
