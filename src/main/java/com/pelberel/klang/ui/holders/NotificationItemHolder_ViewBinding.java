/*
 * Assigns NotificationItemHolder's four view fields by id from the row layout, and clears them on
 * unbind. Each lookup is checked against the field's class, so btnAction must be a TextView or a
 * subclass of it in the layout. A missing or wrongly typed view throws, with the field named in
 * the message.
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

public class NotificationItemHolder_ViewBinding implements Unbinder {
  private NotificationItemHolder target;

  @UiThread
  public NotificationItemHolder_ViewBinding(NotificationItemHolder target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationItemHolder target = this.target;
    // A repeat call throws, because the first unbind set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.btnAction = null;
  }
}
