/*
 * RecyclerView adapter that shows PlaylistData rows inflated from the horizontal playlist item
 * layout. The caller builds it with the activity and a click listener, then supplies data through
 * setItems. Every new holder gets that same listener, and binding passes the activity and the
 * row's playlist to the holder. Until setItems receives a non-null list, the adapter reports zero
 * rows.
 */
package com.pelberel.klang.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.holders.PlaylistItemHolder;

import java.util.ArrayList;

public class HorizontalPlaylistItemAdapter extends RecyclerView.Adapter<PlaylistItemHolder> {
    private ArrayList<PlaylistData> playlists;
    private MusicActivity musicActivity;
    private GeneralAdapter.GeneralClickListener generalClickListener;

    public HorizontalPlaylistItemAdapter(MusicActivity musicActivity, GeneralAdapter.GeneralClickListener generalClickListener) {
        super();
        this.musicActivity = musicActivity;
        this.generalClickListener = generalClickListener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise every old row is reported as
     * removed before the reference is swapped, and the new rows are reported as inserted. For
     * example, replacing 3 playlists with 5 gives remove(0, 3) then insert(0, 5). The list is kept
     * by reference, so later changes the caller makes to it are not announced.
     */
    public void setItems(ArrayList<PlaylistData> playlists) {
        if (playlists != null) {
            if (this.playlists != null) notifyItemRangeRemoved(0, this.playlists.size());
            this.playlists = playlists;
            notifyItemRangeInserted(0, playlists.size());
        }
    }

    @NonNull
    @Override
    public PlaylistItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(musicActivity).inflate(R.layout.item_horizontal_playlist_item, parent, false);
        PlaylistItemHolder playlistItemHolder = new PlaylistItemHolder(view);
        playlistItemHolder.setGeneralClickListener(generalClickListener);
        return playlistItemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistItemHolder holder, int position) {
        holder.bind(musicActivity, playlists.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check covers the period before the first non-null setItems call.
        return playlists == null ? 0 : playlists.size();
    }
}
