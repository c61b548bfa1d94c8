/*
 * Reads and writes ints in the private MyPref preferences; writeInt uses commit, which writes
 * synchronously, and readInt returns 1 for a key that was never written.
 */
package com.dordevel.videostatusmaker.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public void writeInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int readInt(String key) {
        return prefs.getInt(key, 1);
    }
}
