/*
 * Holds the server endpoints as constants, each formed by appending an API path to one base
 * address.
 */
package com.cc.moxingvoice.constant;

public class MyUrl {
    /**
     * Taken from the system property moxing.base_url when it is set, otherwise the default; the
     * endpoints below are built from it once at class load.
     */
    public static final String BASE_URL = System.getProperty("moxing.base_url", "https://api.example/");
    public static final String SHARE_URL = "http://share.example/";

    /**检测更新地址*/
    public static final String CHECK_UPDATE = BASE_URL+"api/checkUpdate";
    public static final String GET_VOICE = BASE_URL+"api/getAudioList";
    public static final String GET_AD = BASE_URL+"api/getAd";
    public static final String GET_FORUM_URL = BASE_URL+"api/getForumUrl";
    public static final String GET_NOTICE = BASE_URL+"api/getNotice";
    public static final String GET_BANNER = BASE_URL+"api/getBanner";

    public static final String MY_YOU_KU = "http://i.youku.com/i/UEXAMPLE";

}
