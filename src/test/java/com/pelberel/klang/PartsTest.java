/*
 * Tests single list parts outside their screens: adapter bindings and click routing, filters, the
 * load-more footer, how items given again or appended show, and a scroll listener. The @Before
 * method starts the app only for an activity to use as context; JUnit runs KlangHost's @Before
 * first. Listener stubs write into calls, so tests assert the exact order of callbacks.
 */
package com.pelberel.klang;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.models.BannerAdData;
import com.pelberel.klang.backend.models.HeaderData;
import com.pelberel.klang.backend.models.PlaylistData;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.models.VideoData;
import com.pelberel.klang.backend.player.resolver.MediaSourceTag;
import com.pelberel.klang.ui.adapters.GeneralAdapter;
import com.pelberel.klang.ui.adapters.HorizontalPlaylistItemAdapter;
import com.pelberel.klang.ui.adapters.SelectableStreamAdapter;
import com.pelberel.klang.ui.adapters.StreamDataAdapter;
import com.pelberel.klang.ui.adapters.SuggestionAdapter;
import com.pelberel.klang.ui.adapters.VideoOptionAdapter;
import com.pelberel.klang.ui.holderbuilders.StreamDataBuilder;
import com.pelberel.klang.ui.holders.BaseItemHolder;
import com.pelberel.klang.ui.holders.StreamDataHolder;
import com.pelberel.klang.ui.listeners.OnScrollBelowItemsListener;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The rules of the list parts that the screens rest on. */
public class PartsTest extends KlangHost {

    /**
     * Listener calls in arrival order; JUnit makes a new instance per test, so each test starts
     * with it empty.
     */
    private final List<String> calls = new ArrayList<>();
    private final StreamData blue = new StreamData("s1", "Blue Morning", "Anna Berg", "", "");
    private final StreamData night = new StreamData("s2", "Night Drive", "The Lanterns", "", "");

    @Before
    public void start() {
        startApp();
    }

    /**
     * Songs are recorded by title and other items by class name, as in click PlaylistFooterData.
     */
    private void record(String call, Object item) {
        calls.add(call + " " + (item instanceof StreamData ? ((StreamData) item).title : item.getClass().getSimpleName()));
    }

    @Test
    public void streamDataAdapterBindsHighlightsThePlayingSongAndRoutesClicks() {
        StreamDataAdapter adapter = new StreamDataAdapter(activity);
        adapter.addStreamDataList(Arrays.asList(blue, night));
        adapter.setActionListener(new StreamDataBuilder.ActionListener() {
            public void onSelected(StreamData data, View view) { record("selected", data); }
            public void onHeld(StreamData data, View view) { record("held", data); }
            public void onOptionsSelected(StreamData data, View view) { record("options", data); }
        });
        // The metadata event marks Night Drive as playing, so its row is drawn in the accent
        // colour.
        adapter.onEventReceived(new PlaybackEvents.MetaDataUpdateEvent(new MediaSourceTag(night)));
        StreamDataHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Night Drive The Lanterns", texts(holder.itemView).trim());
        assertEquals(activity.getResources().getColor(R.color.colorAccent), holder.txtTitle.getCurrentTextColor());
        // Rebinding the same holder to Blue Morning must set the title back to white, so a reused
        // holder keeps no highlight.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Color.WHITE, holder.txtTitle.getCurrentTextColor());

        // The holder now holds Blue Morning, so click, long click and the action icon must each
        // report it to its own callback.
        holder.root.performClick();
        holder.root.performLongClick();
        holder.imgAction.performClick();
        assertEquals(Arrays.asList("selected Blue Morning", "held Blue Morning", "options Blue Morning"), calls);
    }

