package org.telegram.PhoneFormat;

public class HiddenController {
    /**
     * Ids are kept as one dash-separated string, e.g. "-12-34". This removes every entry equal to
     * the id, with its dash.
     */
    public static void removeHiddenId(int currentAccount, long id){
        Setting.setHidden(currentAccount,Setting.removeListEntry(Setting.getHidden(currentAccount),String.valueOf(id)));
    }
    public static void addHiddenId(int currentAccount, Long id){
        Setting.setHidden(currentAccount,Setting.getHidden(currentAccount)+"-"+id);
    }
    public static void addHiddenTag(int currentAccount, String tag){
        Setting.setHidden(currentAccount,Setting.getHidden(currentAccount)+"-"+tag);
    }
    /**
     * A whole-entry match, so id 12 does not match a stored "-123".
     */
    public static Boolean containsHiddenId(int currentAccount, Long id){
        String currentHidden = Setting.getHidden(currentAccount);
        return Setting.listEntries(currentHidden).contains(String.valueOf(id));
    }
    public static void removeHiddenTag(int currentAccount, String tag){
        Setting.setHidden(currentAccount,Setting.removeListEntry(Setting.getHidden(currentAccount),tag));
    }
}
