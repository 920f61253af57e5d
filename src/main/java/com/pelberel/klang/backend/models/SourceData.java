/*
 * One media source with a title and an address. The setters return the object, so calls can be
 * chained while building it.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class SourceData implements Serializable {

    public String title;
    public String source;

    public SourceData setTitle(String title) {
        this.title = title;
        return this;
    }

    public SourceData setSource(String source) {
        this.source = source;
        return this;
    }
}
