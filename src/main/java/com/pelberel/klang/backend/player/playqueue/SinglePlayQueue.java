/*
 * A play queue holding one stream and starting at it. The base class copies the list into an
 * ArrayList, so appending later still works.
 */
package com.pelberel.klang.backend.player.playqueue;

import com.pelberel.klang.backend.models.StreamData;

import java.util.Collections;

public class SinglePlayQueue extends PlayQueue {

    public SinglePlayQueue(StreamData item) {
        super(0, Collections.singletonList(item));
    }
}
