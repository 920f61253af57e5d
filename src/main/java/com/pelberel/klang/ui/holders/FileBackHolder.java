/*
 * A row for a FileBackData item. Its only behaviour is to send taps on the whole row, together
 * with the item, to the shared click listener.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelberel.klang.backend.models.FileBackData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class FileBackHolder extends BaseItemHolder<FileBackData> {

    public FileBackHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MusicActivity activity, FileBackData data) {
        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });
    }
}
