/*
 * Stores the application context in a static field when the process starts, before the rest of
 * onCreate runs.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context where the rest of the app reads it.
 */
public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        // Set before loadConfig runs, so code reached from there finds it set.
        applicationContext = getApplicationContext();
        super.onCreate();
        SharedConfig.loadConfig();
    }
}
