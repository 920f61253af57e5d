/*
 * ButterKnife view binding for VideoOptionAdapter's holder. The constructor looks up the required
 * txtOptionTitle view in the item and assigns it to the holder, and unbind clears that field
 * again. A second unbind throws, because the first one nulls the target reference.
 */
package com.pelberel.klang.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class VideoOptionAdapter$VideoOptionViewHolder_ViewBinding implements Unbinder {
  private VideoOptionAdapter.VideoOptionViewHolder target;

  @UiThread
  public VideoOptionAdapter$VideoOptionViewHolder_ViewBinding(
      VideoOptionAdapter.VideoOptionViewHolder target, View source) {
    this.target = target;

    target.txtOptionTitle = Utils.findRequiredViewAsType(source, R.id.txtOptionTitle, "field 'txtOptionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOptionAdapter.VideoOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOptionTitle = null;
  }
}
