/*
 * Fills a StreamDataHolder row from a StreamData item and routes the row's taps to one
 * ActionListener. A single builder is created with two text colours and reused for every row.
 * buildStreamData is called once per row and compares the item with the currently playing one to
 * decide the highlight. The listener field is read when a tap happens, not when the row is built,
 * so a listener set later still reaches rows that were already built.
 */
package com.pelberel.klang.ui.holderbuilders;

import android.content.Context;
import android.view.View;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.holders.StreamDataHolder;
import com.pelberel.klang.utils.GlideApp;

public class StreamDataBuilder {

    private ActionListener actionListener;
    /**
     * Title colour used when the row's item equals the currently playing item; defaultColor is
     * used otherwise.
     */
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
        holder.txtTitle.setText(data.title);
        holder.txtSubtitle.setText(data.channelTitle);
        GlideApp.with(context)
                .load(data.artLow)
                .override(160, 80)
                .thumbnail(0.1f)
                .fallback(R.drawable.dummy_thumbnail)
                .error(R.drawable.dummy_thumbnail)
                .into(holder.imgThumbnail);

        // The thumbnail's selected state and the title colour both follow this one flag, so the
        // row is highlighted as a whole.
        boolean playing = data.equals(currentlyPlaying);
        holder.imgThumbnail.setSelected(playing);
        holder.txtTitle.setTextColor(playing ? highlightedColor : defaultColor);

        // Listeners are reassigned on every build, which replaces those left by the item a
        // recycled holder showed before.
        holder.root.setOnClickListener(v -> actionListener.onSelected(data, v));
        // Returning true consumes the long press, so no plain click is delivered after it.
        holder.root.setOnLongClickListener(v -> {
            actionListener.onHeld(data, v);
            return true;
        });
        holder.imgAction.setOnClickListener(v -> actionListener.onOptionsSelected(data, v));
    }

    public interface ActionListener {

        void onSelected(StreamData data, View view);
        void onHeld(StreamData data, View view);
        void onOptionsSelected(StreamData data, View view);

    }

}
