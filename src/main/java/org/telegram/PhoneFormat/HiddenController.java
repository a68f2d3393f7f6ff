package org.telegram.PhoneFormat;

public class HiddenController {
    /**
     * Ids are kept as one dash-separated string, e.g. "-12-34". This removes every entry equal to
     * the id, with its dash.
     */
    public static void removeHiddenId(int type, long id){
        Setting.setHidden(type,Setting.removeListEntry(Setting.getHidden(type),String.valueOf(id)));
    }
    public static void addHiddenId(int type, Long id){
        Setting.setHidden(type,Setting.getHidden(type)+"-"+id);
    }
    public static void addHiddenTag(int type, String tag){
        Setting.setHidden(type,Setting.getHidden(type)+"-"+tag);
    }
    /**
     * A whole-entry match, so id 12 does not match a stored "-123".
     */
    public static Boolean containsHiddenId(int type, Long id){
        String currentHidden = Setting.getHidden(type);
        return Setting.listEntries(currentHidden).contains(String.valueOf(id));
    }
    public static void removeHiddenTag(int type, String tag){
        Setting.setHidden(type,Setting.removeListEntry(Setting.getHidden(type),tag));
    }
}
