/*
 * Keeps a per-account list in the quit setting as one string whose entries are joined by "-". Each
 * method reads the stored string through Setting.getQuit, edits it and writes it back with
 * setQuit. Appends add "-" and the value at the end without a duplicate check, so "-7" becomes
 * "-7-9".
 */
package org.telegram.PhoneFormat;

public class QuitController {

    public static void removeLongValue(int currentAccount, long value) {
        String oldValue= Setting.getQuit(currentAccount);
        // Removes every entry equal to the value, with its "-" separator.
        String arrangedValue = Setting.removeListEntry(oldValue, String.valueOf(value));
        Setting.setQuit(currentAccount, arrangedValue);
    }

    /**
     * Long values are written in decimal, and a null Long adds "-null".
     */
    public static void appendLongValue(int currentAccount, Long value) {
        String oldValue = Setting.getQuit(currentAccount);
        oldValue += "-" + value;
        Setting.setQuit(currentAccount, oldValue);
    }

    public static void appendStringValue(int currentAccount, String value) {
        String oldValue = Setting.getQuit(currentAccount);
        oldValue += "-" + value;
        Setting.setQuit(currentAccount, oldValue);
    }

    public static void removeStringValue(int currentAccount, String value) {
        String oldValue= Setting.getQuit(currentAccount);
        String arrangedValue = Setting.removeListEntry(oldValue, value);
        Setting.setQuit(currentAccount, arrangedValue);
    }
}
