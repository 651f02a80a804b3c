/*
 * Keeps server data between app starts as JSON strings in a private SharedPreferences file,
 * reached through the one shared instance. Settings are stored as the raw JSON the server sent and
 * parsed by Gson into DefaultData when read. Bookmarks are stored as a Gson-serialized list of
 * post ids and read back the same way.
 */
package com.renvatia.tumkur.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatia.tumkur.network.models.defaultData.DefaultData;

import java.util.ArrayList;

import utils.EncryptedSharedPrefs;

/** Server data kept between starts (the settings and the bookmarked post ids), in the app's preference store. */
public final class ApiData {
    public static final ApiData instance = new ApiData();

    public static ApiData getInstance() {
        return instance;
    }

    public void setSettingsData(Context context, String json) {
        prefs(context).edit().putString("settings", json).apply();
    }

    /** The stored settings, or null before the first successful load. */
    public DefaultData getDefaultData(Context context) {
        // Gson gives null for a null string, so this is null until setSettingsData has run.
        return new Gson().fromJson(prefs(context).getString("settings", null), DefaultData.class);
    }

    public void setBookmarkData(Context context, ArrayList<Long> ids) {
        prefs(context).edit().putString("bookmarks", new Gson().toJson(ids)).apply();
    }

    public ArrayList<Long> getBookmarkData(Context context) {
        // With nothing stored, the default "[]" parses to an empty list rather than null.
        ArrayList<Long> ids = new Gson().fromJson(prefs(context).getString("bookmarks", "[]"), new TypeToken<ArrayList<Long>>() {}.getType());
        return ids;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(EncryptedSharedPrefs.NAME, Context.MODE_PRIVATE);
    }
}
