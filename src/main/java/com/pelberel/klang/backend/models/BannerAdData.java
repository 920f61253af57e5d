/*
 * Wraps an ad view as a list item. The view is transient, so it is not serialized and comes back
 * null after deserialization.
 */
package com.pelberel.klang.backend.models;

import com.google.android.gms.ads.AdView;

import java.io.Serializable;

public class BannerAdData implements Serializable {

    private transient AdView adView;

    public BannerAdData(AdView adView) {
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }
}
