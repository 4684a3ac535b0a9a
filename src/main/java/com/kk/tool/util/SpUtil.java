/*
 * Stores and reads values in the "kk_share_data" preferences file. The typed SharedPreferences
 * call is chosen from the runtime class of the value passed to put, or of the default passed to
 * get. put removes the key on null, stores a Double as a float and stores any other unknown object
 * as its toString. get falls back to the raw stored value when the default is null or of an
 * unlisted type.
 */
package com.kk.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.user.KKApplication;

import java.util.Set;

/**
 * 应用的默认 SharedPreferences。值的类型由传入的值/默认值决定。
 */
public class SpUtil {
    private static final String FILE_NAME = "kk_share_data";

    /**
     * This is looked up on every call; the framework caches SharedPreferences per name, so the
     * file is not reread each time.
     */
    private static SharedPreferences sp() {
        return KKApplication.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            // The Double is narrowed to a float, so precision drops to about seven digits; for
            // example, 0.1 reads back as 0.10000000149011612.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            editor.putStringSet(key, set);
        } else {
            // Any other type is stored as text. Reading it with a default of that same type
            // reaches the getAll fallback and returns the stored String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        SharedPreferences sp = sp();
        try {
            // The class of the default picks the getter. If the key was stored under another type,
            // the getter throws ClassCastException and the default is returned instead; for
            // example, an Integer 5 read with the default "x" returns "x".
            if (defaultObject instanceof String) {
                return (T) sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
            } else if (defaultObject instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
            } else if (defaultObject instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
            } else if (defaultObject instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
            } else if (defaultObject instanceof Double) {
                // This mirrors put: a Double is read back through getFloat and widened.
                return (T) Double.valueOf(sp.getFloat(key, ((Double) defaultObject).floatValue()));
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
        // Reached when the default is null or of an unlisted type; whatever is stored is returned
        // without conversion.
        Object value = sp.getAll().get(key);
        return value == null ? defaultObject : (T) value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        // Removes every key in this one file only.
        sp().edit().clear().apply();
    }
}
