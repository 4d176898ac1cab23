/*
 * Stores and reads app settings in several private SharedPreferences files, opened through the
 * application context held by BaseApplication. The typed get and put methods choose the matching
 * SharedPreferences call from the runtime class of the value (or of the default, for reads). Any
 * other object is written as a Base64 string of its Java serialization and read back the same way.
 * Chat values pass through Base64DES with the key "chat" before storage and after retrieval. Every
 * write ends in SharedPreferencesCompat.apply, and methods without a file name act on FILE_NAME.
 */
package com.qj.aiznms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.qj.app.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

    /**
     * FILE_NAME, FILE_NAME_LINK and FILE_NAME_CHAT name preference files; the remaining constants
     * are keys.
     */
    public final static String FILE_NAME = "write_data";
    public final static String CURRENT_ANCHOR = "current_anchor";
    public final static String TEMPLATE_DOWNLOADS_LIMIT = "template_downloads_limit";
    public final static String ANCHOR_SPEED = "anchor_speed";
    public final static String FILE_NAME_LINK = "link_data";
    public final static String FILE_NAME_CHAT = "chat_data2";
    public final static String LIST_OF_COMMONLY_USED_VIDEO_MATERIALS = "LIST_OF_COMMONLY_USED_VIDEO_MATERIALS";
    public final static String BACKGROUND_VIDEO = "BACKGROUND_VIDEO";

    /**
     * Only the Base64DES output under the "chat" key is stored, so reads must go through getChat
     * to get the plain text back.
     */
    public static void putChat(String key, String value) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(FILE_NAME_CHAT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Base64DES.encrypt(value, "chat"));
        SPUtils.SharedPreferencesCompat.apply(editor);
    }

    /**
     * When the stored string equals the default, which includes a missing key, it is returned as
     * is and never decrypted; e.g. getChat("k", "") on an absent key returns "". A String default
     * makes get take its getString branch.
     */
    public static Object getChat(String key, String defaultObject) {
        String tempChatContent = (String) get(FILE_NAME_CHAT, key, defaultObject);
        if (tempChatContent.equals(defaultObject)){
            return tempChatContent;
        }
        return Base64DES.decrypt(tempChatContent, "chat");
    }
    public static void remove(String key) {
        remove(FILE_NAME, key);
    }

    public static void clear() {
        clear(FILE_NAME);
    }

    public static void putLink(String key, Object object) {
        put(FILE_NAME_LINK, key, object);
    }
    public static Object getLink(String key, Object defaultObject) {
        return get(FILE_NAME_LINK, key, defaultObject);
    }


    /**
     * The Integer default of 50 selects getInt, so the cast unboxes an Integer, and an unset speed
     * reads as 50.
     */
    public static int getAnchorSpeed() {
        return (int) get(FILE_NAME, ANCHOR_SPEED, 50);
    }

    public static void putAnchorSpeed(int speed) {
        put(ANCHOR_SPEED, speed);
    }

    /**
     * An unset anchor reads as the two-character string "{}".
     */
    public static String getCurrentAnchor() {
        return (String) get(FILE_NAME, CURRENT_ANCHOR, "{}");
    }

    public static void putCurrentAnchor(String object) {
        put(CURRENT_ANCHOR, object);
    }

    public static void put(String key, Object object) {
        put(FILE_NAME, key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(FILE_NAME, key, defaultObject);
    }

    /**
     * Only FILE_NAME is read; entries in the link and chat files are not included.
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * The type of defaultObject, not of the stored value, picks the reader, so callers must pass a
     * default of the type used when writing; e.g. get("k", 0L) reads with getLong. A null default
     * falls into the serialized-object branch.
     */
    public static Object get(String file_name, String key, Object defaultObject) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(file_name,
                Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // Other types are stored as Base64-encoded serialized objects
            String stringBase64 = sp.getString(key, "");
            // Starting from the default means any failed read below returns the default.
            Object object = defaultObject;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            // A missing key yields an empty string, which decodes to zero bytes; the
            // ObjectInputStream constructor then cannot read a stream header, throws an
            // IOException, and the default is returned.
            bais = new ByteArrayInputStream(Base64.decode(stringBase64.getBytes(), Base64.DEFAULT));
            try {
                ois = new ObjectInputStream(bais);
                // Corrupted data, I/O errors and classes not present at runtime are all swallowed,
                // leaving the default as the result.
                object = ois.readObject();
            } catch (StreamCorruptedException e) {
            } catch (IOException e) {
            } catch (ClassNotFoundException e) {
            }
            return object;
        }
    }

    /**
     * The runtime type of object picks the writer, mirroring get; e.g. put("k", 5) stores an int,
     * put("k", 5L) a long. Anything else goes through Java serialization; if writing throws an
     * IOException, the trace is printed and nothing is put under the key.
     */
    public static void put(String file_name, String key, Object object) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(file_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                // Base64.DEFAULT may insert line breaks, which Base64.decode in get accepts.
                String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, objectBase64);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // All branches share this one final write through the compat helper.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Removing an absent key leaves the file unchanged.
     */
    public static void remove(String file_name, String key) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(file_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Checks FILE_NAME only; keys in the link or chat files are not seen.
     */
    public static boolean contains(String key) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Removes every key of the named file; clear() without arguments empties FILE_NAME only.
     */
    public static void clear(String file_name) {
        SharedPreferences sp = BaseApplication.appContext.getSharedPreferences(file_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Looks up Editor.apply once, when the class is initialized, and caches the Method in
     * sApplyMethod, which stays null if the lookup fails.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * Uses the cached apply and returns when it is available and invokes without error;
         * otherwise it falls through to commit, so the editor is always written one way or the
         * other.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
