/*
 * Lists the eight kinds of queue event that PlayQueueEvent.type() can report.
 */
package com.pelberel.klang.backend.player.playqueue.events;

public enum PlayQueueEventType {

    INIT, SELECT, APPEND, REMOVE, MOVE, REORDER, RECOVERY, ERROR

}
