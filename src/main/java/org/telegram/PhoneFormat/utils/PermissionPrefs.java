/*
 * Stores one boolean "Permission" flag in the app's private "Stors" shared preferences. The static
 * getter and setter each open the preferences lazily before use.
 */
package org.telegram.PhoneFormat.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import org.telegram.messenger.ApplicationLoader;

public class PermissionPrefs extends Application {


    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    public static void setPermission(Boolean permission) {
        initPreferences();
        editor.putBoolean("Permission", permission);
        // commit writes synchronously, so the value is stored before the call returns.
        editor.commit();
    }

    public static boolean getPermission() {
        initPreferences();
       // Returns true when no value has ever been saved.
       return preferences.getBoolean("Permission", true);
    }

    private static void initPreferences() {
        try {
            // Opened only once, and the preferences and editor are reused on every later call; if
            // opening throws, the error is logged and both stay null.
            if (preferences == null) {
                preferences = ApplicationLoader.applicationContext.getSharedPreferences("Stors", MODE_PRIVATE);
                editor = preferences.edit();
            }
        }catch (Exception e)
        {
            Log.e("acmelabss", "Setting > setupSetting > error: " + e);
        }
    }
}
