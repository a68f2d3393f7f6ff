package org.telegram.PhoneFormat;

public class LockController {
    /**
     * Same dash-separated string scheme as the hidden list. Every entry equal to the id is
     * removed.
     */
    public static void removeLockId(int type, long id){
        Setting.setLock(type,Setting.removeListEntry(Setting.getLock(type),String.valueOf(id)));
    }
    public static void addLockId(int type, Long id){
        Setting.setLock(type,Setting.getLock(type)+"-"+id);
    }
    /**
     * A whole-entry match, so id 12 does not match a stored "-123".
     */
    public static Boolean containsLockId(int type, Long id){
        String currentLocked = Setting.getLock(type);
        return Setting.listEntries(currentLocked).contains(String.valueOf(id));
    }
}
