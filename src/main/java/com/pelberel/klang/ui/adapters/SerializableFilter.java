/*
 * Android Filter that narrows a GeneralAdapter's mixed list of Serializable items by a
 * case-insensitive substring. performFiltering does the matching, which the Filter contract runs
 * off the UI thread. publishResults then hands the result to the adapter's setFilterItems and
 * redraws it. Matching depends on item type: streams by title or channel title, playlists by
 * title, files by name, and videos by title. Any other type is dropped while a constraint is
 * active.
 */
package com.pelberel.klang.ui.adapters;

import android.widget.Filter;

import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.models.VideoData;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class SerializableFilter extends Filter {

    private GeneralAdapter adapter;
    private ArrayList<Serializable> normalList;

    public SerializableFilter(ArrayList<Serializable> normalList, GeneralAdapter adapter) {
        this.adapter = adapter;
        this.normalList = normalList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // We implement here the filter logic
        if (constraint == null || constraint.length() == 0) {
            // No filter implemented we return all the list
            results.count = normalList.size();
            // An empty or null constraint returns the original list object itself, not a copy.
            results.values = normalList;
        } else {
            // We perform filtering operation
            ArrayList<Serializable> filteredList = new ArrayList<>();
            // Upper-casing both sides makes the match case-insensitive, so "rock" matches a title
            // "Rock Anthems".
            constraint = constraint.toString().toUpperCase();
            Serializable serializable;
            for (int i = 0; i < normalList.size(); i++) {
                serializable = normalList.get(i);
                if (serializable instanceof StreamData) {
                    StreamData streamData = (StreamData) serializable;
                    if (streamData.title.toUpperCase().contains(constraint) || streamData.channelTitle.toUpperCase().contains(constraint))
                        filteredList.add(serializable);
                } else if (serializable instanceof PlaylistData) {
                    PlaylistData playlistData = (PlaylistData) serializable;
                    if (playlistData.title.toUpperCase().contains(constraint))
                        filteredList.add(serializable);
                } else if (serializable instanceof File) {
                    if (((File) serializable).getName().toUpperCase().contains(constraint))
                        filteredList.add(serializable);
                } else if (serializable instanceof VideoData) {
                    if (((VideoData) serializable).getTitle().toUpperCase().contains(constraint))
                        filteredList.add(serializable);
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Any exception from the cast or from setFilterItems is printed and swallowed, and the
        // adapter is still told to redraw.
        try {
            adapter.setFilterItems((ArrayList<Serializable>) results.values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
