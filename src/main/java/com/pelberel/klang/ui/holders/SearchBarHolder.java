/*
 * Holds a search bar row that shows no data of its own. bind only forwards taps on the row to the
 * shared click listener with the tapped view.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;

import com.pelberel.klang.backend.models.SearchBarData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class SearchBarHolder extends BaseItemHolder<SearchBarData> {


    public SearchBarHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MusicActivity activity, SearchBarData item) {

        itemView.setOnClickListener(v -> getGeneralClickListener()
            .onClick(item, v));

    }
}
