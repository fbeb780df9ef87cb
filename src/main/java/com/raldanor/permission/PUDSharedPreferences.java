/*
 * Reads and writes boolean flags in one private preferences file named by SP.
 */
package com.raldanor.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The permission flags, kept in the app's SharedPreferences.
 */
public class PUDSharedPreferences {
    private static final String SP = "pud_permission_sp";
    private final SharedPreferences mSp;

    private PUDSharedPreferences(Context context) {
        // The application context is used so that a wrapper built from an Activity does not keep
        // that Activity.
        mSp = context.getApplicationContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per name, so each wrapper reads the same flags.
     */
    public static PUDSharedPreferences getInstance(Context context) {
        return new PUDSharedPreferences(context);
    }

    public boolean loadBooleanKey(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public void saveBooleanKey(String key, boolean value) {
        // commit writes synchronously, so a flag is on disk before this returns; its success
        // result is discarded.
        mSp.edit().putBoolean(key, value).commit();
    }
}
