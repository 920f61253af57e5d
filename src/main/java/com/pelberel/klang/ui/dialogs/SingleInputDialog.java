/*
 * Builds an AlertDialog around one EditText with OK and Cancel buttons. The setters chain and
 * affect the dialog only when called before show. show hands the trimmed text to the
 * InputListener, and only when that text is not empty.
 */
package com.pelberel.klang.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class SingleInputDialog {

    private final AlertDialog.Builder builder;
    private final EditText editText;
    private final InputListener inputListener;

    public SingleInputDialog(Context context, InputListener inputListener) {
        this.inputListener = inputListener;
        editText = new EditText(context);
        builder = new AlertDialog.Builder(context)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null);
    }

    public SingleInputDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SingleInputDialog setHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /**
     * Copies whatever hint is set at the time of the call, so call this after setHint for the hint
     * to become editable starting text.
     */
    public SingleInputDialog setSetHintAsText() {
        editText.setText(editText.getHint());
        return this;
    }

    /** Shows the dialog; an empty input is not accepted and keeps it open. */
    public void show() {
        AlertDialog dialog = builder.show();
        // Setting the listener on the button itself replaces the builder's default behaviour, so a
        // click no longer closes the dialog on its own.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // After trimming, a whitespace-only input counts as empty, and the listener receives
            // the trimmed text, e.g. "  jazz " arrives as "jazz".
            String input = editText.getText().toString().trim();
            if (input.isEmpty())
                return;
            // The dialog is dismissed before the callback runs.
            dialog.dismiss();
            inputListener.onInput(input);
        });
    }

    public interface InputListener {
        void onInput(String input);
    }
}
