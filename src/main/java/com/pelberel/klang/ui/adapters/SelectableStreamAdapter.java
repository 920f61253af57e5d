/*
 * RecyclerView adapter listing StreamData rows, where rows whose localID is marked true in
 * selectList get a check mark and the accent highlight. Displayed rows come from songList, while
 * filterList holds the backing set. addSong grows only filterList, and refreshSongs() copies it
 * into songList, so additions stay hidden until that call. getFilter gives filterList to a
 * SelectableStreamFilter that is built once. Tapping a row passes that row's song and view to the
 * shared click listener.
 */
package com.pelberel.klang.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.holders.StreamDataHolder;
import com.pelberel.klang.utils.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectableStreamAdapter extends RecyclerView.Adapter<SelectableStreamAdapter.SelectableStreamDataHolder> implements Filterable {

    public HashMap<Long, Boolean> selectList = new HashMap<>();
    public Context context;
    public ArrayList<StreamData> songList = new ArrayList<>();
    /**
     * Backing list for filtering and deferred additions; songList is what is actually displayed.
     */
    public ArrayList<StreamData> filterList = new ArrayList<>();
    private StreamData song;
    private GeneralAdapter.GeneralClickListener generalClickListener;
    private Drawable defaultArt;
    private Drawable drawableChecked;
    private Drawable drawableUnChecked;
    private int colorHighlighted;
    private int colorDefault;
    private int colorDefaultLight;
    private SelectableStreamFilter filter;
    private Bitmap bitmap;
    BitmapDrawable mPlaceholder;

    public SelectableStreamAdapter(Context c) {
        context = c;
        mPlaceholder = (BitmapDrawable) c.getResources().getDrawable(R.drawable.dummy_thumbnail);
        colorHighlighted = c.getResources().getColor(R.color.colorAccent);
        // White text for unselected rows, and the same white at low alpha (0x30) behind unselected
        // thumbnails.
        colorDefault = Color.parseColor("#FFFFFF");
        colorDefaultLight = Color.parseColor("#30FFFFFF");
        defaultArt = c.getResources().getDrawable(R.drawable.dummy_thumbnail);
        drawableChecked = c.getResources().getDrawable(R.drawable.ic_checked);
        drawableUnChecked = c.getResources().getDrawable(R.drawable.ic_checked_not);
    }

    public SelectableStreamAdapter setGeneralClickListener(GeneralAdapter.GeneralClickListener generalClickListener) {
        this.generalClickListener = generalClickListener;
        return this;
    }

    @Override
    public @NonNull
    SelectableStreamDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SelectableStreamDataHolder(inflater.inflate(R.layout.item_stream_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableStreamDataHolder holder, int position) {
        song = songList.get(position);
        // The null check is needed because unboxing a missing key would throw. Songs absent from
        // the map render as unchecked.
        if (selectList.get(song.localID) != null && selectList.get(song.localID)) {
            holder.imgAction.setImageDrawable(drawableChecked);
            holder.txtTitle.setTextColor(colorHighlighted);
            holder.imgThumbnail.setBackgroundColor(colorHighlighted);
        } else {
            holder.imgAction.setImageDrawable(drawableUnChecked);
            holder.txtTitle.setTextColor(colorDefault);
            holder.imgThumbnail.setBackgroundColor(colorDefaultLight);
        }
        GlideApp.with(context).load(song.artLow).placeholder(defaultArt).into(holder.imgThumbnail);
        holder.txtTitle.setText(song.title);
        holder.txtSubtitle.setText(song.channelTitle);
    }

    /**
     * Finds the stored entry equal to song and replaces it with the given object, so the next bind
     * reads the new object's fields. With no match, nothing is replaced. notifyDataSetChanged runs
     * in every case, including when song is null.
     */
    public void notifySong(StreamData song) {
        if (songList != null && song != null) {
            int index = songList.indexOf(song);
            if (index == -1) {
                for (int i = 0; i < songList.size(); i++) {
                    StreamData compareSong = songList.get(i);
                    if (compareSong.equals(song)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0 && index < songList.size()) songList.set(index, song);
        }
        notifyDataSetChanged();
    }

    /**
     * Fills both lists with the same contents, so displayed and backing lists start out equal. A
     * null argument would throw in addAll.
     */
    public void refreshSongs(List<StreamData> songs) {
        songList.clear();
        songList.addAll(songs);
        filterList.clear();
        filterList.addAll(songs);
        notifyDataSetChanged();
    }

    public void clearSongs() {
        songList.clear();
        filterList.clear();
        notifyDataSetChanged();
    }


    /**
     * Adds only to the backing list, so the row appears after refreshSongs() or a filter run.
     * Passing true still redraws, although the visible rows are unchanged.
     */
    public void addSong(StreamData song, boolean notifyChange) {
        filterList.add(song);
        if (notifyChange) notifyDataSetChanged();
    }

    /**
     * Shows the whole backing list again, dropping any narrowing a filter had applied to songList.
     */
    public void refreshSongs() {
        songList.clear();
        songList.addAll(filterList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter keeps the filterList reference. Because the lists are cleared and refilled
        // rather than replaced, the filter keeps seeing current data.
        if (filter == null) filter = new SelectableStreamFilter(filterList, this);
        return filter;
    }

    public class SelectableStreamDataHolder extends StreamDataHolder {

        public SelectableStreamDataHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // Skips taps on a row that is pending removal or layout, where getAdapterPosition
                // returns NO_POSITION.
                if (generalClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    generalClickListener.onClick(songList.get(getAdapterPosition()), itemView);
            });
        }
    }
}
