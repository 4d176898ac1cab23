/*
 * Keeps one shared OkHttpClient for video requests and a fixed table from numeric command codes to
 * command names. createClient builds the client lazily under the class lock, so all callers share
 * one client and its connection pool. findEditApiName looks up a code and makes up a name for any
 * code the table lacks.
 */
package com.qj.aiznms.chat.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/** The client and the command names of the video tools ("/tuiwen/tts/api/"). */
public class VideoApiConfig {

    /**
     * Null until the first createClient call; after that the same instance is always returned, so
     * timeout or pool settings take effect only on that first build.
     */
    private static OkHttpClient client;

    private static final Map<String, String> EDIT_APIS = new HashMap<>();

    static {
        EDIT_APIS.put("1017", "videoRaw");
        EDIT_APIS.put("1031", "workList");
        EDIT_APIS.put("1034", "storyboard");
        EDIT_APIS.put("1035", "montage");
        EDIT_APIS.put("1037", "renameWork");
        EDIT_APIS.put("1038", "deleteWork");
        EDIT_APIS.put("1040", "textCheck");
        EDIT_APIS.put("1069", "videoSetting");
        EDIT_APIS.put("1070", "textCheck2");
        EDIT_APIS.put("1073", "workEditData");
        EDIT_APIS.put("1074", "resubmitWork");
        EDIT_APIS.put("1075", "composeVideo");
        EDIT_APIS.put("1077", "fontList");
        EDIT_APIS.put("1080", "storyboardImage");
        EDIT_APIS.put("1094", "workDownloaded");
        EDIT_APIS.put("1185", "appConfig");
    }

    /** Video jobs take long: generous timeouts. */
    public static synchronized OkHttpClient createClient() {
        if (client == null) {
            // The pool keeps up to 20 idle connections, each for up to 5 minutes.
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
        return client;
    }

    public static String findEditApiName(String apiCode) {
        String name = EDIT_APIS.get(apiCode);
        // A code missing from the table gets "edit" prefixed, so "1099" gives "edit1099"; a null
        // code also misses the HashMap and gives "editnull".
        return name != null ? name : "edit" + apiCode;
    }
}
