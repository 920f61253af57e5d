/*
 * Gson mapping for a suggestion reply: a success flag and message at the top level, with the query
 * and the suggestion strings nested under content.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoCompleteResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("content")
    public Content content;

    /**
     * Any key missing from the JSON leaves its field null.
     */
    public class Content{

        @SerializedName("query")
        public String query;

        @SerializedName("suggestions")
        public ArrayList<String> suggestions;

    }

}
