/*
 * Tests the "My videos" screen on three videos added before each test: their order, the count
 * line, search, rename, delete and playback. Each test starts the app, adds the videos and opens
 * the screen, keeping the first added file and the screen's own list. The rename and delete tests
 * go through a row's action menu. That menu's click listener is called directly, and the test then
 * works with the alert dialog it opened. Results are checked in the rows, in
 * VideoLoader.getLatestVideos, on disk and in the latest toast.
 */
package com.pelberel.klang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelberel.klang.backend.loaders.VideoLoader;
import com.pelberel.klang.backend.player.MainVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "My videos": the device's videos, newest first, searched, renamed and deleted. */
public class VideosTest extends KlangHost {

    /**
     * The first file addVideos() returns, "Holiday at the sea"; newest first, it is listed last,
     * at index 2.
     */
    private File oldest;
    private RecyclerView list;

    @Before
    public void openMyVideos() throws Exception {
        startApp();
        oldest = addVideos()[0];
        clickRow(activity.findViewById(R.id.recyclerView), "My videos");
        // Looked up inside the container, since the home list uses the same recyclerView id.
        list = activity.findViewById(R.id.container).findViewById(R.id.recyclerView);
    }

    private String countText() {
        return ((TextView) activity.findViewById(R.id.txtSubInfo)).getText().toString();
    }

    @Test
    public void showsTheVideosNewestFirstAndSearchFiltersThem() {
        assertEquals(Arrays.asList("Concert in the park 3:15", "Birthday party 2:10", "Holiday at the sea 1:05"), rows(list));
        assertEquals("3 videos", countText());

        ((EditText) activity.findViewById(R.id.edtSearch)).setText("PARTY");
        // The filter doesn't apply at once, so the test waits for it. "PARTY" still matches
        // "Birthday party", so matching ignores case.
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("Birthday party 2:10"), rows(list));
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("");
        waitUntil(() -> rows(list).size() == 3);
    }

    private AlertDialog chooseFromMenu(String title, int item) {
        // A title prefix is enough to pick the row: "Holiday" picks "Holiday at the sea".
        row(list, title).findViewById(R.id.imgAction).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void renameRefusesAnEmptyNameAndKeepsTheNewOne() {
        AlertDialog dialog = chooseFromMenu("Holiday", R.id.item_video_rename);
        // The rename dialog's view is the EditText, filled in with the current title.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Holiday at the sea", input.getText().toString());

        // A name of only spaces is refused: the dialog stays open and the stored title is
        // unchanged.
        input.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Holiday at the sea", VideoLoader.getLatestVideos(activity).get(2).getTitle());

        input.setText("Summer holiday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the rename finish, so the dialog closes and the list, the loader and the
        // toast all show the new name.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Summer holiday", VideoLoader.getLatestVideos(activity).get(2).getTitle());
        assertEquals("Summer holiday 1:05", rows(list).get(2));
        assertEquals("Video renamed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFileAndTheRowAfterConfirming() {
        // Cancelling the confirmation leaves the file on disk.
        chooseFromMenu("Holiday", R.id.item_video_remove).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(oldest.exists());

        chooseFromMenu("Holiday", R.id.item_video_remove).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the main looper is idled, the file, its row and one from the count are gone: 3
        // videos become 2.
        shadowOf(getMainLooper()).idle();
        assertFalse(oldest.exists());
        assertEquals(2, VideoLoader.getLatestVideos(activity).size());
        assertEquals(Arrays.asList("Concert in the park 3:15", "Birthday party 2:10"), rows(list));
        assertEquals("2 videos", countText());
        assertEquals("Video deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAVideoPlaysItsFileOnTheMainPlayer() {
        clickRow(list, "Holiday");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(MainVideoPlayer.class, intent).setup();
        // The main player is given the file's own path as its data source, not a backend URL.
        waitUntil(() -> played.contains(DataSource.toDataSource(oldest.getPath())));
    }
}
