/*
 * A playlist list item: id, title, explanation, artLow image and song count. The constructor does
 * not set songCount, so it starts at 0. The source type is NETWORK unless changed.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class PlaylistData implements Serializable {

    public String id;
    public String title;
    public String explanation;
    public String artLow;
    public int songCount;
    public StreamData.SourceType sourceType = StreamData.SourceType.NETWORK;

    public PlaylistData(String id, String title, String explanation, String artLow) {
        this.id = id;
        this.title = title;
        this.explanation = explanation;
        this.artLow = artLow;
    }
}
