/*
 * Fills the header holder's two text fields from a row layout and later clears them. Each lookup
 * throws if the id is absent or the view has the wrong type, and unbind works only once.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class PlaylistHeaderHolder_ViewBinding implements Unbinder {
    private PlaylistHeaderHolder target;

    @UiThread
    public PlaylistHeaderHolder_ViewBinding(PlaylistHeaderHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlaylistHeaderHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtSubtitle = null;
    }
}
