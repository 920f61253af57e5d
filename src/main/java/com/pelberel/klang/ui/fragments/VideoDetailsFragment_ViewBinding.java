/*
 * Links VideoDetailsFragment's eleven view fields to views found by resource ID under a given
 * root, and clears them again. The constructor assigns each field with findRequiredViewAsType,
 * which fails if the view is absent or has a different class. unbind nulls the same fields and can
 * succeed only once per instance. ButterKnife.bind(this, contentView) in the fragment is what
 * creates this object.
 */
package com.pelberel.klang.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoDetailsFragment target;

  @UiThread
  public VideoDetailsFragment_ViewBinding(VideoDetailsFragment target, View source) {
    this.target = target;

    // The quoted field name only goes into the error message raised when the ID is missing or the
    // view's type does not match.
    target.btnPlayVideo = Utils.findRequiredViewAsType(source, R.id.btnPlayVideo, "field 'btnPlayVideo'", ImageView.class);
    target.btnPlayBackground = Utils.findRequiredViewAsType(source, R.id.btnPlayOnBackground, "field 'btnPlayBackground'", LinearLayout.class);
    target.btnPlayPopup = Utils.findRequiredViewAsType(source, R.id.btnPlayOnPopup, "field 'btnPlayPopup'", LinearLayout.class);
    target.btnPlayFullscreen = Utils.findRequiredViewAsType(source, R.id.btnPlayOnFullScreen, "field 'btnPlayFullscreen'", LinearLayout.class);
    target.btnDownloadAudio = Utils.findRequiredViewAsType(source, R.id.btnDownloadAudio, "field 'btnDownloadAudio'", LinearLayout.class);
    target.btnDownloadVideo = Utils.findRequiredViewAsType(source, R.id.btnDownloadVideo, "field 'btnDownloadVideo'", LinearLayout.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", TextView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layoutPlay, "field 'layoutPlay'", LinearLayout.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layoutDownload, "field 'layoutDownload'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binder no longer holds the fragment once unbind
    // returns.
    this.target = null;

    target.btnPlayVideo = null;
    target.btnPlayBackground = null;
    target.btnPlayPopup = null;
    target.btnPlayFullscreen = null;
    target.btnDownloadAudio = null;
    target.btnDownloadVideo = null;
    target.btnPlay = null;
    target.btnDownload = null;
    target.layoutPlay = null;
    target.layoutDownload = null;
    target.root = null;
  }
}
