/*
 * Describes one playable stream, either remote, identified by remoteID, or local, identified by
 * localID, with its titles, art and any video sources. The constructor used picks the kind: the
 * remote one sets NETWORK, and the local one sets FILE and uses its single art for both sizes.
 * equals and hashCode use the same id for each kind, so streams can be matched in lists and sets
 * by id rather than by their other fields.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;
import java.util.ArrayList;

public class StreamData implements Serializable {

    public enum SourceType {
        NETWORK, FILE, RINGTONE
    }

    public String remoteID;
    public long localID;
    public String title;
    public String channelTitle;
    public String artLow;
    public String artHigh;
    public SourceType sourceType;
    public ArrayList<SourceData> videoSources = new ArrayList<>();
    private boolean listItem;

    public StreamData(String remoteID, String title, String channelTitle, String artLow, String artHigh) {
        this.remoteID = remoteID;
        this.title = title;
        this.channelTitle = channelTitle;
        this.artLow = artLow;
        this.artHigh = artHigh;
        this.sourceType = SourceType.NETWORK;
    }

    public StreamData(long localID, String title, String channelTitle, String artLow) {
        this.localID = localID;
        this.title = title;
        this.channelTitle = channelTitle;
        this.artLow = artLow;
        this.artHigh = artLow;
        this.sourceType = SourceType.FILE;
    }

    public StreamData addVideoSource(SourceData sourceData) {
        videoSources.add(sourceData);
        return this;
    }

    public boolean isListItem() {
        return listItem;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StreamData))
            return false;
        StreamData other = (StreamData) o;
        // A NETWORK stream equals only another NETWORK stream with the same remoteID. Any other
        // kind equals any non-network stream with the same localID, so a FILE and a RINGTONE with
        // equal ids count as equal.
        if (sourceType == SourceType.NETWORK)
            return other.sourceType == SourceType.NETWORK && remoteID != null && remoteID.equals(other.remoteID);
        return other.sourceType != SourceType.NETWORK && localID == other.localID;
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, so equal streams hash alike.
        return sourceType == SourceType.NETWORK && remoteID != null ? remoteID.hashCode() : Long.hashCode(localID);
    }
}
