package com.pelberel.klang.backend.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.pelberel.klang.PM;
import com.pelberel.klang.PlaybackEvents;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.datasources.RxFailedDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.downloader.sourcemanagers.RxVideoSourceManager;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.player.playqueue.PlayQueue;
import com.pelberel.klang.backend.player.playqueue.events.AppendEvent;
import com.pelberel.klang.backend.player.playqueue.events.PlayQueueEvent;
import com.pelberel.klang.backend.player.resolver.MediaSourceTag;
import com.pelberel.klang.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/** Plays a PlayQueue through MediaPlayer, item after item, on the surface it is given if any; the main, background and popup players run it. */
public class BasePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Runnable onStopped;
    private PlayQueue playQueue;
    private boolean selectOnAppend;

    /**
     * Runs onStopped once the queue yields no item and the player has been destroyed.
     */
    public BasePlayer(Runnable onStopped) {
        this.onStopped = onStopped;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void initPlayback(PlayQueue playQueue) {
        this.playQueue = playQueue;
        // Kept in disposables so that destroy() ends this subscription along with any pending
        // source lookups.
        disposables.add(playQueue.getBroadcastReceiver().subscribe(this::onPlayQueueEvent));
    }

    public void enqueue(PlayQueue queue, boolean selectOnAppend) {
        // Set before appending because the APPEND handler reads it; the flag also stays in force
        // for later appends.
        this.selectOnAppend = selectOnAppend;
        playQueue.append(queue.getStreams());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // MediaPlayer scales the video to the surface itself.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is going away, so the player must stop drawing to it.
        mediaPlayer.setDisplay(null);
    }

    private void onPlayQueueEvent(PlayQueueEvent event) {
        switch (event.type()) {
            case INIT:
                play();
                break;
            case APPEND:
                if (selectOnAppend) {
                    // Jumps to the first appended item: with 8 items after appending 3, the index
                    // becomes 5.
                    playQueue.setIndex(playQueue.size() - ((AppendEvent) event).getAmount());
                    play();
                }
                break;
        }
    }

    private void play() {
        StreamData item = playQueue.getItem();
        // There is no item at the index, so the queue is done: release everything and report the
        // stop.
        if (item == null) {
            destroy();
            onStopped.run();
        } else if (!item.videoSources.isEmpty()) {
            // A stored source plays at once; only the first one is tried.
            playSource(item.videoSources.get(0).source);
        } else {
            // Otherwise sources are requested in priority order and the first is taken; if none
            // arrive, the failure takes its place.
            disposables.add(RxVideoSourceManager.getSourceOf(item.remoteID, Constants.VIDEO_SOURCE_PRIORITY)
                    .first(new RxFailedDataSource("No video sources"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataSource -> {
                        // Results arrive on the main thread, where MediaPlayer and the queue are
                        // used.
                        if (dataSource instanceof RxLoadedDataSource) {
                            playSource(((RxLoadedDataSource) dataSource).source);
                        } else {
                            // A failed lookup is shown and the item is skipped, not retried.
                            PM.notification(R.drawable.ic_failed, ((RxFailedDataSource) dataSource).errorMessage, false);
                            next();
                        }
                    }));
        }
    }

    private void playSource(String source) {
        try {
            // reset() returns the player to idle, which setDataSource requires after an earlier
            // item.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            // Prepares without blocking; onPrepared starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure to set or prepare the source skips to the next item.
            next();
        }
    }

    private void next() {
        // No bound check here; play() stops when getItem() gives null.
        playQueue.setIndex(playQueue.getIndex() + 1);
        play();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // Announces the item now playing, so lists can mark it.
        PM.sendEvent(new PlaybackEvents.MetaDataUpdateEvent(new MediaSourceTag(playQueue.getItem())));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        next();
    }

    public void destroy() {
        // A second call does nothing; after the first, MediaPlayer is released and this instance
        // cannot play again.
        if (playQueue == null)
            return;
        playQueue = null;
        disposables.dispose();
        mediaPlayer.release();
        PM.sendEvent(new PlaybackEvents.ServiceStoppedEvent());
    }
}
