/*
 * Shows a PlaylistsData item as a nested list that scrolls horizontally. Each bind builds a fresh
 * HorizontalPlaylistItemAdapter that shares this holder's click listener, then hands it the data.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelberel.klang.backend.models.PlaylistsData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.adapters.HorizontalPlaylistItemAdapter;

public class HorizontalPlaylistItemHolder extends BaseItemHolder<PlaylistsData> {

    public RecyclerView recyclerView;
    public HorizontalPlaylistItemAdapter adapter;

    public HorizontalPlaylistItemHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recyclerView = ((RecyclerView)itemView.getRootView());
    }

    @Override
    public void bind(MusicActivity activity, PlaylistsData data) {
        // A new adapter is made on every bind, so the listener it uses is the one set on the
        // holder at that moment.
        adapter = new HorizontalPlaylistItemAdapter(activity, getGeneralClickListener());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // A snap helper installs itself as the fling listener and can be attached only once, so
        // this check stops a rebind from attaching a second one.
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }

        adapter.setItems(data);
    }
}
