/*
 * Event types sent through PM.sendEvent to playback listeners: a metadata update that wraps a
 * media source tag, and a bare service-stopped marker.
 */
package com.pelberel.klang;

import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.player.resolver.MediaSourceTag;

public class PlaybackEvents {

    public interface Event {
    }

    public static class MetaDataUpdateEvent implements Event {
        private final MediaSourceTag tag;

        public MetaDataUpdateEvent(MediaSourceTag tag) {
            this.tag = tag;
        }

        /**
         * Asks the tag for its metadata each time it is called.
         */
        public StreamData getStreamData() {
            return tag.getMetadata();
        }
    }

    public static class ServiceStoppedEvent implements Event {
    }
}