    @Test
    public void selectableStreamFilterMatchesTitleOrChannelAndEmptyGivesAll() {
        SelectableStreamAdapter adapter = new SelectableStreamAdapter(activity);
        adapter.refreshSongs(Arrays.asList(blue, night));
        // A Filter filters off the main thread and publishes on the main looper, so each result is
        // awaited; matching ignores case and checks the channel too, so lanterns finds The
        // Lanterns.
        adapter.getFilter().filter("lanterns");
        waitUntil(() -> adapter.songList.equals(Collections.singletonList(night)));
        adapter.getFilter().filter("MORNING");
        waitUntil(() -> adapter.songList.equals(Collections.singletonList(blue)));
        adapter.getFilter().filter("");
        // An empty query restores both songs in their original order.
        waitUntil(() -> adapter.songList.equals(Arrays.asList(blue, night)));
    }

    @Test
    public void serializableFilterMatchesEachItemTypeByItsName() {
        GeneralAdapter adapter = new GeneralAdapter(activity);
        // Filtering for morning must drop Night Drive and the header titled Morning, leaving the
        // song, playlist, file and video in their order.
        List<Serializable> items = Arrays.asList(blue, night, new PlaylistData("p", "Morning songs", "", ""),
                new File("morning.mp4"), new VideoData(1, "Morning walk", "/v.mp4", 1000), new HeaderData("Morning"));
        adapter.addItems(new ArrayList<>(items));
        adapter.getFilter().filter("morning");
        waitUntil(() -> adapter.getItems().size() == 4);
        assertEquals(items.subList(0, 1), adapter.getItems().subList(0, 1));
        assertEquals(items.subList(2, 5), adapter.getItems().subList(1, 4));
        // anna matches Blue Morning through its channel.
        adapter.getFilter().filter("anna");
        waitUntil(() -> adapter.getItems().equals(Collections.singletonList(blue)));
        // A null query restores all six items in their order.
        adapter.getFilter().filter(null);
        waitUntil(() -> adapter.getItems().equals(items));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playlistFooterShowsEachLoadState() {
        GeneralAdapter adapter = new GeneralAdapter(activity);
        adapter.setGeneralClickListener(new GeneralAdapter.GeneralClickListener() {
            public void onClick(Serializable item, View trigger) { record("click", item); }
            public void onHeld(Serializable item, View trigger) { record("held", item); }
        });
        // With load more on and no items, position 0 is the footer.
        adapter.setLoadMoreEnabled(true);
        assertEquals(GeneralAdapter.ITEM_PLAYLIST_FOOTER, adapter.getItemViewType(0));
        BaseItemHolder<Serializable> footer = adapter.onCreateViewHolder(new FrameLayout(activity), GeneralAdapter.ITEM_PLAYLIST_FOOTER);
        List<String> states = new ArrayList<>();
        // States 2, 1 and 0 are bound in turn to the same footer, reading its text and which of
        // the progress and load-more views show: 2 gives All loaded, 1 the progress view, 0 the
        // Load more button.
        for (int state : new int[]{2, 1, 0}) {
            adapter.updateLoadState(state);
            adapter.onBindViewHolder(footer, 0);
            states.add(texts(footer.itemView).trim() + (footer.itemView.findViewById(R.id.btnProgress).getVisibility() == View.VISIBLE ? " +progress" : "")
                    + (footer.itemView.findViewById(R.id.btnLoadMore).getVisibility() == View.VISIBLE ? " +more" : ""));
            footer.itemView.performClick();
        }
        assertEquals(Arrays.asList("All loaded", "Loading more… +progress", "Load more +more"), states);
        // Of the three footer clicks, one per state, only one reaches the listener, with the
        // footer's own item.
        assertEquals(Collections.singletonList("click PlaylistFooterData"), calls);
    }

    @Test
    public void appendedItemsShowOnceBeforeTheFooter() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        GeneralAdapter adapter = new GeneralAdapter(activity);
        adapter.setLoadMoreEnabled(true);
        list.setAdapter(adapter);
        adapter.addItems(new ArrayList<>(Collections.singletonList(new HeaderData("Top 40"))));
        rows(list);
        // Items added after a layout must be appended once, before the footer, which shows All
        // loaded when no state was set.
        adapter.addItems(new ArrayList<>(Arrays.asList(new HeaderData("Songs"), new HeaderData("Playlists"))));
        assertEquals(Arrays.asList("Top 40", "Songs", "Playlists", "All loaded"), rows(list));
    }

