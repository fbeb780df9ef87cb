/*
 * Wraps one app-private SharedPreferences file behind a singleton whose handle is static and
 * shared. getInstance must run with a Context before any save or get, because only that call opens
 * the file; calling the other methods first hits a null handle.
 */
package com.lanritra.libs_channel;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final String SP = "nineksy_sp";

    private static SpUtil instace = new SpUtil();
    private static SharedPreferences mSp = null;

    private SpUtil() {
    }

    public static SpUtil getInstance(Context context) {
        // Only the first caller's context opens the file; later contexts are ignored. The
        // application context is used so no activity is held by the static field.
        if (mSp == null) {
            mSp = context.getApplicationContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
        }

        return instace;
    }

    /**
     * Only String, Boolean and Integer values are written; any other type, or null, is dropped
     * without error.
     */
    public void save(String key, Object value) {
        if (value instanceof String) {
            // commit writes to disk synchronously on the calling thread.
            mSp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            mSp.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            mSp.edit().putInt(key, (Integer) value).commit();
        }
    }

    public String getString(String key, String value) {
        return mSp.getString(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return mSp.getBoolean(key, value);
    }

    public int getInt(String key, int value) {
        return mSp.getInt(key, value);
    }
}
