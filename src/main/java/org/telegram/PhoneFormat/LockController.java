package org.telegram.PhoneFormat;

public class LockController {
    /**
     * Same dash-separated string scheme as the hidden list. Every occurrence of the digits is
     * removed.
     */
    public static void removeLockId(int type, long id){
        Setting.setLock(type,Setting.getLock(type).replace(String.valueOf(id),""));
    }
    public static void addLockId(int type, Long id){
        Setting.setLock(type,Setting.getLock(type)+"-"+id);
    }
    /**
     * A substring match, so id 12 also matches a stored "-123".
     */
    public static Boolean containsLockId(int type, Long id){
        String currentLocked = Setting.getLock(type);
        return currentLocked.toLowerCase().contains(String.valueOf(id));
    }
}
