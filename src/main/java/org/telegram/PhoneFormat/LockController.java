package org.telegram.PhoneFormat;

public class LockController {
    /**
     * Same dash-separated string scheme as the hidden list. Every entry equal to the id is
     * removed.
     */
    public static void removeLockId(int currentAccount, long id){
        Setting.setLock(currentAccount,Setting.removeListEntry(Setting.getLock(currentAccount),String.valueOf(id)));
    }
    public static void addLockId(int currentAccount, Long id){
        Setting.setLock(currentAccount,Setting.getLock(currentAccount)+"-"+id);
    }
    /**
     * A whole-entry match, so id 12 does not match a stored "-123".
     */
    public static Boolean containsLockId(int currentAccount, Long id){
        String currentLocked = Setting.getLock(currentAccount);
        return Setting.listEntries(currentLocked).contains(String.valueOf(id));
    }
}
