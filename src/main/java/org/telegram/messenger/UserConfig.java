/*
 * Keeps one lazily made UserConfig per account index from 0 to MAX_ACCOUNT_COUNT - 1. It reads
 * that account's signed-in user id from the account's own preferences file on every call.
 */
package org.telegram.messenger;

import android.content.Context;

/**
 * Per-account sign-in data, as the sign-in stores it in the account's "userconfig" preferences.
 */
public class UserConfig {
    public static final int MAX_ACCOUNT_COUNT = 3;
    public static int selectedAccount;

    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];
    private final int currentAccount;

    /**
     * Synchronized so two threads asking for the same index get one object; an index outside 0 to
     * 2 throws ArrayIndexOutOfBoundsException.
     */
    public static synchronized UserConfig getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new UserConfig(num);
        }
        return Instance[num];
    }

    private UserConfig(int num) {
        currentAccount = num;
    }

    /**
     * The signed-in user's id ("clientUserId"), 0 while nobody is signed in.
     */
    public int getClientUserId() {
        // Account 0 uses the bare name and the others append their index, so account 2 reads
        // "userconfig2".
        String name = currentAccount == 0 ? "userconfig" : "userconfig" + currentAccount;
        return ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE).getInt("clientUserId", 0);
    }
}
