/*
 * Keeps one flag, useSystemEmoji, both in memory and in the private "mainconfig" preferences.
 * loadConfig copies the stored value in, false when absent, so it must run before the field is
 * trusted. Each toggle flips the field and then writes it back.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in the "mainconfig" preferences.
 */
public class SharedConfig {
    public static boolean useSystemEmoji;

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static void loadConfig() {
        useSystemEmoji = getPreferences().getBoolean("useSystemEmoji", false);
    }

    public static void toggleUseSystemEmoji() {
        useSystemEmoji = !useSystemEmoji;
        // commit writes synchronously, so the stored value already matches the field when this
        // returns.
        getPreferences().edit().putBoolean("useSystemEmoji", useSystemEmoji).commit();
    }
}
