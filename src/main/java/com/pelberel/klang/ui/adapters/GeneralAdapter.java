/*
 * Drives one RecyclerView that mixes many row kinds held as Serializable objects in a single list.
 * Each object's class, and for notifications and playlists one of its fields, selects a view type,
 * a layout and a holder class. When load-more is on, an extra footer row sits one past the last
 * item and has its own state object. The adapter also listens to playback events and redraws the
 * rows of the previously and newly playing stream so the holder can mark it, and it builds a
 * filter over its items on demand. Several methods edit the list without notifying the view and
 * leave that to the caller.
 */
package com.pelberel.klang.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.pelberel.klang.PM;
import com.pelberel.klang.PlaybackEvents;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.ActionButtonData;
import com.pelberel.klang.backend.models.BannerAdData;
import com.pelberel.klang.backend.models.BannerData;
import com.pelberel.klang.backend.models.FileBackData;
import com.pelberel.klang.backend.models.HeaderData;
import com.pelberel.klang.backend.models.NotificationData;
import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.backend.models.PlaylistFooterData;
import com.pelberel.klang.backend.models.PlaylistHeaderData;
import com.pelberel.klang.backend.models.PlaylistsData;
import com.pelberel.klang.backend.models.SearchBarData;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.models.VideoData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.holders.ActionButtonHolder;
import com.pelberel.klang.ui.holders.AdHolder;
import com.pelberel.klang.ui.holders.BannerHolder;
import com.pelberel.klang.ui.holders.BaseItemHolder;
import com.pelberel.klang.ui.holders.EmptyViewHolder;
import com.pelberel.klang.ui.holders.FileBackHolder;
import com.pelberel.klang.ui.holders.FileHolder;
import com.pelberel.klang.ui.holders.HeaderItemHolder;
import com.pelberel.klang.ui.holders.HorizontalPlaylistItemHolder;
import com.pelberel.klang.ui.holders.LocalPlaylistHolder;
import com.pelberel.klang.ui.holders.NotificationItemHolder;
import com.pelberel.klang.ui.holders.PlaylistFooterHolder;
import com.pelberel.klang.ui.holders.PlaylistHeaderHolder;
import com.pelberel.klang.ui.holders.PlaylistItemHolder;
import com.pelberel.klang.ui.holders.SearchBarHolder;
import com.pelberel.klang.ui.holders.StreamDataHolder;
import com.pelberel.klang.ui.holders.VideoHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class GeneralAdapter extends RecyclerView.Adapter<BaseItemHolder> implements PM.PlaybackEventListener, Filterable {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder;
     * ITEM_EMPTY is the fallback for anything unmatched.
     */
    public static final int ITEM_LARGE_NOTIFICATION = 0;
    public static final int ITEM_SMALL_NOTIFICATION = 1;
    public static final int ITEM_PLAYLISTS = 2;
    public static final int ITEM_HEADER = 3;
    public static final int ITEM_PLAYLIST = 4;
    public static final int ITEM_EMPTY = 5;
    public static final int ITEM_BANNER = 6;
    public static final int ITEM_SEARCH_BAR = 7;
    public static final int ITEM_PLAYLIST_HEADER = 8;
    public static final int ITEM_PLAYLIST_FOOTER = 9;
    public static final int ITEM_STREAM_DATA = 10;
    public static final int ITEM_LOCAL_PLAYLIST = 11;
    public static final int ITEM_ACTION_BUTTON = 12;
    public static final int ITEM_AD = 13;
    public static final int ITEM_FILE = 14;
    public static final int ITEM_VIDEO = 15;
    public static final int ITEM_FILE_BACK = 16;

    private MusicActivity musicActivity;
    /**
     * Each element's runtime class picks its row type; setFilterItems replaces the whole list
     * object.
     */
    private ArrayList<Serializable> items;
    /**
     * Built on the first getFilter call with the list held at that moment.
     */
    private SerializableFilter filter;

    private GeneralClickListener generalClickListener;

    /**
     * When true, getItemCount adds one footer row at position items.size().
     */
    private boolean loadMoreEnabled = false;
    private PlaylistFooterData playlistFooterData = null;
    /**
     * Text colors passed to stream rows: one for the playing stream and one for the others.
     */
    private int highlightedColor = -1;
    private int defaultColor = -1;
    /**
     * The stream last reported by a metadata event, or null when nothing is reported; it is passed
     * to each stream row at bind time.
     */
    private StreamData currentStreamData = null;

    private Drawable optionsDrawable, listDrawable, networkDrawable;

    public ArrayList<Serializable> getItems() {
        return items;
    }

    public GeneralAdapter(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
        this.items = new ArrayList<>();
        highlightedColor = musicActivity.getResources().getColor(R.color.colorAccent);
        defaultColor = Color.parseColor("#FFFFFF");
        optionsDrawable = musicActivity.getResources().getDrawable(R.drawable.ic_options);
        listDrawable = musicActivity.getResources().getDrawable(R.drawable.ic_drag_handle_white_24dp);
        networkDrawable = musicActivity.getResources().getDrawable(R.drawable.ic_take);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setFilterItems(ArrayList<Serializable> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The footer data is created once, with state 2, the first time load-more is enabled. It is
     * kept when load-more is disabled, so enabling it again reuses its last state.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        if (loadMoreEnabled && playlistFooterData == null)
            playlistFooterData = new PlaylistFooterData(2);
    }

    /**
     * Requires load-more to have been enabled at least once, because the footer data is null until
     * then; the footer row is at index items.size().
     */
    public void updateLoadState(int loadState) {
        playlistFooterData.setState(loadState);
        notifyItemChanged(items.size());
    }

    public void setGeneralClickListener(GeneralClickListener generalClickListener) {
        this.generalClickListener = generalClickListener;
    }

    /**
     * Appends and notifies the last position. For example, with 4 items the new one lands at index
     * 4.
     */
    public void addItem(Serializable object) {
        items.add(object);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(Serializable object, int index) {
        items.add(index, object);
        notifyItemInserted(index);
    }

    /**
     * With rebuild false the view is not told, so the caller must notify it or the view's count is
     * out of step with the now empty list.
     */
    public void clearItems(boolean rebuild) {
        items.clear();
        if (rebuild)
            notifyDataSetChanged();
    }

    /**
     * The range starts at the old size. For example, 4 items plus 3 new ones notifies inserts at
     * indices 4 through 6.
     */
    public void addItems(ArrayList<Serializable> items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void refreshItems(ArrayList<Serializable> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Serializable getAt(int index) {
        return items.get(index);
    }

    /**
     * addTo and removeAt change the list without notifying, so the caller must notify the view.
     */
    public void addTo(int index, Serializable object) {
        items.add(index, object);
    }

    public void removeAt(int index) {
        items.remove(index);
    }

    @Override
    public void onEventReceived(PlaybackEvents.Event event) {
        // Finds the old row before replacing the current stream, then finds the new one, and
        // redraws both so the mark moves. An index of -1 means the stream is not in this list, and
        // that row is skipped.
        if (event instanceof PlaybackEvents.MetaDataUpdateEvent) {
            PlaybackEvents.MetaDataUpdateEvent metaDataUpdateEvent = (PlaybackEvents.MetaDataUpdateEvent) event;
            int oldIndex = -1;
            if (currentStreamData != null)
                oldIndex = getIndexOf(currentStreamData);
            currentStreamData = metaDataUpdateEvent.getStreamData();
            int newIndex = -1;
            if (currentStreamData != null)
                newIndex = getIndexOf(currentStreamData);
            if (oldIndex >= 0)
                notifyItemChanged(oldIndex);
            if (newIndex >= 0)
                notifyItemChanged(newIndex);
        } else if (event instanceof PlaybackEvents.ServiceStoppedEvent) {
            // Clears the current stream and redraws its former row so no stream stays marked.
            int oldIndex = -1;
            if (currentStreamData != null)
                oldIndex = getIndexOf(currentStreamData);
            currentStreamData = null;
            if (oldIndex >= 0)
                notifyItemChanged(oldIndex);
        }
    }

    /**
     * Returns the first StreamData element equal to the argument by equals, or -1; elements of
     * other classes are skipped before equals is called.
     */
    public int getIndexOf(StreamData streamData) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof StreamData)
                if (items.get(i).equals(streamData))
                    return i;
        return -1;
    }

    /**
     * addStreams, addFiles, addPlaylists and addVideos use the same start-at-old-size range
     * notification as addItems, with typed lists.
     */
    public void addStreams(ArrayList<StreamData> streams) {
        int start = this.items.size();
        this.items.addAll(streams);
        notifyItemRangeInserted(start, streams.size());
    }

    public void addFiles(ArrayList<File> files) {
        int start = this.items.size();
        this.items.addAll(files);
        notifyItemRangeInserted(start, files.size());
    }

    public void addPlaylists(ArrayList<PlaylistData> playlists) {
        int start = this.items.size();
        this.items.addAll(playlists);
        notifyItemRangeInserted(start, playlists.size());
    }

    public void addVideos(ArrayList<VideoData> videoDataList) {
        int start = this.items.size();
        this.items.addAll(videoDataList);
        notifyItemRangeInserted(start, videoDataList.size());
    }

    public void refreshSongs() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A position inside the list maps by item class, and the position just past it is the
        // footer when load-more is on. Any other position, and any class not listed here, falls
        // back to ITEM_EMPTY.
        if (position < items.size()) {
            Serializable item = items.get(position);
            if (item instanceof StreamData)
                return ITEM_STREAM_DATA;
            else if (item instanceof NotificationData) {
                NotificationData notificationData = (NotificationData) item;
                // Notification type 0 gets the large layout; type 1 and every other value get the
                // small one.
                switch (notificationData.type) {
                    case 0:
                        return ITEM_LARGE_NOTIFICATION;
                    case 1:
                        return ITEM_SMALL_NOTIFICATION;
                    default:
                        return ITEM_SMALL_NOTIFICATION;
                }
            } else if (item instanceof PlaylistsData)
                return ITEM_PLAYLISTS;
            else if (item instanceof HeaderData)
                return ITEM_HEADER;
            else if (item instanceof PlaylistData) {
                PlaylistData playlistData = (PlaylistData) item;
                // Network and file playlists get different rows; any other source type renders as
                // an empty row.
                switch (playlistData.sourceType) {
                    case NETWORK:
                        return ITEM_PLAYLIST;
                    case FILE:
                        return ITEM_LOCAL_PLAYLIST;
                    default:
                        return ITEM_EMPTY;
                }
            } else if (item instanceof BannerData)
                return ITEM_BANNER;
            else if (item instanceof SearchBarData)
                return ITEM_SEARCH_BAR;
            else if (item instanceof PlaylistHeaderData)
                return ITEM_PLAYLIST_HEADER;
            else if (item instanceof ActionButtonData)
                return ITEM_ACTION_BUTTON;
            else if (item instanceof BannerAdData)
                return ITEM_AD;
            else if (item instanceof VideoData)
                return ITEM_VIDEO;
            else if (item instanceof File)
                return ITEM_FILE;
            else if (item instanceof FileBackData)
                return ITEM_FILE_BACK;
        } else if (loadMoreEnabled && position == items.size())
            return ITEM_PLAYLIST_FOOTER;

        return ITEM_EMPTY;
    }

    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder receives the click listener held at creation time. setGeneralClickListener
        // should therefore be called before rows are created, since a later change does not reach
        // holders that already exist.
        switch (viewType) {
            case ITEM_LARGE_NOTIFICATION:
                return new NotificationItemHolder(prepareHolder(R.layout.item_home_large_notification, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_SMALL_NOTIFICATION:
                return new NotificationItemHolder(prepareHolder(R.layout.item_home_small_notification, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_PLAYLISTS:
                return new HorizontalPlaylistItemHolder(prepareHolder(R.layout.item_home_horizontal_recycler_item, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_HEADER:
                return new HeaderItemHolder(prepareHolder(R.layout.item_header, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_PLAYLIST:
                return new PlaylistItemHolder(prepareHolder(R.layout.item_playlist, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_BANNER:
                return new BannerHolder(prepareHolder(R.layout.item_banner, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_SEARCH_BAR:
                return new SearchBarHolder(prepareHolder(R.layout.item_search_bar, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_PLAYLIST_HEADER:
                return new PlaylistHeaderHolder(prepareHolder(R.layout.item_list_header, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_PLAYLIST_FOOTER:
                return new PlaylistFooterHolder(prepareHolder(R.layout.item_list_footer, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_STREAM_DATA:
                return new StreamDataHolder(prepareHolder(R.layout.item_stream_data, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_LOCAL_PLAYLIST:
                return new LocalPlaylistHolder(prepareHolder(R.layout.item_local_playlist, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_ACTION_BUTTON:
                return new ActionButtonHolder(prepareHolder(R.layout.item_action_button, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_AD:
                // The ad row is the only one created without the click listener.
                return new AdHolder(prepareHolder(R.layout.item_banner_ad, parent));
            case ITEM_FILE:
                return new FileHolder(prepareHolder(R.layout.item_file, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_VIDEO:
                return new VideoHolder(prepareHolder(R.layout.item_video, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_FILE_BACK:
                return new FileBackHolder(prepareHolder(R.layout.item_file_back, parent))
                        .setGeneralClickListener(generalClickListener);
            case ITEM_EMPTY:
            default:
                return new EmptyViewHolder(prepareHolder(R.layout.item_empty, parent))
                        .setGeneralClickListener(generalClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        // The cast to StreamData holds because only StreamData items map to ITEM_STREAM_DATA and
        // so to a StreamDataHolder. That holder also gets the current stream, the colors and the
        // icons it needs to mark the playing row. The footer position is bound with the footer
        // data instead of a list item.
        if (position < items.size())
            if (holder instanceof StreamDataHolder)
                ((StreamDataHolder) holder).bind(
                        musicActivity,
                        (StreamData) items.get(position),
                        currentStreamData,
                        highlightedColor, defaultColor,
                        networkDrawable, listDrawable, optionsDrawable);
            else
                holder.bind(musicActivity, items.get(position));
        else if (loadMoreEnabled && position == items.size() && holder instanceof PlaylistFooterHolder)
            holder.bind(musicActivity, playlistFooterData);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer when load-more is on.
        if (loadMoreEnabled)
            return items.size() + 1;
        return items.size();
    }

    private View prepareHolder(int layoutResource, ViewGroup viewGroup) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        return LayoutInflater.from(musicActivity).inflate(layoutResource, viewGroup, false);
    }

    @Override
    public Filter getFilter() {
        // Created once, so later calls return the same filter even after setFilterItems replaces
        // the list.
        if (filter == null)
            filter = new SerializableFilter(getItems(), this);
        return filter;
    }

    /**
     * Callback handed to every row holder except the ad holder; both methods receive an item and a
     * view.
     */
    public interface GeneralClickListener {

        void onClick(Serializable item, View trigger);

        void onHeld(Serializable item, View trigger);
    }
}
