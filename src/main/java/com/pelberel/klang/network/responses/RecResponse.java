/*
 * Gson mapping for a step-based progress reply. It holds status, step id and progress as strings,
 * two url strings, a ready flag and a timeout.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;

public class RecResponse {

    @SerializedName("step_progress")
    public String step_progress;

    @SerializedName("status")
    public String status;

    @SerializedName("step_id")
    public String step_id;

    @SerializedName("url")
    public String url;

    /**
     * Boxed and preset to false, so an absent key keeps false, but an explicit JSON null sets it
     * to null.
     */
    @SerializedName("ready")
    public Boolean ready = false;

    @SerializedName("video_url")
    public String video_url;

    /**
     * The implicit no-arg constructor runs this initializer, so a reply without timeout keeps 10.
     */
    @SerializedName("timeout")
    public int timeout = 10;



    /**
     * Its fields have no SerializedName, so their JSON keys must match the field names exactly.
     */
    public class VideoResponse{

        public String id;

        public String extension;

        public String format;

    }


}
