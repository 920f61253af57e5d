/*
 * Starts playback by Intent. The main player opens as an activity, while background and popup
 * playback both go to the BackgroundPlayer service. The string constants are the extra keys the
 * receiving player has to read.
 */
package com.pelberel.klang.utils;

import android.content.Context;
import android.content.Intent;

import com.pelberel.klang.backend.player.BackgroundPlayer;
import com.pelberel.klang.backend.player.MainVideoPlayer;
import com.pelberel.klang.backend.player.playqueue.PlayQueue;

public class NavigationHelper {

    public static final String PLAY_QUEUE = "PLAY_QUEUE";
    public static final String SELECT_ON_APPEND = "SELECT_ON_APPEND";
    public static final String POPUP = "POPUP";

    public static void playOnMainPlayer(Context context, PlayQueue playQueue) {
        // putExtra with a PlayQueue compiles only if PlayQueue is Serializable or Parcelable, so
        // the queue reaches the player as extra data.
        context.startActivity(new Intent(context, MainVideoPlayer.class).putExtra(PLAY_QUEUE, playQueue));
    }

    public static void enqueueOnBackgroundPlayer(Context context, PlayQueue playQueue, boolean selectOnAppend) {
        startPlayerService(context, playQueue, selectOnAppend, false);
    }

    public static void enqueueOnPopupPlayer(Context context, PlayQueue playQueue, boolean selectOnAppend) {
        startPlayerService(context, playQueue, selectOnAppend, true);
    }

    /**
     * Background and popup requests differ only in the POPUP flag. Calling startService on a
     * service that is already running delivers this Intent to it as another start request.
     */
    private static void startPlayerService(Context context, PlayQueue playQueue, boolean selectOnAppend, boolean popup) {
        context.startService(new Intent(context, BackgroundPlayer.class)
                .putExtra(PLAY_QUEUE, playQueue)
                .putExtra(SELECT_ON_APPEND, selectOnAppend)
                .putExtra(POPUP, popup));
    }
}
