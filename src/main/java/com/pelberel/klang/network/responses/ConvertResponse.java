/*
 * Gson mapping for a reply whose only field is the link string.
 */
package com.pelberel.klang.network.responses;

import com.google.gson.annotations.SerializedName;

public class ConvertResponse {

    @SerializedName("link")
    public String link;

}
