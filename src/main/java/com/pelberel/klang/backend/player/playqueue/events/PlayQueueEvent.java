/*
 * Shared contract for queue events: each one reports its kind and can be serialized.
 */
package com.pelberel.klang.backend.player.playqueue.events;

import java.io.Serializable;

public interface PlayQueueEvent extends Serializable {

    PlayQueueEventType type();

}
