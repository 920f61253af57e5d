/*
 * Keeps an unfiltered song list and, for each search text, picks the songs whose title or channel
 * title contains it, ignoring case. The matches then replace the adapter's visible songList, and
 * the adapter is told to redraw.
 */
package com.pelberel.klang.ui.adapters;

import android.widget.Filter;

import com.pelberel.klang.backend.models.StreamData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/** Filters SelectableStreamAdapter's songs by title or channel. */
public class SelectableStreamFilter extends Filter {

    private final ArrayList<StreamData> songs;
    private final SelectableStreamAdapter adapter;

    public SelectableStreamFilter(ArrayList<StreamData> songs, SelectableStreamAdapter adapter) {
        this.songs = songs;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<StreamData> filteredList = new ArrayList<>();
        // A null constraint becomes an empty key, which every string contains, so all songs match.
        // Locale.ROOT keeps the case mapping the same on every device locale. For example, key
        // "AB" matches the title "Cabin".
        String key = constraint == null ? "" : constraint.toString().toUpperCase(Locale.ROOT);
        for (StreamData song : songs)
            if (song.title.toUpperCase(Locale.ROOT).contains(key) || song.channelTitle.toUpperCase(Locale.ROOT).contains(key))
                filteredList.add(song);
        FilterResults results = new FilterResults();
        results.count = filteredList.size();
        results.values = filteredList;
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's list is changed in place, so anything else holding that list object sees
        // the filtered songs too.
        adapter.songList.clear();
        adapter.songList.addAll((Collection<StreamData>) results.values);
        adapter.notifyDataSetChanged();
    }
}
