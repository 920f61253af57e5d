package com.pelberel.klang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberel.klang.stubs.BackendStub;
import com.pelberel.klang.stubs.MediaStoreStub;
import com.pelberel.klang.ui.activities.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: MusicActivity under Robolectric, against the backend stand-in and a
 * MediaStore stand-in holding a few sample videos. Saves screenshots to target/ and prints what the lists show.
 * Run it with the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + BackendStub.start());
        MediaStoreStub.install();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        File movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String[] titles = {"Holiday at the sea", "Birthday party", "Concert in the park"};
        for (int i = 0; i < titles.length; i++) {
            File file = new File(movies, "video" + i + ".mp4");
            Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
            MediaStoreStub.addVideo(activity.getContentResolver(), titles[i], file, 65000L * (i + 1), 1000 + i);
        }

        RecyclerView home = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> home.getAdapter().getItemCount() > 2);
        show(activity, "home", home);

        clickText(home, activity.getString(R.string.my_videos));
        waitUntil(() -> activity.findViewById(R.id.container).findViewById(R.id.recyclerView) != null);
        show(activity, "my-videos", activity.findViewById(R.id.container).findViewById(R.id.recyclerView));
    }

    private static void show(MusicActivity activity, String name, View list) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (screenshot: " + file + ")");
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++)
            System.out.println("  " + texts(group.getChildAt(i)).trim());
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + " ";
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
        return builder.toString();
    }

    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++)
            if (texts(group.getChildAt(i)).contains(text))
                group.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }
}
