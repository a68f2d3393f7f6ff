/*
 * Builds a display name from a user's first and last names through ContactsController.formatName,
 * falling back to the phone with a "+" prefix.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * How a user is named.
 */
public class UserObject {

    /**
     * The user's name, or the phone number when the user has no name.
     */
    public static String getUserName(TLRPC.User user) {
        String name = ContactsController.formatName(user.first_name, user.last_name);
        if (name.length() == 0 && user.phone != null && user.phone.length() != 0) {
            return "+" + user.phone;
        }
        return name;
    }
}
