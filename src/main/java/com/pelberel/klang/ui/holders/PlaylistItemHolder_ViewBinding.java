/*
 * ButterKnife's binder for PlaylistItemHolder. It fills the holder's title and thumbnail fields
 * from the item view, and unbind clears them.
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

public class PlaylistItemHolder_ViewBinding implements Unbinder {
  private PlaylistItemHolder target;

  @UiThread
  public PlaylistItemHolder_ViewBinding(PlaylistItemHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when the item layout lacks the id or the view has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistItemHolder target = this.target;
    // Only one unbind is allowed per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgThumbnail = null;
  }
}
