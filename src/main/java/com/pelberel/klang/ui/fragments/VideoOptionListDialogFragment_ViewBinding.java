/*
 * Links VideoOptionListDialogFragment's recycler view and progress layout to views found by
 * resource ID under a given root, and clears them again. The constructor fails if either view is
 * absent or has another class, and unbind works once per instance.
 */
package com.pelberel.klang.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class VideoOptionListDialogFragment_ViewBinding implements Unbinder {
  private VideoOptionListDialogFragment target;

  @UiThread
  public VideoOptionListDialogFragment_ViewBinding(VideoOptionListDialogFragment target,
      View source) {
    // Kept until unbind so the fields can be cleared later.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOptionListDialogFragment target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutProgress = null;
  }
}
