/*
 * Runs the details sheet's three play buttons against the app's players and checks what the play
 * queue does. A listener records each metadata update as "playing <title>" and every other event
 * as "stopped" in the events list. Tests wait on that list, then compare the last entry of played
 * with the backend URL of the expected file. The queue tests also drive BackgroundPlayer's
 * commands by hand, passing it each intent the activity starts and advancing the main looper's
 * clock.
 */
package com.pelberel.klang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.TextView;

import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.player.BackgroundPlayer;
import com.pelberel.klang.backend.player.MainVideoPlayer;
import com.pelberel.klang.backend.player.playqueue.SinglePlayQueue;
import com.pelberel.klang.utils.NavigationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The details sheet's players and the play queue: what starts, plays, appends, highlights and stops. */
public class PlayerTest extends KlangHost {

    /**
     * Filled only by the listener; a test may clear it so an earlier event of the same title
     * doesn't satisfy a later wait.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Any event that isn't a MetaDataUpdateEvent, whatever its type, is recorded as "stopped".
     */
    private final PM.PlaybackEventListener listener = event -> events.add(event instanceof PlaybackEvents.MetaDataUpdateEvent
            ? "playing " + ((PlaybackEvents.MetaDataUpdateEvent) event).getStreamData().title : "stopped");

    /**
     * The listener is added before startApp() so events raised while the app starts are recorded
     * too.
     */
    @Before
    public void listen() {
        PM.addPlaybackEventListener(listener);
        startApp();
    }

    /**
     * Removes the listener added in listen(), so it is added and removed once for each test
     * instance.
     */
    @After
    public void stopListening() {
        PM.removePlaybackEventListener(listener);
    }

    /** Opens the song's details sheet from the home list and clicks one of its buttons. */
    private void clickInDetails(String song, int button) {
        // btnPlay is clicked before the chosen button each time, and the main looper is then idled
        // so the work posted by those clicks runs before the test goes on.
        clickRow(activity.findViewById(R.id.recyclerView), song);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoDetailsFragment")).getDialog();
        dialog.findViewById(R.id.btnPlay).performClick();
        dialog.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the service from the intent the activity started last, then creates it and delivers
     * startCommand with flags 0 and start id 1; later commands in a test use ids 2 and 3.
     */
    private ServiceController<BackgroundPlayer> startService() {
        return Robolectric.buildService(BackgroundPlayer.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
    }

    private void waitUntilPlaying(String song, String source) {
        waitUntil(() -> events.contains("playing " + song));
        // For example, waitUntilPlaying("Night Drive", "media/s2/480p.mp4") needs the last played
        // entry to be backend + "media/s2/480p.mp4".
        assertEquals(DataSource.toDataSource(backend + source), played.get(played.size() - 1));
    }

    @Test
    public void fullScreenPlaysTheStreamsFirstSourceOnTheMainPlayer() {
        clickInDetails("Blue Morning", R.id.btnPlayOnFullScreen);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainVideoPlayer.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(MainVideoPlayer.class, intent).setup();
        waitUntilPlaying("Blue Morning", "media/s1/720p.mp4");
    }

    @Test
    public void popupPlaysInAnOverlayWindow() {
        clickInDetails("Night Drive", R.id.btnPlayOnPopup);
        startService();
        waitUntilPlaying("Night Drive", "media/s2/480p.mp4");
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        // The popup counts as shown when any view added to the window manager is a SurfaceView.
        assertTrue(windowManager.getViews().stream().anyMatch(view -> view instanceof SurfaceView));
    }

    @Test
    public void backgroundPlaysAppendsNextAndSelectsWhenAsked() {
        clickInDetails("Blue Morning", R.id.btnPlayOnBackground);
        ServiceController<BackgroundPlayer> service = startService();
        waitUntilPlaying("Blue Morning", "media/s1/720p.mp4");

        // Position 10 of the home list is Night Drive and position 9 is Blue Morning, by what the
        // waits below expect.
        SinglePlayQueue nightDrive = new SinglePlayQueue((StreamData) home().getAt(10));
        NavigationHelper.enqueueOnBackgroundPlayer(activity, nightDrive, false);
        service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        shadowOf(getMainLooper()).idle();
        // Enqueueing with false appends without switching: after idling, only Blue Morning's
        // source has been played.
        assertEquals(1, played.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time is enough for Blue Morning to end, and the queue then moves on
        // to Night Drive.
        waitUntilPlaying("Night Drive", "media/s2/480p.mp4");

        // Cleared so the earlier "playing Blue Morning" entry can't satisfy the next wait.
        events.clear();
        // Passing true selects the enqueued stream, so Blue Morning plays again at once.
        NavigationHelper.enqueueOnBackgroundPlayer(activity, new SinglePlayQueue((StreamData) home().getAt(9)), true);
        service.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 3);
        waitUntilPlaying("Blue Morning", "media/s1/720p.mp4");
    }

    @Test
    public void aStreamWithoutVideoSourcesNotifiesAndStops() {
        // The stream is built here instead of taken from the home list; the player has no video
        // source to play, so it stops and shows a toast.
        NavigationHelper.enqueueOnBackgroundPlayer(activity, new SinglePlayQueue(new StreamData("s4", "Spoken Word", "Nobody", "", "")), false);
        startService();
        waitUntil(() -> events.contains("stopped"));
        assertEquals("No video sources", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayingSongIsHighlightedUntilThePlayerStops() {
        clickInDetails("Night Drive", R.id.btnPlayOnBackground);
        startService();
        waitUntilPlaying("Night Drive", "media/s2/480p.mp4");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 10 holds Night Drive, the stream now playing, so its title takes the accent
        // color.
        assertEquals(activity.getResources().getColor(R.color.colorAccent), titleColor(list, 10));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> events.contains("stopped"));
        assertEquals(Color.WHITE, titleColor(list, 10));
    }

    private static int titleColor(RecyclerView list, int position) {
        // Called only for its effect on the list; its result is discarded before the view holder
        // is looked up.
        rows(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getCurrentTextColor();
    }
}
