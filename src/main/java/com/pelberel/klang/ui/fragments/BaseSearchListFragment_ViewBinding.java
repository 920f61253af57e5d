/*
 * ButterKnife's binder for BaseSearchListFragment. The constructor looks up each bound id in
 * source and writes the view into the fragment's matching protected field, which is reachable
 * because both classes share a package. unbind clears those fields and may run only once per
 * binding.
 */
package com.pelberel.klang.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelberel.klang.R;

public class BaseSearchListFragment_ViewBinding implements Unbinder {
  private BaseSearchListFragment target;

  @UiThread
  public BaseSearchListFragment_ViewBinding(BaseSearchListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. Its message names the field given by the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.txtSubInfo = Utils.findRequiredViewAsType(source, R.id.txtSubInfo, "field 'txtSubInfo'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchListFragment target = this.target;
    // A second unbind fails here instead of silently clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the check above catches any later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views. Any code that touches
    // them after unbind gets a NullPointerException.
    target.recyclerView = null;
    target.btnBack = null;
    target.txtInfo = null;
    target.txtSubInfo = null;
    target.btnAction = null;
    target.edtSearch = null;
    target.layoutProgress = null;
    target.txtMessage = null;
  }
}
