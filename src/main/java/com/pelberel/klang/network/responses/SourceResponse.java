/*
 * Gson mapping for a reply that lists video and audio SourceData entries under content, beside the
 * usual success flag and message.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;
import com.pelberel.klang.backend.models.SourceData;

import java.util.ArrayList;

public class SourceResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("content")
    public Content content;

    public class Content{

        /**
         * The JSON key is singular while the field is plural; the annotation, not the field name,
         * decides the mapping.
         */
        @SerializedName("video")
        public ArrayList<SourceData> videos;

        @SerializedName("audio")
        public ArrayList<SourceData> audios;

    }

}
