package com.pelberel.klang.ui.holderbuilders;

import android.content.Context;
import android.view.View;

import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.holders.StreamDataHolder;

public class StreamDataBuilder {

    private ActionListener actionListener;
    private int highlightedColor;
    private int defaultColor;

    public StreamDataBuilder(int highlightedColor, int defaultColor) {
        this.highlightedColor = highlightedColor;
        this.defaultColor = defaultColor;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void buildStreamData(Context context, StreamDataHolder holder, StreamData data, StreamData currentlyPlaying) {
    }

    public interface ActionListener {

        void onSelected(StreamData data, View view);
        void onHeld(StreamData data, View view);
        void onOptionsSelected(StreamData data, View view);

    }

}
