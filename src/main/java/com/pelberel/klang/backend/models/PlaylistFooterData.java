/*
 * A playlist footer item holding one int state, which can be changed in place through setState.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class PlaylistFooterData implements Serializable {

    private int state;

    public PlaylistFooterData(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
