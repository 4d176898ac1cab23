package com.qj.aiznms.network.bean;

import com.google.gson.JsonElement;

/** An answer whose "data" is handed on as text (a JSON object or array is handed on as its JSON). */
public class NetBean {

    public int code;
    public String message;
    private JsonElement data;

    public String getData() {
        if (data == null || data.isJsonNull()) return null;
        // A string primitive yields its raw text without quotes. An object {"a":1} yields the text
        // {"a":1}.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
