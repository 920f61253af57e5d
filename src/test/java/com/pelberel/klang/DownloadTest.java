/*
 * Drives downloads through the UI of a started app and checks where they end. The details sheet
 * and the video options dialog enqueue items in RxDownloader, whose list the tests read from its
 * end to get the item just added. Completed files are compared byte for byte with BackendStub's
 * files under stubs/backend, and failed or canceled items must leave no file. Idling the main
 * looper after each show or click lets dialogs attach before their views are looked up.
 */
package com.pelberel.klang;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelberel.klang.backend.downloader.RxDownloader;
import com.pelberel.klang.backend.downloader.items.DownloadItem;
import com.pelberel.klang.backend.downloader.items.DownloadItem.ProgressType;
import com.pelberel.klang.backend.downloader.items.yt.YtAudioDownloadItem;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.adapters.DownloadsRecyclerAdapter;
import com.pelberel.klang.ui.fragments.VideoDetailsFragment;
import com.pelberel.klang.ui.fragments.VideoOptionListDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads from the details sheet and the video options, their states, cancel, and the downloads screen. */
public class DownloadTest extends KlangHost {

    /**
     * Shows the details sheet, idles the main looper so its dialog exists, then presses its
     * download button; callers pick audio or video next.
     */
    private VideoDetailsFragment details(StreamData streamData) {
        VideoDetailsFragment details = VideoDetailsFragment.newInstance(streamData);
        details.show(activity.getSupportFragmentManager(), "VideoDetailsFragment");
        shadowOf(getMainLooper()).idle();
        details.getDialog().findViewById(R.id.btnDownload).performClick();
        return details;
    }

    private DownloadItem downloadAudio(StreamData streamData) {
        details(streamData).getDialog().findViewById(R.id.btnDownloadAudio).performClick();
        // Taking the last item of the downloader's list as the new one holds only if enqueueing
        // appends.
        return RxDownloader.getDownloadItems().get(RxDownloader.getDownloadItems().size() - 1);
    }

    /**
     * Waits for COMPLETED, then requires the file to sit in the named folder and to equal
     * BackendStub's file byte for byte.
     */
    private void assertDownloaded(DownloadItem item, String folder, String backendFile) throws Exception {
        waitUntil(() -> item.getProgressType() == ProgressType.COMPLETED);
        File file = item.getFile(activity);
        assertEquals(folder, file.getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend", backendFile).toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anAudioDownloadEndsCompletedWithTheBackendsFile() throws Exception {
        startApp();
        // Feed position 9 is the first song, Blue Morning, in the order HomeTest checks; its audio
        // lands in Music.
        DownloadItem item = downloadAudio((StreamData) home().getAt(9));
        assertEquals("Blue Morning", item.getTitle());
        assertDownloaded(item, "Music", "media/s1/audio.m4a");
    }

    @Test
    public void theVideoOptionsListTheSourcesAndAPickDownloadsThatFile() throws Exception {
        startApp();
        VideoDetailsFragment details = details((StreamData) home().getAt(9));
        details.getDialog().findViewById(R.id.btnDownloadVideo).performClick();
        shadowOf(getMainLooper()).idle();
        // The options dialog is a child of the details sheet, so it is found by tag in the sheet's
        // child fragment manager.
        Dialog options = ((DialogFragment) details.getChildFragmentManager().findFragmentByTag("VideoOptionsListDialogFragment")).getDialog();
        RecyclerView list = options.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list).size() == 3);
        // 720p comes before 360p, as in VIDEO_SOURCE_PRIORITY, and original, which that list
        // lacks, comes last.
        assertEquals(Arrays.asList("720p", "360p", "original"), rows(list));

        clickRow(list, "360p");
        DownloadItem item = RxDownloader.getDownloadItems().get(RxDownloader.getDownloadItems().size() - 1);
        // A video item's title gets the chosen source's title after a dash, and video files go to
        // Movies.
        assertEquals("Blue Morning - 360p", item.getTitle());
        assertDownloaded(item, "Movies", "media/s1/360p.mp4");
    }

    @Test
    public void theVideoOptionsOfAMissingOrUnknownStreamNotifyAndClose() {
        startApp();
        // A null stream and one with an unknown id must each toast and close their own dialog;
        // waiting for the tag to clear keeps the second dialog from being shown while the first
        // still holds that tag.
        for (StreamData streamData : Arrays.asList(null, new StreamData("nope", "Lost Song", "Nobody", "", ""))) {
            VideoOptionListDialogFragment.newInstance(streamData).show(activity.getSupportFragmentManager(), "options");
            shadowOf(getMainLooper()).idle();
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("options") == null);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("This can't be opened now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamTheBackendDoesNotKnowFails() {
        startApp();
        // BackendStub knows no stream nope, so the item must end FAILED and leave no file.
        DownloadItem item = downloadAudio(new StreamData("nope", "Lost Song", "Nobody", "", ""));
        waitUntil(() -> item.getProgressType() == ProgressType.FAILED);
        assertFalse(item.getFile(activity).exists());
    }

    @Test
    public void cancelEndsCanceledAndTheDownloadsScreenShowsEachState() throws Exception {
        startApp();
        CountDownLatch release = new CountDownLatch(1);
        // Its resolveSource blocks on the latch, holding this item in PROGRESS so the next audio
        // enqueued waits as PENDING.
        DownloadItem busy = new YtAudioDownloadItem("s2", "Busy") {
            @Override
            public String resolveSource() throws Exception {
                release.await();
                return super.resolveSource();
            }
        };
        RxDownloader.enqueue(activity, busy);
        waitUntil(() -> busy.getProgressType() == ProgressType.PROGRESS);
        DownloadItem waiting = downloadAudio((StreamData) home().getAt(10));
        clickRow(activity.findViewById(R.id.recyclerView), "Downloads");
        RecyclerView list = (RecyclerView) ((Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getView();
        assertTrue(rows(list).contains("Busy Audio - Preparing"));
        assertTrue(rows(list).contains("Night Drive Audio - Pending"));

        int index = RxDownloader.getDownloadItems().indexOf(waiting);
        // The row's adapter position is taken to equal the item's index in the downloader's list.
        View cancel = list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.btnCancel);
        ((DownloadsRecyclerAdapter) list.getAdapter()).setDownloadItems(RxDownloader.getDownloadItems());
        // This button was taken before the adapter got its list again, and its click must leave
        // the item PENDING; only the button of the row bound at the next layout cancels it.
        cancel.performClick();
        assertEquals(ProgressType.PENDING, waiting.getProgressType());
        rows(list);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.btnCancel).performClick();
        // Once released, the busy item finishes, while the canceled one must stay CANCELED with no
        // file.
        release.countDown();
        waitUntil(() -> busy.getProgressType() == ProgressType.COMPLETED);
        assertEquals(ProgressType.CANCELED, waiting.getProgressType());
        assertFalse(waiting.getFile(activity).exists());
        waitUntil(() -> rows(list).contains("Busy Audio - Completed"));
        assertTrue(rows(list).contains("Night Drive Audio - Canceled"));
        Drawable icon = ((ImageView) list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.imgProgress)).getDrawable();
        // The canceled row's progress icon must be built from ic_canceled.
        assertEquals(R.drawable.ic_canceled, shadowOf(icon).getCreatedFromResId());
    }
}
