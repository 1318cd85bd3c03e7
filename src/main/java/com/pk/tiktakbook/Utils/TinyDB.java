package com.pk.tiktakbook.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session storage (bearer_token, userName, userId) over the app's SharedPreferences; call init
 * before use.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
