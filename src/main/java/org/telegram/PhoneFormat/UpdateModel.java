/*
 * Record of one user change, filled once through the constructor and read through getters.
 */
package org.telegram.PhoneFormat;

/**
 * One recorded change of a user: 1 username, 2 name, 3 photo, 4 phone, with the new value and
 * the time of the change in unix seconds.
 */
public class UpdateModel {
    private final int userId;
    /**
     * The change kind as an int code; nothing here checks its range.
     */
    private final int type;
    private final String name;
    /**
     * Unix seconds kept as text, so a caller must parse it before doing arithmetic on it.
     */
    private final String timestamp;
    private final boolean pending;

    public UpdateModel(int userId, int type, String name, String timestamp, boolean pending) {
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.pending = pending;
    }

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isPending() {
        return pending;
    }
}
