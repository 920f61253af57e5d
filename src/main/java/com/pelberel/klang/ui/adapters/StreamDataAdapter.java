/*
 * RecyclerView adapter that appends pages of StreamData and marks the one currently playing.
 * Binding is delegated to a StreamDataBuilder set up with the accent colour and white. The builder
 * receives each row's item together with currentStreamData to draw the highlight. As a playback
 * event listener, the adapter tracks the current item from metadata and service-stopped events and
 * redraws only the rows whose playing state changed. getStreamDataList returns the live list, not
 * a copy.
 */
package com.pelberel.klang.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelberel.klang.PM;
import com.pelberel.klang.PlaybackEvents;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.holderbuilders.StreamDataBuilder;
import com.pelberel.klang.ui.holders.StreamDataHolder;

import java.util.ArrayList;
import java.util.List;

public class StreamDataAdapter extends RecyclerView.Adapter<StreamDataHolder> implements PM.PlaybackEventListener {

    private StreamDataBuilder streamDataBuilder;
    private Context context;
    private StreamData currentStreamData = null;
    private ArrayList<StreamData> streamDataList;


    public StreamDataAdapter(Context context) {
        this.context = context;
        streamDataBuilder = new StreamDataBuilder(context.getResources().getColor(R.color.colorAccent), Color.parseColor("#FFFFFF"));
        streamDataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public StreamDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StreamDataHolder(LayoutInflater.from(context).inflate(R.layout.item_stream_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StreamDataHolder holder, int position) {
        streamDataBuilder.buildStreamData(context, holder, streamDataList.get(position), currentStreamData);
    }

    public ArrayList<StreamData> getStreamDataList() {
        return streamDataList;
    }

    @Override
    public int getItemCount() {
        return streamDataList.size();
    }

    /**
     * Appends and announces only the new range; for example, 20 existing items plus 10 new gives
     * insert(20, 10). A null page is ignored.
     */
    public void addStreamDataList(List<StreamData> streamDataList) {
        if (streamDataList != null) {
            int startPos = this.streamDataList.size();
            this.streamDataList.addAll(streamDataList);
            notifyItemRangeInserted(startPos, streamDataList.size());
        }
    }

    public void setActionListener(StreamDataBuilder.ActionListener actionListener) {
        streamDataBuilder.setActionListener(actionListener);
    }

    /**
     * Linear search by equals that returns -1 when the item is absent. It is used to locate rows
     * for targeted redraws.
     */
    public int getIndexOf(StreamData streamData) {
        for (int i = 0; i < streamDataList.size(); i++) {
            if (streamDataList.get(i).equals(streamData)) return i;
        }
        return -1;
    }

    @Override
    public void onEventReceived(PlaybackEvents.Event event) {
        // The old index is looked up before currentStreamData is replaced, so both the previously
        // and the newly playing rows are redrawn. Items not in the list give -1 and are skipped.
        // If both are the same row, it is notified twice.
        if (event instanceof PlaybackEvents.MetaDataUpdateEvent) {
            int oldIndex = -1;
            int newIndex = -1;
            if (currentStreamData != null) oldIndex = getIndexOf(currentStreamData);
            currentStreamData = ((PlaybackEvents.MetaDataUpdateEvent) event).getStreamData();
            if (currentStreamData != null) newIndex = getIndexOf(currentStreamData);
            if (oldIndex >= 0) notifyItemChanged(oldIndex);
            if (newIndex >= 0) notifyItemChanged(newIndex);
        } else if (event instanceof PlaybackEvents.ServiceStoppedEvent) {
            int oldIndex = -1;
            if (currentStreamData != null) oldIndex = getIndexOf(currentStreamData);
            currentStreamData = null;
            if (oldIndex >= 0) notifyItemChanged(oldIndex);
        }
    }
}
