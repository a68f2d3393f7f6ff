/*
 * Thin wrapper around one Android database handle: queries come back as SQLiteCursor and
 * statements run directly, in both cases with values passed apart from the SQL text.
 */
package org.telegram.SQLite;

/**
 * The app's database: runs SQL on an Android SQLite database, with the values bound as parameters.
 */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A query whose ? marks take args in order.
     */
    public SQLiteCursor queryFinalized(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int a = 0; a < args.length; a++) {
            // Every arg is bound as text through String.valueOf, so the number 42 is bound as
            // "42".
            values[a] = String.valueOf(args[a]);
        }
        return new SQLiteCursor(database.rawQuery(sql, values));
    }

    /**
     * A statement that returns no rows; a byte[] arg is bound as a blob.
     */
    public void execute(String sql, Object... args) {
        database.execSQL(sql, args);
    }
}
