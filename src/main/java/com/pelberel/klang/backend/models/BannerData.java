/*
 * A banner list item holding only one artLow image string.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class BannerData implements Serializable {

    public String artLow;

    public BannerData(String artLow) {
        this.artLow = artLow;
    }
}
