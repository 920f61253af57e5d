/*
 * Puts a banner AdView, owned by the BannerAdData item, into this row's container and starts a new
 * ad request for it each time the row is bound.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelberel.klang.backend.models.BannerAdData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class AdHolder extends BaseItemHolder<BannerAdData> {

    public AdHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MusicActivity activity, BannerAdData data) {
        AdView adView = data.getAdView();
        adView.loadAd(new AdRequest.Builder().build());

        // The item view must be a ViewGroup. Any view left from a previous binding is cleared
        // first.
        ViewGroup root = (ViewGroup) itemView;
        if (root.getChildCount() > 0) {
            root.removeAllViews();
        }

        // A view can have only one parent, so the ad view is detached from whichever row held it
        // before it is added here.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        root.addView(adView);
    }
}
