package com.prirerio.android.sdk.bean;

import com.google.gson.Gson;

/**
 * Writes and reads the JSON bodies of the SDK's requests and replies.
 */
public class JSONFactory {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gives null for null text.
     */
    public static <T> T fromJSON(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
