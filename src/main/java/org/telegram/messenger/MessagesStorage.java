/*
 * One instance per account owns that account's database file and a background queue; getDatabase
 * opens the file lazily, makes sure the my_idm table exists, and hands out the same wrapper until
 * the application context changes.
 */
package org.telegram.messenger;

import android.content.Context;

import org.telegram.SQLite.SQLiteDatabase;

/**
 * An account's local database and the queue its work runs on.
 */
public class MessagesStorage {
    private static final MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;
    /**
     * Each account's instance has its own thread, all named "storageQueue".
     */
    private final DispatchQueue storageQueue = new DispatchQueue("storageQueue");
    private SQLiteDatabase database;
    private Context databaseContext;

    public static synchronized MessagesStorage getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesStorage(num);
        }
        return Instance[num];
    }

    private MessagesStorage(int num) {
        currentAccount = num;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    /**
     * Opens the account's database on first use, with its my_idm table of stored messages (mid,
     * uid, date, the serialized message). A new application context (a new start of the app in
     * the same process) opens the file of its own.
     */
    public synchronized SQLiteDatabase getDatabase() {
        Context context = ApplicationLoader.applicationContext;
        if (database == null || databaseContext != context) {
            // Account 0 uses cache4.db and account 2 uses cache4_2.db, so accounts never share a
            // file.
            String name = currentAccount == 0 ? "cache4.db" : "cache4_" + currentAccount + ".db";
            database = new SQLiteDatabase(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
            // IF NOT EXISTS lets this run on every open of an existing file.
            database.execute("CREATE TABLE IF NOT EXISTS my_idm(mid INTEGER PRIMARY KEY, uid INTEGER, date INTEGER, data BLOB)");
            // Recorded only after the table exists, so a failed open is tried again on the next
            // call.
            databaseContext = context;
        }
        return database;
    }
}
