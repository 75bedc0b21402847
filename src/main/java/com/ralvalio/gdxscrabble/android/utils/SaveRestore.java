/*
 * Stores and reloads the current PlayerOnline as a JSON string under the key "Player" in the app's
 * default SharedPreferences, using Gson in both directions.
 */
package com.ralvalio.gdxscrabble.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.ralvalio.gdxscrabble.gdxNew.common.PlayerOnline;

public class SaveRestore {

    private SharedPreferences mPrefs;
    private final Context context;
    private SharedPreferences.Editor prefsEditor;


    public SaveRestore(Context context) {
        this.context = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created per instance and reused by every savePlayer call.
        prefsEditor = mPrefs.edit();
    }

    public void savePlayer(PlayerOnline player) {
        Gson gson = new Gson();
        String json = gson.toJson(player);
        prefsEditor.putString("Player", json);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        prefsEditor.apply();
    }
    public PlayerOnline getPlayer(){
        Gson gson = new Gson();
        String json = mPrefs.getString("Player", null);
        // When nothing has been saved, json is null and Gson returns null, so callers must handle
        // a missing player.
        return gson.fromJson(json, PlayerOnline.class);
    }
}
