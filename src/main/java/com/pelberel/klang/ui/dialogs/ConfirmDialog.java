/*
 * Wraps an AlertDialog whose Cancel button only closes it. setButton adds the confirming button
 * that runs onConfirm. Without setButton the dialog shows only Cancel, so setButton has to be
 * called before show.
 */
package com.pelberel.klang.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {

    private final AlertDialog.Builder builder;
    private final Runnable onConfirm;

    public ConfirmDialog(Context context, Runnable onConfirm) {
        this.onConfirm = onConfirm;
        builder = new AlertDialog.Builder(context).setNegativeButton(android.R.string.cancel, null);
    }

    public ConfirmDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ConfirmDialog setButton(String text) {
        builder.setPositiveButton(text, (dialog, which) -> onConfirm.run());
        return this;
    }

    public void show() {
        builder.show();
    }
}
