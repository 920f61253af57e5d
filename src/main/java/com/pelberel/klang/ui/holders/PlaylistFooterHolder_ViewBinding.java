/*
 * Looks up the footer's title, progress bar and load-more icon by id and type when the holder is
 * bound to its layout, and sets them to null on unbind. A missing view, or one of another class,
 * throws with the field's name in the message.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class PlaylistFooterHolder_ViewBinding implements Unbinder {
  private PlaylistFooterHolder target;

  @UiThread
  public PlaylistFooterHolder_ViewBinding(PlaylistFooterHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnProgress = Utils.findRequiredViewAsType(source, R.id.btnProgress, "field 'btnProgress'", ProgressBar.class);
    target.btnLoadMore = Utils.findRequiredViewAsType(source, R.id.btnLoadMore, "field 'btnLoadMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFooterHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnProgress = null;
    target.btnLoadMore = null;
  }
}
