/*
 * Gson mapping for a reply with a success flag and message, plus a content object. Content holds a
 * numeric status, ten strings under short keys, home and discover lists, and an ad count. The
 * annotations bind each field to its JSON key.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LogResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("content")
    public Content content;

    /**
     * Builds a response directly from a success flag alone, leaving message and content null.
     */
    public LogResponse(boolean success){
        this.success = success;
    }

    public class Content{

        /**
         * An int field, so it reads 0 when the key is absent.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("c_b_u")
        public String c_b_u;

        @SerializedName("t_b_u")
        public String t_b_u;

        @SerializedName("a_l_p")
        public String a_l_p;

        @SerializedName("r_b_u")
        public String r_b_u;

        @SerializedName("s_b_u")
        public String s_b_u;

        @SerializedName("a_d_p")
        public String a_d_p;

        @SerializedName("v_d_p")
        public String v_d_p;

        @SerializedName("i_1")
        public String i_1;

        @SerializedName("i_2")
        public String i_2;

        @SerializedName("home")
        public ArrayList<Serializable> home;

        @SerializedName("discover")
        public ArrayList<Serializable> discover;

        /**
         * Like status, this reads 0 when the key is absent.
         */
        @SerializedName("adCount")
        public int adCount;

    }

}
