/*
 * Wraps an Android Cursor so callers step through rows with next and read columns by zero-based
 * index; dispose must be called when done, to close the cursor.
 */
package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * The rows of a query, read one at a time.
 */
public class SQLiteCursor {
    private final Cursor cursor;

    public SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Moves to the next row; false when there is none.
     */
    public boolean next() {
        return cursor.moveToNext();
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    /**
     * The column's bytes, or null for a null column.
     */
    public NativeByteBuffer byteBufferValue(int column) {
        if (cursor.isNull(column)) {
            return null;
        }
        // Each call builds a new NativeByteBuffer from the column's blob.
        return new NativeByteBuffer(cursor.getBlob(column));
    }

    public void dispose() {
        cursor.close();
    }
}
