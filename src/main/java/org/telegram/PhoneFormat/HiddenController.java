package org.telegram.PhoneFormat;

public class HiddenController {
    /**
     * Ids are kept as one dash-separated string, e.g. "-12-34". This removes every occurrence of
     * the digits and leaves the dash behind.
     */
    public static void removeHiddenId(int type, long id){
        Setting.setHidden(type,Setting.getHidden(type).replace(String.valueOf(id),""));
    }
    public static void addHiddenId(int type, Long id){
        Setting.setHidden(type,Setting.getHidden(type)+"-"+id);
    }
    public static void addHiddenTag(int type, String tag){
        Setting.setHidden(type,Setting.getHidden(type)+"-"+tag);
    }
    /**
     * A substring match on the whole list, so id 12 also matches a stored "-123".
     */
    public static Boolean containsHiddenId(int type, Long id){
        String currentHidden = Setting.getHidden(type);
        return currentHidden.toLowerCase().contains(String.valueOf(id));
    }
    public static void removeHiddenTag(int type, String tag){
        Setting.setHidden(type,Setting.getHidden(type).replace(tag,""));
    }
}
