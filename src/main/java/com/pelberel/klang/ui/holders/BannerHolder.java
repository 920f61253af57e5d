/*
 * Shows a BannerData item as an image with a config button. Taps on the whole row and on the
 * button both go to the shared click listener, which tells them apart by the view passed along
 * with the data.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.BannerData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

public class BannerHolder extends BaseItemHolder<BannerData> {

    @BindView(R.id.imgThumbnail)
    protected ImageView imgThumbnail;

    @BindView(R.id.btnConfig)
    protected ImageView btnConfig;

    public BannerHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, BannerData data) {
        // The listener receives itemView here and btnConfig below; that view argument is how it
        // tells a row tap from a config tap.
        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });

        btnConfig.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, btnConfig);
        });

        // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image loads.
        GlideApp.with(activity)
                .load(data.artLow)
                .thumbnail(0.1f)
                .into(imgThumbnail);
    }
}
