/*
 * Wires the seven view fields of a download row holder to the views found by id in the inflated
 * row, and clears them again on unbind. The constructor must run before unbind, and unbind may run
 * only once per binding.
 */
package com.pelberel.klang.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class DownloadsRecyclerAdapter$DownloadsViewHolder_ViewBinding implements Unbinder {
  private DownloadsRecyclerAdapter.DownloadsViewHolder target;

  @UiThread
  public DownloadsRecyclerAdapter$DownloadsViewHolder_ViewBinding(DownloadsRecyclerAdapter.DownloadsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so a layout change fails here at bind time rather than later as a null field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsRecyclerAdapter.DownloadsViewHolder target = this.target;
    // The stored holder is read and nulled first, so a second unbind fails with this exception
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imgThumbnail = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.txtProgress = null;
    target.imgProgress = null;
    target.btnCancel = null;
  }
}
