package com.pelberel.klang.utils;

public class Constants {

    /** The backend's base URL; the system property klang.api points a run at another server. */
    public static final String API_BASE_URL = System.getProperty("klang.api", "https://backend.example/api/t-german/base/");

    /**
     * Unlike API_BASE_URL, this one and REC_BASE_URL have no system property override.
     */
    public static final String TUB_BASE_URL = "https://tub.example/";

    public static final String REC_BASE_URL = "https://rec.example/";

    /** Video source titles in the order of preference; other titles come after these. */
    public static final String[] VIDEO_SOURCE_PRIORITY = {"1080p", "720p", "480p", "360p", "240p", "144p"};
}
