/*
 * Checks the home screen of a started app against BackendStub: the feed's item types and order,
 * the texts its rows show, which clicks open details or the downloads screen, and what shows when
 * the backend is down. It also reads RxVideoSourceManager's sources for a stream directly, without
 * a screen. BackendStub.setDown(true) makes the backend fail; KlangHost sets it back before each
 * test.
 */
package com.pelberel.klang;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelberel.klang.backend.downloader.datasources.RxDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxFailedDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.downloader.sourcemanagers.RxVideoSourceManager;
import com.pelberel.klang.backend.models.NotificationData;
import com.pelberel.klang.stubs.BackendStub;
import com.pelberel.klang.ui.fragments.DownloadsFragment;
import com.pelberel.klang.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed at start, its action buttons and songs, and a stream's sources. */
public class HomeTest extends KlangHost {

    @Test
    public void showsEachFeedItemAndTheActionButtonsInPlaceOfTheirWrap() {
        startApp();
        List<String> types = new ArrayList<>();
        // Collects item classes by simple name in feed order; two ActionButtonData items stand
        // where the action buttons go, and no ActionButtonsDataWrap appears.
        for (Serializable item : home().getItems())
            types.add(item.getClass().getSimpleName());
        assertEquals(Arrays.asList("BannerData", "SearchBarData", "ActionButtonData", "ActionButtonData",
                "NotificationData", "HeaderData", "PlaylistsData", "PlaylistData", "HeaderData",
                "StreamData", "StreamData", "EmptyData", "EmptyData"), types);
        // Position 4 is the notification, whose optional fields come from its setters.
        NotificationData notification = (NotificationData) home().getAt(4);
        assertEquals(Arrays.asList("weekly", 0, 1, "Listen"),
                Arrays.asList(notification.trigger, notification.triggerType, notification.type, notification.buttonText));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        // Row 0, the banner, is skipped; the notification row joins title, subtitle and button
        // text.
        assertEquals(Arrays.asList("Search", "My videos", "Downloads", "New this week Fresh songs every Friday Listen",
                "Playlists"), rows.subList(1, 6));
        assertEquals(Arrays.asList("Top 40", "Songs", "Blue Morning Anna Berg", "Night Drive The Lanterns"), rows.subList(7, 11));
        // Row 6 is the horizontal playlists list, itself a RecyclerView with its own rows, so rows
        // 7 to 10 are the Top 40 playlist, the Songs header and the two songs.
        assertEquals(Arrays.asList("Morning", "Workout"), rows((RecyclerView) list.findViewHolderForAdapterPosition(6).itemView));

        clickRow(list, "Downloads");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadsFragment);
    }

    @Test
    public void aSongOrItsActionIconOpensItsDetails() {
        startApp();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        clickRow(list, "Night Drive");
        DialogFragment details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoDetailsFragment");
        assertEquals("Night Drive", ((TextView) details.getDialog().findViewById(R.id.titleTextView)).getText().toString());
        // Waiting for the tag to clear keeps the next lookup from finding this sheet instead of
        // the one the icon opens.
        details.dismiss();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("VideoDetailsFragment") == null);

        // Row 9 is Blue Morning; its action icon must open the same details sheet as a click on
        // the row.
        list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.imgAction).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("VideoDetailsFragment") != null);
        details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoDetailsFragment");
        assertEquals("Blue Morning", ((TextView) details.getDialog().findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void withoutTheFeedItNotifiesAndShowsJustTheActionButtons() {
        // Set before start so the feed request fails; startApp's wait still ends because the two
        // action buttons fill the list.
        BackendStub.setDown(true);
        startApp();
        assertEquals("The home feed could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("My videos", "Downloads"), rows(activity.findViewById(R.id.recyclerView)));
    }

    /**
     * Blocks until the manager has emitted all sources for the id, writing a loaded one as title
     * and URL and a failed one with its message.
     */
    private static List<String> sources(String remoteID) {
        List<String> sources = new ArrayList<>();
        for (RxDataSource source : RxVideoSourceManager.getSourceOf(remoteID, Constants.VIDEO_SOURCE_PRIORITY).toList().blockingGet())
            sources.add(source instanceof RxLoadedDataSource
                    ? ((RxLoadedDataSource) source).title + " " + ((RxLoadedDataSource) source).source
                    : "failed: " + ((RxFailedDataSource) source).errorMessage);
        return sources;
    }

    @Test
    public void sourcesComeInTheOrderOfPriorityOrAsOneFailure() {
        // s1 has 720p, 360p and original; original comes last as the priority list lacks it, and
        // each URL rests on BackendStub's base.
        assertEquals(Arrays.asList("720p " + backend + "media/s1/720p.mp4", "360p " + backend + "media/s1/360p.mp4",
                "original " + backend + "media/s1/original.webm"), sources("s1"));
        // An unknown id yields one failure carrying the backend's message.
        assertEquals(Arrays.asList("failed: No stream with the id nope"), sources("nope"));
        BackendStub.setDown(true);
        List<String> sources = sources("s1");
        // With the backend down there is still exactly one failure, but its message is not fixed,
        // so only the prefix is checked.
        assertEquals(1, sources.size());
        assertTrue(sources.get(0).startsWith("failed: "));
    }
}
