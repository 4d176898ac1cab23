package com.qj.aiznms.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** JSON to and from beans with Gson. */
public class GsonUtils {

    private static final Gson GSON = buildGson();

    /** A Gson that keeps nulls out and leaves HTML characters unescaped. */
    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String beanToJson(Object object) {
        return GSON.toJson(object);
    }

    /** The bean in {@code json}, or null when it cannot be parsed. */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch lands in the catch as null. Null or empty input
            // also gives null.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The beans of the JSON array {@code json}; an empty list when it cannot be parsed. */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            // A non-array root gives an empty list. A failure partway keeps the items already
            // added, so the list may be partial.
            JsonElement root = JsonParser.parseString(json);
            if (root != null && root.isJsonArray()) {
                for (JsonElement item : root.getAsJsonArray()) {
                    list.add(GSON.fromJson(item, cls));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
