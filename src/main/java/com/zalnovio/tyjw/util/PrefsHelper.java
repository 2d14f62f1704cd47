/*
 * Reads and writes string and int values in one private preferences file named "config", opening
 * it lazily on the first call to any method.
 */
package com.zalnovio.tyjw.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * Shared by all callers once set; the Context passed to the first call decides which instance
     * is opened, and later Contexts are not used for that.
     */
    public static SharedPreferences prefs;

    /**
     * synchronized on the class, so the null check and the open happen once even under concurrent
     * calls.
     */
    public static synchronized void putString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously on the calling thread; its success result is
        // discarded.
        prefs.edit().putString(key, value).commit();
    }

    public static synchronized String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        // Returns defaultValue when the key is absent.
        return prefs.getString(key, defaultValue);
    }

    public static synchronized void putInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static synchronized int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        return prefs.getInt(key, defaultValue);
    }

}
