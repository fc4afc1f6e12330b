/*
 * Reads and writes single values in a named private SharedPreferences file, which getPreference
 * opens on each call. Every write uses commit, which saves synchronously on the calling thread,
 * and its success flag is discarded.
 */
package com.sky.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static String getString(Context context, String saveName, String key) {
        // Missing keys read as "", 0 or false, so an absent key cannot be told apart from a stored
        // default.
        return getPreference(context, saveName).getString(key, "");
    }

    public static void putString(Context context, String saveName, String keyName, String value) {
        getPreference(context, saveName).edit().putString(keyName, value).commit();
    }

    public static void removeString(Context context, String saveName, String keyName) {
        // The three remove methods are identical; remove deletes the key whatever type of value it
        // holds.
        getPreference(context, saveName).edit().remove(keyName).commit();
    }

    public static int getInt(Context context, String saveName, String keyName) {
        return getPreference(context, saveName).getInt(keyName, 0);
    }

    public static void putInt(Context context, String saveName, String keyName, int value) {
        getPreference(context, saveName).edit().putInt(keyName, value).commit();
    }

    public static void removeSInt(Context context, String saveName, String keyName) {
        getPreference(context, saveName).edit().remove(keyName).commit();
    }

    public static boolean getBoolean(Context context, String saveName, String keyName) {
        return getPreference(context, saveName).getBoolean(keyName, false);
    }

    public static void putBoolean(Context context, String saveName, String keyName, boolean value) {
        getPreference(context, saveName).edit().putBoolean(keyName, value).commit();
    }

    public static void removeBoolean(Context context, String saveName, String keyName) {
        getPreference(context, saveName).edit().remove(keyName).commit();
    }

    public static void clearAll(Context context, String saveName) {
        // Empties the whole named file, not just the keys written through this class.
        getPreference(context, saveName).edit().clear().commit();
    }

    private static SharedPreferences getPreference(Context context, String saveName) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(saveName, Context.MODE_PRIVATE);
    }

}
