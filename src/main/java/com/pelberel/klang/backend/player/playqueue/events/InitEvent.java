/*
 * Queue event with no data, whose type() always returns INIT.
 */
package com.pelberel.klang.backend.player.playqueue.events;

public class InitEvent implements PlayQueueEvent {

    @Override
    public PlayQueueEventType type() {
        return PlayQueueEventType.INIT;
    }

}
