/*
 * Holds the app-wide playback listeners and delivers playback events and icon toasts on the main
 * thread. sendEvent and notification may be called from any thread, because both post their work
 * to the main-looper handler. Listeners and views are therefore only touched on that thread. The
 * static instance is set in onCreate, and notification uses it as the toast's context, so the
 * application must have been created before notification runs.
 */
package com.pelberel.klang;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/** The app: it keeps the playback listeners, tells them of playback events and shows notifications. */
public class PM extends Application {

    private static PM instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ArrayList<PlaybackEventListener> listeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Adding the same listener twice is ignored, so each registered listener receives an event
     * once.
     */
    public static void addPlaybackEventListener(PlaybackEventListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static void removePlaybackEventListener(PlaybackEventListener listener) {
        listeners.remove(listener);
    }

    public static void sendEvent(PlaybackEvents.Event event) {
        mainHandler.post(() -> {
            // Iterates over a copy, so a listener can remove itself or others while the event is
            // being delivered without breaking the loop.
            for (PlaybackEventListener listener : new ArrayList<>(listeners))
                listener.onEventReceived(event);
        });
    }

    public static void notification(int icon, String text, boolean isShort) {
        mainHandler.post(() -> {
            Toast toast = Toast.makeText(instance, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            TextView view = new TextView(instance);
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            toast.setView(view);
            toast.show();
        });
    }

    public interface PlaybackEventListener {
        void onEventReceived(PlaybackEvents.Event event);
    }
}
