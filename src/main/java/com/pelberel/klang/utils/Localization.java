/*
 * Formats seconds as m:ss below 3600 and as h:mm:ss from 3600 up: 65 gives "1:05" and 3725 gives
 * "1:02:05".
 */
package com.pelberel.klang.utils;

import java.util.Locale;

public class Localization {

    public static String getDurationString(long duration) {
        if (duration >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
        return String.format(Locale.US, "%d:%02d", duration / 60, duration % 60);
    }
}
