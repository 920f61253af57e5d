package com.pelberel.klang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine: MusicActivity under Robolectric, against the backend stand-in and a
 * MediaStore stand-in holding a few sample videos. Saves screenshots to target/ and prints what the lists show.
 * Run it with the README's start command; it is not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends KlangHost {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend);
        startApp();
        addVideos();

        RecyclerView home = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> home.getAdapter().getItemCount() > 2);
        show("home", home);

        clickRow(home, activity.getString(R.string.my_videos));
        show("my-videos", activity.findViewById(R.id.container).findViewById(R.id.recyclerView));
    }

    private void show(String name, RecyclerView list) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (screenshot: " + file + ")");
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + texts(list.getChildAt(i)).trim());
    }
}
