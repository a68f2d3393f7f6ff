/*
 * Keeps each account's dialog tabs in a SQLite file, one row per tab, and hands them back as
 * TabsView.Tab objects. The open helper creates the table on first use. open must run before any
 * other call, since getTabs, clearTabs and insertTab all use the database it sets. Saving a new
 * order means clearTabs for the account, then insertTab for each tab in turn, because getTabs
 * returns rows in insert order.
 */
package org.telegram.PhoneFormat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's tabs store: each account's dialog tabs in stored order, in the SQLite table "tabs".
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * The order here is the tab order of the fallback set.
     */
    private static final String[] DEFAULT_TABS = {"all", "unread", "favorite", "contact", "group", "sgroup", "channel", "bot"};

    /**
     * Null until open is called.
     */
    private SQLiteDatabase database;

    public DBHelper(Context context) {
        super(context, "tabs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tabs (account INTEGER, tab_id TEXT, icon TEXT, tab_index INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    /**
     * The account's tabs in the order they were inserted; with none stored, the default set, each
     * shown (index 1) with its icon drawable "tab_" plus the id.
     */
    public ArrayList<TabsView.Tab> getTabs(int account) {
        ArrayList<TabsView.Tab> tabs = new ArrayList<>();
        // ORDER BY rowid returns rows in insert order, which is the only order kept; tab_index is
        // not used for sorting.
        Cursor cursor = database.rawQuery("SELECT tab_id, icon, tab_index FROM tabs WHERE account = ? ORDER BY rowid", new String[]{String.valueOf(account)});
        try {
            while (cursor.moveToNext()) {
                tabs.add(new TabsView.Tab(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        // An account whose rows were all cleared gets the defaults too, so a stored empty tab list
        // is not possible.
        if (tabs.isEmpty()) {
            for (String id : DEFAULT_TABS) {
                tabs.add(new TabsView.Tab(id, "tab_" + id, 1));
            }
        }
        return tabs;
    }

    public void clearTabs(int account) {
        database.delete("tabs", "account = ?", new String[]{String.valueOf(account)});
    }

    public void insertTab(int account, String id, String iconName, int index) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("tab_id", id);
        values.put("icon", iconName);
        values.put("tab_index", index);
        database.insert("tabs", null, values);
    }
}
