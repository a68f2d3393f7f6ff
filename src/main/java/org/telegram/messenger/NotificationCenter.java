/*
 * Per-account observer registry: observers register for an int id, and postNotificationName calls
 * each observer of that id synchronously on the posting thread, passing the account number and the
 * args.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * An account's notifications: a post reaches every observer of its id at once.
 */
public class NotificationCenter {
    /**
     * The tabs changed.
     */
    public static final int myUpdateInterfaces = 1;
    /**
     * The proxy status changed; the arguments are the message and the status.
     */
    public static final int myUpdateInterfaces1 = 2;

    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;
    /**
     * Lists are kept after their last observer is removed; an empty list just makes a post do
     * nothing.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public static synchronized NotificationCenter getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new NotificationCenter(num);
        }
        return Instance[num];
    }

    private NotificationCenter(int num) {
        currentAccount = num;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // A second add of the same observer for the same id is ignored, so it is told once per
        // post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that is not in the list does nothing.
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            return;
        }
        // A copy, so an observer may remove itself while it is told.
        ArrayList<NotificationCenterDelegate> targets = new ArrayList<>(list);
        for (int a = 0; a < targets.size(); a++) {
            // args arrive as the same array the caller passed.
            targets.get(a).didReceivedNotification(id, currentAccount, args);
        }
    }
}
