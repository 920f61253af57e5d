package com.pelberel.klang.backend.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pelberel.klang.backend.player.playqueue.PlayQueue;
import com.pelberel.klang.utils.NavigationHelper;

/** The main player: the queue's video on a full-screen surface. */
public class MainVideoPlayer extends Activity implements SurfaceHolder.Callback {

    private BasePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
        player = new BasePlayer(this::finish);
        player.initPlayback((PlayQueue) getIntent().getSerializableExtra(NavigationHelper.PLAY_QUEUE));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // MediaPlayer scales the video to the surface itself.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDestroy() {
        player.destroy();
        super.onDestroy();
    }
}
