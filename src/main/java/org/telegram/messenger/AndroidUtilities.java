/*
 * Static helpers that read ApplicationLoader.applicationContext, so they work only after its
 * onCreate has set it; getTypeface keeps one loaded font per asset path for the life of the
 * process.
 */
package org.telegram.messenger;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/**
 * Screen sizes, the UI thread and fonts.
 */
public class AndroidUtilities {
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    /**
     * Density-independent pixels in screen pixels, rounded up.
     */
    public static int dp(float value) {
        // Zero returns before the context is read.
        if (value == 0) {
            return 0;
        }
        // With density 2.75, dp(10) is 27.5, rounded up to 28; a negative value rounds toward
        // zero.
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        // Always posted, even from the main thread, so the runnable runs later and never inside
        // this call.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The font at assetPath in the app's assets, loaded once; null gives the app's default face.
     */
    public static Typeface getTypeface(String assetPath) {
        if (assetPath == null) {
            return Typeface.DEFAULT;
        }
        // The look-up and the put share one lock, so two threads asking for a new path load it
        // only once.
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                typefaceCache.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /**
     * The same for the secondary face, which this app takes from the same fonts.
     */
    public static Typeface getTypeface1(String assetPath) {
        return getTypeface(assetPath);
    }

    /**
     * The side in pixels of the photo size that downloads pick.
     */
    public static int getPhotoSize() {
        return 1280;
    }
}
