/*
 * Keeps a per-account list of "-"-joined entries in the sponsor setting through Setting.getSponsor
 * and setSponsor. Appends add "-" and the value at the end without a duplicate check, and removals
 * pass the value's text to Setting.removeListEntry.
 */
package org.telegram.PhoneFormat;

public class SponsorController {
    public static void removeSponsorLong(int currentAccount, long value) {
        String oldValue= Setting.getSponsor(currentAccount);
        String arrangedValue = Setting.removeListEntry(oldValue, String.valueOf(value));
        Setting.setSponsor(currentAccount, arrangedValue);
    }
    /**
     * A null Long appends "-null".
     */
    public static void appendSponsorLong(int currentAccount, Long value) {
        String oldValue = Setting.getSponsor(currentAccount);
        oldValue += "-" + value;
        Setting.setSponsor(currentAccount, oldValue);
    }
    public static void appendSponsorString(int currentAccount, String value) {
        String oldValue = Setting.getSponsor(currentAccount);
        oldValue += "-" + value;
        Setting.setSponsor(currentAccount, oldValue);
    }
    public static void removeSponsorString(int currentAccount, String value) {
        String oldValue= Setting.getSponsor(currentAccount);
        String arrangedValue = Setting.removeListEntry(oldValue, value);
        Setting.setSponsor(currentAccount, arrangedValue);
    }
}
