package app.base.receiver;

import android.content.BroadcastReceiver;

/**
 * Broadcast receiver base that the app's receivers extend.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
}
