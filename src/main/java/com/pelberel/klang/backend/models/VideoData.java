/*
 * One device video as read from MediaStore: its row id, its title, its file path in data and its
 * duration in milliseconds. setTitle returns the object, so a cached item can be renamed within
 * one expression.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class VideoData implements Serializable {

    private long id;
    private String title;
    private String data;
    private long duration;

    public VideoData(long id, String title, String data, long duration) {
        this.id = id;
        this.title = title;
        this.data = data;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public VideoData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }
}
