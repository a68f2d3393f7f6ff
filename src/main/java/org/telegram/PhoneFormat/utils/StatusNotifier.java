/*
 * Broadcasts a proxy status change, with an optional message, through the selected account's
 * NotificationCenter under the myUpdateInterfaces1 event.
 */
package org.telegram.PhoneFormat.utils;

import android.content.Context;
import android.util.Log;

import org.telegram.PhoneFormat.app.proxy.ProxyManager;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public class StatusNotifier {

    private Context context;

    public StatusNotifier(Context context) {
        this.context = context;
    }

     /**
      * Sends an empty string, so listeners always get a non-null message.
      */
     public void postUpdate(ProxyManager.ProxyStatus status) {
        postUpdateWithMessage(status, "");
    }

    public void postUpdateWithMessage(ProxyManager.ProxyStatus status, String message) {
        try {
            Log.d("STATUSB", "" + message);
            // Listeners receive the message first and then the status; any exception is logged and
            // not rethrown.
            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.myUpdateInterfaces1, message, status);
        } catch (Exception e) {
            Log.e("acmelabmb", "Push > getMessage > error :", e);
        }
    }
}
