/*
 * Gson mapping for a search reply: a success flag and message, with content holding the query, a
 * next string and the matching songs as StreamData records.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;
import com.pelberel.klang.backend.models.StreamData;

import java.util.ArrayList;

public class SearchResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("content")
    public Content content;

    public class Content{

        @SerializedName("query")
        public String query;

        @SerializedName("next")
        public String next;

        /**
         * Gson reads the StreamData element type from this generic declaration to build each song.
         */
        @SerializedName("songs")
        public ArrayList<StreamData> songs;

    }

}
