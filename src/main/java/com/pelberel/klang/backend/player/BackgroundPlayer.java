/*
 * Each start command carries a play queue: the first one starts a BasePlayer with it, and later
 * ones append to the running player. The player is given stopSelf so it can end the service.
 * onDestroy removes the overlay and then destroys the player.
 */
package com.pelberel.klang.backend.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pelberel.klang.backend.player.playqueue.PlayQueue;
import com.pelberel.klang.utils.NavigationHelper;

/** The background player (sound only) and, asked for the popup, the video in a small overlay window. */
public class BackgroundPlayer extends Service {

    private BasePlayer player;
    private SurfaceView popup;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PlayQueue playQueue = (PlayQueue) intent.getSerializableExtra(NavigationHelper.PLAY_QUEUE);
        if (player == null) {
            player = new BasePlayer(this::stopSelf);
            player.initPlayback(playQueue);
        } else {
            // The SELECT_ON_APPEND flag, false when absent, is passed to the player along with the
            // appended queue.
            player.enqueue(playQueue, intent.getBooleanExtra(NavigationHelper.SELECT_ON_APPEND, false));
        }
        // The overlay is created at most once, and later popup requests reuse it. The player is
        // registered for the surface's callbacks.
        if (intent.getBooleanExtra(NavigationHelper.POPUP, false) && popup == null) {
            popup = new SurfaceView(this);
            popup.getHolder().addCallback(player);
            // A window of 480 by 270 pixels. API 26 and later require TYPE_APPLICATION_OVERLAY for
            // such windows, while older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key
            // input with the app underneath.
            getWindowManager().addView(popup, new WindowManager.LayoutParams(480, 270,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        }
        // With START_NOT_STICKY the system does not restart the service with a null intent after
        // killing it, so onStartCommand always reads a real intent.
        return START_NOT_STICKY;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        // The overlay view is removed from the window manager here, or it would stay on screen
        // after the service ends.
        if (popup != null)
            getWindowManager().removeView(popup);
        if (player != null)
            player.destroy();
        super.onDestroy();
    }
}
