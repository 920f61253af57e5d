/*
 * Shows RxDownloader's download items in a RecyclerView built in code, with no layout file. The
 * adapter starts from the items RxDownloader holds when the view is created. From then on, each
 * download event from RxDownloader either inserts an item at a given index or refreshes an
 * existing one. The fragment listens only from view creation until the view is destroyed.
 */
package com.pelberel.klang.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.RxDownloadEvent;
import com.pelberel.klang.backend.downloader.RxDownloader;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.adapters.DownloadsRecyclerAdapter;

/** The downloads screen: RxDownloader's items, kept current by its events. */
public class DownloadsFragment extends Fragment implements RxDownloadEvent.Listener {

    private DownloadsRecyclerAdapter downloadsRecyclerAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        downloadsRecyclerAdapter = new DownloadsRecyclerAdapter((MusicActivity) getActivity());
        downloadsRecyclerAdapter.setDownloadItems(RxDownloader.getDownloadItems());
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setBackgroundResource(R.color.colorPrimaryDark);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(downloadsRecyclerAdapter);
        // Registered here and removed in onDestroyView, so each created view holds exactly one
        // registration, and events stop reaching an adapter whose view is gone.
        RxDownloader.addListener(this);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no event can update the adapter while the view is being
        // torn down.
        RxDownloader.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDownloadEvent(RxDownloadEvent downloadEvent) {
        // Only Append events carry an index for insertion. Any other event type is treated as a
        // change to an item the adapter already holds.
        if (downloadEvent instanceof RxDownloadEvent.Append)
            downloadsRecyclerAdapter.appendItem(downloadEvent.getDownloadItem(), ((RxDownloadEvent.Append) downloadEvent).getIndex());
        else
            downloadsRecyclerAdapter.updateItem(downloadEvent.getDownloadItem());
    }
}
