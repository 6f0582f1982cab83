package com.lorrivia.mobile.edistribuzione.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's own preference file, whose name init sets from the build type.
 */
public final class PreferencesHelper {
    private static String preferencesName = "enel_edist";

    private PreferencesHelper() {
    }

    public static void init(Context context, String name) {
        preferencesName = name;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
