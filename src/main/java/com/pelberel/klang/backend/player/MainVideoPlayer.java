/*
 * The player is given finish so it can close the activity. It is registered for the surface's
 * callbacks before the view is shown, and it is destroyed together with the activity.
 */
package com.pelberel.klang.backend.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pelberel.klang.backend.player.playqueue.PlayQueue;
import com.pelberel.klang.utils.NavigationHelper;

/** The main player: the queue's video on a full-screen surface. */
public class MainVideoPlayer extends Activity {

    private BasePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        player = new BasePlayer(this::finish);
        SurfaceView surfaceView = new SurfaceView(this);
        // Registered before setContentView, so the player receives the surface's creation
        // callback.
        surfaceView.getHolder().addCallback(player);
        setContentView(surfaceView);
        player.initPlayback((PlayQueue) getIntent().getSerializableExtra(NavigationHelper.PLAY_QUEUE));
    }

    @Override
    protected void onDestroy() {
        player.destroy();
        super.onDestroy();
    }
}
