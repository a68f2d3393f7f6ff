/*
 * Holds one lazily made instance per account with that account's contact list, plus a static
 * helper that joins a first and last name.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * An account's contacts and the form of a person's name.
 */
public class ContactsController {
    private static final ContactsController[] Instance = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];

    public ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();

    public static synchronized ContactsController getInstance(int num) {
        // num must be below UserConfig.MAX_ACCOUNT_COUNT, or the array access throws.
        if (Instance[num] == null) {
            Instance[num] = new ContactsController();
        }
        return Instance[num];
    }

    /**
     * First and last name joined by a space, leaving out an empty one.
     */
    public static String formatName(String firstName, String lastName) {
        String first = firstName != null ? firstName.trim() : "";
        // Both parts are trimmed first: (" Ann ", null) gives "Ann", and two empty parts give "".
        String last = lastName != null ? lastName.trim() : "";
        if (first.length() != 0 && last.length() != 0) {
            return first + " " + last;
        }
        return first.length() != 0 ? first : last;
    }
}
