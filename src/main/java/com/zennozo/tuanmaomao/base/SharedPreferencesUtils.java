package com.zennozo.tuanmaomao.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's stored values, in one preferences file; objects are kept as Gson JSON.
 */
public class SharedPreferencesUtils {
    private static final String NAME = "tuanmaomao";
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putObject(Context context, String key, Object value) {
        putString(context, key, gson.toJson(value));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = getString(context, key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static <T> T getObject(Context context, String key, TypeToken<T> type) {
        String json = getString(context, key, null);
        return json == null ? null : gson.fromJson(json, type.getType());
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
