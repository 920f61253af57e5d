/*
 * A serializable list item holding just a title, which list rows show as their text.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class HeaderData implements Serializable {

    public String title;

    public HeaderData(String title) {
        this.title = title;
    }
}
