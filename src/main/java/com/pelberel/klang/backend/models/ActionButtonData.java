/*
 * A home-screen button: its label, drawable resource id and the Runnable to run when it is
 * pressed, as MusicActivity builds for its videos and downloads entries.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class ActionButtonData implements Serializable {

    private String title;
    private int drawable;
    private Runnable runnable;

    public ActionButtonData(String title, int drawable, Runnable runnable) {
        this.title = title;
        this.drawable = drawable;
        this.runnable = runnable;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
