/*
 * An ordered, serializable list of streams with a current index, plus an event stream so a player
 * can follow appends. The constructor copies the streams, so the caller's list is not shared. The
 * subject is transient: a queue passed through an intent arrives without one and gets a fresh one
 * on the first getBroadcastReceiver call.
 */
package com.pelberel.klang.backend.player.playqueue;

import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.player.playqueue.events.AppendEvent;
import com.pelberel.klang.backend.player.playqueue.events.InitEvent;
import com.pelberel.klang.backend.player.playqueue.events.PlayQueueEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PlayQueue implements Serializable {

    private final ArrayList<StreamData> streams;
    private int index;
    private transient PublishSubject<PlayQueueEvent> eventBroadcast;

    public PlayQueue(int index, List<StreamData> streams) {
        this.index = index;
        this.streams = new ArrayList<>(streams);
    }

    /** Emits InitEvent to each new subscriber, then an AppendEvent for each append. */
    public Observable<PlayQueueEvent> getBroadcastReceiver() {
        if (eventBroadcast == null)
            eventBroadcast = PublishSubject.create();
        // startWith runs once per subscription, so every subscriber first gets its own InitEvent
        // and then the shared append events.
        return eventBroadcast.startWith(new InitEvent());
    }

    public List<StreamData> getStreams() {
        return streams;
    }

    public int size() {
        return streams.size();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The current stream, or null past the end of the queue. */
    public StreamData getItem() {
        // Example: with three streams, index 3 gives null.
        return index < streams.size() ? streams.get(index) : null;
    }

    public void append(List<StreamData> items) {
        streams.addAll(items);
        // The event is sent only once a receiver has been created. It carries the number of items
        // added, not the items themselves.
        if (eventBroadcast != null)
            eventBroadcast.onNext(new AppendEvent(items.size()));
    }
}
