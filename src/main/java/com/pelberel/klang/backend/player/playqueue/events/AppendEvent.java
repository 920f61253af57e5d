/*
 * Queue event reporting that items were added: getAmount returns how many, and type() always
 * reports APPEND.
 */
package com.pelberel.klang.backend.player.playqueue.events;

public class AppendEvent implements PlayQueueEvent {

    @Override
    public PlayQueueEventType type() {
        return PlayQueueEventType.APPEND;
    }

    /**
     * Stored exactly as passed; zero or negative counts are not rejected.
     */
    private final int amount;

    public AppendEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount(){ return amount; }

}
