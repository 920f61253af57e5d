/*
 * Fills LocalPlaylistHolder's four view fields from the row layout by id and type, and clears them
 * again on unbind. A missing id, or a view of another class, makes the constructor throw with the
 * field's name in the message. The layout must therefore contain all four views.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class LocalPlaylistHolder_ViewBinding implements Unbinder {
  private LocalPlaylistHolder target;

  @UiThread
  public LocalPlaylistHolder_ViewBinding(LocalPlaylistHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPlaylistHolder target = this.target;
    // A second unbind throws because the first one set the target to null, so each binding can be
    // undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubtitle = null;
    target.imgThumbnail = null;
    target.btnOptions = null;
  }
}
