package com.pelberel.klang;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberel.klang.stubs.BackendStub;
import com.pelberel.klang.stubs.MediaStoreStub;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.adapters.GeneralAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-ins, the app's start, and ways to wait for and read its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class KlangHost {

    /**
     * Set anew before each test by setUpHost; tests build the expected source URLs from it.
     */
    protected static String backend;
    /** The data sources that MediaPlayer was given, in order: the device's decoder stand-in records them. */
    protected final List<DataSource> played = new ArrayList<>();
    protected MusicActivity activity;

    @Before
    public void setUpHost() throws Exception {
        backend = BackendStub.start();
        // Clears a down state left by an earlier test.
        BackendStub.setDown(false);
        MediaStoreStub.install();
        // Every source is recorded; MediaInfo gives it a duration of 1000 ms and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    protected MusicActivity startApp() {
        activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The feed loads asynchronously, so tests begin only once it has items.
        waitUntil(() -> home().getItemCount() > 0);
        return activity;
    }

    /** Three sample videos on the device, in Movies/ and the MediaStore stand-in; their files, the oldest first. */
    protected File[] addVideos() throws IOException {
        File movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String[] titles = {"Holiday at the sea", "Birthday party", "Concert in the park"};
        File[] files = new File[titles.length];
        for (int i = 0; i < titles.length; i++) {
            files[i] = new File(movies, "video" + i + ".mp4");
            Files.write(files[i].toPath(), new byte[]{0, 0, 0, 24});
            MediaStoreStub.addVideo(activity.getContentResolver(), titles[i], files[i], 65000L * (i + 1), 1000 + i);
        }
        return files;
    }

    protected GeneralAdapter home() {
        return (GeneralAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Up to 1000 rounds of 10 ms, about 10 s in all, idling the main looper each round so
        // posted work runs.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the condition never held.
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** The texts that a view shows, its children's included, one space after each. */
    protected static String texts(View view) {
        if (view instanceof TextView)
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
        return builder.toString();
    }

    /** The rows of a list as it shows them. */
    protected static List<String> rows(RecyclerView list) {
        // A tall exact size makes the list lay out enough children; only laid-out children are
        // read, in child order.
        layout(list, 800, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(texts(list.getChildAt(i)).trim());
        return rows;
    }

    protected static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The row of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks the row of the list that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(getMainLooper()).idle();
    }
}
