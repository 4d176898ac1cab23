// Stand-in for Hawk 1.x (com.orhanobut.hawk; Maven Central serves only 2.x, whose API differs): a
// key-value store for any Gson-serialisable value. Each value is saved as JSON together with its
// class, and for a List, Set or Map with the classes of its elements, so get() gives back the same
// types.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class Hawk {
    private static final Gson GSON = new Gson();
    private static volatile Storage storage;

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage builtStorage) {
        storage = builtStorage;
    }

    public static boolean isBuilt() {
        return storage != null;
    }

    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        JsonObject info = new JsonObject();
        info.addProperty("class", value.getClass().getName());
        if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            if (!collection.isEmpty()) {
                info.addProperty("element", collection.iterator().next().getClass().getName());
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (!map.isEmpty()) {
                Map.Entry<?, ?> entry = map.entrySet().iterator().next();
                info.addProperty("key", entry.getKey().getClass().getName());
                info.addProperty("value", entry.getValue().getClass().getName());
            }
        }
        info.add("data", GSON.toJsonTree(value));
        // Values are stored here as plain JSON text, while the library encrypts them before
        // storing unless NO_ENCRYPTION was chosen, so stored entries here are readable as they
        // stand.
        return storage.put(key, info.toString());
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        try {
            JsonObject info = JsonParser.parseString(stored).getAsJsonObject();
            Class<?> type = Class.forName(info.get("class").getAsString());
            Type fullType = type;
            if (info.has("element")) {
                fullType = TypeToken.getParameterized(type, Class.forName(info.get("element").getAsString())).getType();
            } else if (info.has("key")) {
                fullType = TypeToken.getParameterized(type, Class.forName(info.get("key").getAsString()),
                        Class.forName(info.get("value").getAsString())).getType();
            }
            return (T) GSON.fromJson(info.get("data"), fullType);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean contains(String key) {
        return storage.contains(key);
    }

    public static boolean remove(String key) {
        return storage.delete(key);
    }
}