    @Test
    public void aListGivenAgainShowsJustItsNewItems() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, removed rows leave the list at once instead of staying as
        // children while animating out, so rows reads only current rows.
        list.setItemAnimator(null);
        HorizontalPlaylistItemAdapter adapter = new HorizontalPlaylistItemAdapter(activity, null);
        list.setAdapter(adapter);
        ArrayList<PlaylistData> morning = new ArrayList<>(Collections.singletonList(new PlaylistData("p1", "Morning", "", "")));
        adapter.setItems(morning);
        rows(list);
        // Giving the same list again must not show its item twice.
        adapter.setItems(morning);
        assertEquals(Collections.singletonList("Morning"), rows(list));
        adapter.setItems(new ArrayList<>(Arrays.asList(new PlaylistData("p2", "Workout", "", ""), new PlaylistData("p3", "Top 40", "", ""))));
        assertEquals(Arrays.asList("Workout", "Top 40"), rows(list));
        // The adapter must not add into the caller's list, which keeps its one item.
        assertEquals(1, morning.size());

        VideoOptionAdapter options = new VideoOptionAdapter(activity);
        options.setOptions(new ArrayList<>(Collections.singletonList(new RxLoadedDataSource("720p", "a.mp4"))));
        options.setOptions(new ArrayList<>(Collections.singletonList(new RxLoadedDataSource("360p", "b.mp4"))));
        // setOptions replaces the earlier options instead of adding to them.
        assertEquals(1, options.getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannerAdRowBindsAndHoldsItsAdView() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("klang-home-banner");
        GeneralAdapter adapter = new GeneralAdapter(activity);
        adapter.addItems(new ArrayList<>(Collections.singletonList(new BannerAdData(adView))));
        BaseItemHolder<Serializable> row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // The row's frame must hold the given AdView itself as its first child, and the row shows
        // no text.
        assertSame(adView, ((FrameLayout) row.itemView).getChildAt(0));
        assertEquals("", texts(row.itemView));
    }

    @Test
    public void scrollBelowItemsFiresOnlyAtTheEndWhileScrollingDown() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SuggestionAdapter adapter = new SuggestionAdapter(activity, null);
        adapter.refreshSuggestions(Collections.nCopies(40, "song"));
        list.setAdapter(adapter);
        OnScrollBelowItemsListener listener = new OnScrollBelowItemsListener() {
            public void onScrolledDown(RecyclerView recyclerView) { calls.add("end"); }
        };
        // Forty rows overflow the 400-pixel list; onScrolled is called directly so the test picks
        // dy.
        layout(list, 400, 400);
        // A downward scroll at the top must not fire.
        listener.onScrolled(list, 0, 10);
        list.scrollToPosition(39);
        layout(list, 400, 400);
        // At the last row, an upward dy must not fire either; the next downward dy fires once.
        listener.onScrolled(list, 0, -10);
        assertEquals(Collections.emptyList(), calls);
        listener.onScrolled(list, 0, 10);
        assertEquals(Collections.singletonList("end"), calls);
    }

    @Test
    public void suggestionClickAndTakeHandOnTheirSuggestion() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SuggestionAdapter(activity, new SuggestionAdapter.SuggestionListener() {
            public void onClick(String suggestion) { calls.add("click " + suggestion); }
            public void onTake(String suggestion) { calls.add("take " + suggestion); }
        }));
        ((SuggestionAdapter) list.getAdapter()).refreshSuggestions(Arrays.asList("blue", "night"));
        rows(list);
        // Clicking the second row's text reports night as clicked, and the first row's take button
        // reports blue as taken.
        list.getChildAt(1).findViewById(R.id.txtSuggestion).performClick();
        list.getChildAt(0).findViewById(R.id.btnTake).performClick();
        assertEquals(Arrays.asList("click night", "take blue"), calls);
    }
}
