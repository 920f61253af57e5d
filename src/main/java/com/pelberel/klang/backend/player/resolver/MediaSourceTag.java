/*
 * Immutable Serializable holder for one StreamData record, set once in the constructor and
 * returned as is by getMetadata.
 */
package com.pelberel.klang.backend.player.resolver;

import android.support.annotation.NonNull;

import com.pelberel.klang.backend.models.StreamData;

import java.io.Serializable;

public class MediaSourceTag implements Serializable {

    /**
     * NonNull is only an annotation here; the constructor does no runtime null check.
     */
    @NonNull
    private final StreamData metadata;

    public MediaSourceTag(@NonNull StreamData metadata) {
        this.metadata = metadata;
    }

    @NonNull
    public StreamData getMetadata() {
        return metadata;
    }

}
