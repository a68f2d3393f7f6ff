/*
 * Keeps the app's extra user settings in an Android SharedPreferences store named "myconfig" and
 * copies most of them into public static fields, so other code can read a setting without a
 * lookup. When the class loads, the field initializers and then the static block read each key
 * with a hard-coded default. After that, setInt, setString and setBoolean each write one key
 * synchronously and then call reloadSettings to refresh the copied fields. remove deletes a key
 * without refreshing anything, while getBookmarkDialog and hasKey query the store directly.
 */
package org.telegram.PhoneFormat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.telegram.messenger.ApplicationLoader;

/**
 * Every member is static and there is no instance state. Each field is a snapshot taken from
 * preferences at load time or at the last setter call, so assigning a field directly changes
 * memory only and is overwritten by the next reloadSettings.
 */
public class MyConfig {
    /**
     * Declared first because the initializers of voiceSpeed, transposeSemitone and the three tab
     * strings read it during class initialization, which runs in textual order.
     * ApplicationLoader.applicationContext must already be non-null when this class is first
     * touched, or initialization fails while dereferencing it.
     */
    public static SharedPreferences preferences =
            ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    public static boolean showRecentChatsBar;
    public static boolean showFloatingDateView;
    public static boolean showAvatarInNotificationBar;

    public static boolean adsBlocker;
    public static boolean persianDate;
    public static boolean enable24HourFormat;
    public static int fontType;
    public static boolean actionShadow;
    public static boolean specificContact;
    public static String privacyPolicyLink;
    public static int contactAvatarTouch;
    public static int groupAvatarTouch;
    public static boolean keepFileName;
    public static boolean mutualContact;
    public static boolean dontHideStab;
    public static boolean drawingFeature;
    public static boolean useFrontSpeakerOnProximitySensorTouched;
    public static boolean showMessageMenuIcons;
    public static boolean showPhotoSize;
    public static boolean showVoiceSize;
    public static boolean showMusicSize;
    public static boolean showReplyToButton;
    public static boolean showMarkAsReadButton;
    public static boolean dontCloseContactsPage;
    public static boolean showPhoneBookInShareAlert;
    public static boolean enableMultiForward;
    public static boolean notQuoteForward;
    public static boolean showGifAsVideo;
    public static boolean useInternalVideoPlayer;
    public static boolean dontHideBottomTabEmoji;
    public static boolean limitTabsCounters;
    public static boolean showCameraInChatAttach;
    public static int voiceChangerType;
    /**
     * Read here and again in the static block with the same key and default, so the final value
     * after loading comes from the later read. Both reads agree unless the store changes between
     * them.
     */
    public static int voiceSpeed = preferences.getInt("voice_speed", 1);
    public static int transposeSemitone = preferences.getInt("transpose_semitone", 5);
    public static boolean nicePopup;
    public static int niceWrite;
    public static boolean lockMode;
    public static boolean hiddenShareAlert;
    public static boolean tabs;
    public static boolean saTabs;
    public static boolean swipeTabs;
    public static boolean changeTabTitle;
    public static boolean hideTabs;
    public static boolean moveTabs;
    public static int tabsHeight;
    public static boolean tabsCounter;
    public static boolean tabsCountChats;
    public static boolean tabsOnlyNotMuted;
    /**
     * The three tab strings are loaded only by these initializers and by reloadSettings, not by
     * the static block. Each falls back to "all" when its key has never been written.
     */
    public static String defaultTab = preferences.getString("default_tab", "all");
    public static String selectedTab = preferences.getString("selected_tab", "all");
    public static String shDefaultTab = preferences.getString("sh_default_tab", "all");
    /**
     * Opens the same "myconfig" file in the same private mode as preferences, so it sees the same
     * keys.
     */
    public static SharedPreferences cachedPreferences =
            ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);

    public static boolean downloadRunning, downloadReceiver, enableBannerAds, downloadDwifi, downloadJustToday;

    /**
     * Download window bounds kept as separate hour and minute values. When their keys are absent,
     * the defaults come from the clock at the moment of reading.
     */
    public static int downloadStartHour, downloadStartMinute, downloadEndHour, downloadEndMinute;

    /**
     * One flag per weekday; each defaults to true when its key is absent.
     */
    public static boolean dmSaturday, dmSunday, dmMonday, dmTuesday, dmWednesday, dmThursday, dmFriday;

    /**
     * Builds a per-dialog key by appending the id to a fixed prefix. For example, dialogId -1001
     * gives "bookmark_dlg_-1001", with the minus sign kept. Returns -1 when no value is stored
     * under that key.
     */
    public static int getBookmarkDialog(long dialogId) {
        return preferences.getInt("bookmark_dlg_" + dialogId, -1);
    }

    static {
        // Runs once, after every field initializer above, so a field read both here and in an
        // initializer ends with this block's value. Each call's second argument is the value used
        // when the key is missing.
        enableBannerAds = preferences.getBoolean("enable_banner_ads", true);
        useInternalVideoPlayer = preferences.getBoolean("use_internal_video_player", true);
        showFloatingDateView = preferences.getBoolean("show_floating_date_view", true);
        dontHideBottomTabEmoji = preferences.getBoolean("dont_hide_bottom_tab_emoji", false);
        showAvatarInNotificationBar = preferences.getBoolean("show_avatar_in_notification_bar", true);
        limitTabsCounters = preferences.getBoolean("limit_tabs_counters", true);
        showCameraInChatAttach = preferences.getBoolean("show_camera_in_chat_attach", true);
        voiceChangerType = preferences.getInt("voice_changer_type", 0);
        voiceSpeed = preferences.getInt("voice_speed", 1);
        transposeSemitone = preferences.getInt("transpose_semitone", 5);
        nicePopup = preferences.getBoolean("nice_popup", true);
        niceWrite = preferences.getInt("nicewrite", 0);
        lockMode = preferences.getBoolean("lock_mode", false);
        hiddenShareAlert = preferences.getBoolean("hidden_sharealert", true);
        tabs = preferences.getBoolean("tabs", true);
        saTabs = preferences.getBoolean("sa_tabs", true);
        swipeTabs = preferences.getBoolean("swipe_tabs", true);
        changeTabTitle = preferences.getBoolean("change_tab_title", true);
        hideTabs = preferences.getBoolean("hide_tabs", false);
        moveTabs = preferences.getBoolean("move_tabs", false);
        tabsHeight = preferences.getInt("tabs_height", 45);
        tabsCounter = preferences.getBoolean("tabs_counter", true);
        tabsCountChats = preferences.getBoolean("tabs_count_chats", false);
        tabsOnlyNotMuted = preferences.getBoolean("tabs_only_not_muted", false);

        downloadRunning = preferences.getBoolean("download_running", false);
        adsBlocker = preferences.getBoolean("ads_blocker", false);
        downloadReceiver = preferences.getBoolean("download_receiver", false);
        persianDate = preferences.getBoolean("persian_date", true);
        enable24HourFormat = preferences.getBoolean("enable24HourFormat", true);
        downloadDwifi = preferences.getBoolean("download_dwifi", false);
        fontType = preferences.getInt("font_type", 3);
        actionShadow = preferences.getBoolean("action_shadow", true);
        specificContact = preferences.getBoolean("specific_contact", false);
        contactAvatarTouch = preferences.getInt("contact_avatar_touch", 3);
        groupAvatarTouch = preferences.getInt("group_avatar_touch", 2);
        keepFileName = preferences.getBoolean("keep_file_name", true);
        mutualContact = preferences.getBoolean("mutual_contact", true);
        dontHideStab = preferences.getBoolean("dont_hide_stab", true);
        drawingFeature = preferences.getBoolean("drawing_feature", true);
        useFrontSpeakerOnProximitySensorTouched = preferences.getBoolean("use_front_speaker_on_proximity_sensor_touched", true);
        showMessageMenuIcons = preferences.getBoolean("show_message_menu_icons", true);
        showRecentChatsBar = preferences.getBoolean("show_recent_chats_bar", false);
        showPhotoSize = preferences.getBoolean("show_photo_size", false);
        showVoiceSize = preferences.getBoolean("show_voice_size", true);
        showMusicSize = preferences.getBoolean("show_music_size", true);
        showReplyToButton = preferences.getBoolean("show_reply_to_button", true);
        showMarkAsReadButton = preferences.getBoolean("show_mark_as_read_button", true);
        dontCloseContactsPage = preferences.getBoolean("dont_close_contacts_page", true);
        showPhoneBookInShareAlert = preferences.getBoolean("show_phone_book_in_share_alert", true);
        enableMultiForward = preferences.getBoolean("enable_multi_forward", true);
        notQuoteForward = preferences.getBoolean("not_quote_forward", false);
        showGifAsVideo = preferences.getBoolean("show_gif_as_video", true);

        downloadJustToday = preferences.getBoolean("download_just_today", true);
        // Each default calls Calendar.getInstance() separately, so with no stored keys, start and
        // end both equal the current time. For example, loading at 14:30 gives start 14:30 and end
        // 14:30.
        downloadStartHour = preferences.getInt("download_shour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadStartMinute = preferences.getInt("download_sminute", Calendar.getInstance().get(Calendar.MINUTE));
        downloadEndHour = preferences.getInt("download_ehour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadEndMinute = preferences.getInt("download_eminute", Calendar.getInstance().get(Calendar.MINUTE));

        dmSaturday = preferences.getBoolean("dm_saturday", true);
        dmSunday = preferences.getBoolean("dm_sunday", true);
        dmMonday = preferences.getBoolean("dm_monday", true);
        dmTuesday = preferences.getBoolean("dm_tuesday", true);
        dmWednesday = preferences.getBoolean("dm_wednesday", true);
        dmThursday = preferences.getBoolean("dm_thursday", true);
        dmFriday = preferences.getBoolean("dm_friday", true);

        // Uses the built-in default address until the key has been written.
        privacyPolicyLink = preferences.getString("privacy_policy_link", "https://telegram.org/privacy");

        // These keys are read but their values are not kept
        preferences.getBoolean("exact_count", true);
        preferences.getBoolean("suggest_stickers", true);
        preferences.getBoolean("disable_call_feature", false);
        preferences.getBoolean("hide_refresh_proxy_icon_in_chat", false);
        preferences.getBoolean("mute_proxy_dialog_channel", true);
        preferences.getBoolean("fav_auto_download", false);
        preferences.getBoolean("unread_filter", false);
    }

    /**
     * Hands out the live store itself. Writes made through its editor skip reloadSettings, so the
     * static fields keep their old values until one of the setters below runs.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Writes with commit, which finishes the write before returning, so reloadSettings sees the
     * new value. A key stored as an int must also be read with getInt; SharedPreferences throws
     * ClassCastException when a reader asks for a different type than the one stored.
     */
    public static void setInt(String key, int val) {
        preferences.edit().putInt(key, val).commit();
        reloadSettings();
    }

    /**
     * Same write-then-reload order as setInt, for string keys. Among the strings, only the three
     * tab strings and privacyPolicyLink are refreshed into fields.
     */
    public static void setString(String key, String val) {
        preferences.edit().putString(key, val).commit();
        reloadSettings();
    }

    /**
     * Same write-then-reload order as setInt, for boolean keys. A key that reloadSettings does not
     * read is still persisted, but no static field changes.
     */
    public static void setBoolean(String key, boolean val) {
        preferences.edit().putBoolean(key, val).commit();
        reloadSettings();
    }

    /**
     * Reports whether a value is actually stored, so callers can tell a written value from the
     * default that the getters fall back to.
     */
    public static boolean hasKey(String key) {
        return preferences.contains(key);
    }

    /**
     * Re-reads every mirrored field with the same keys and defaults as the load-time code, so a
     * field's value never depends on whether it came from loading or from a reload. It runs after
     * every setter call, whichever key changed. When adding a setting, give it the same key and
     * default here and in the static block, or its field will differ between load time and the
     * first setter call.
     */
    private static void reloadSettings() {
        adsBlocker = preferences.getBoolean("ads_blocker", false);
        persianDate = preferences.getBoolean("persian_date", true);
        enable24HourFormat = preferences.getBoolean("enable24HourFormat", true);
        fontType = preferences.getInt("font_type", 3);
        preferences.getBoolean("exact_count", true);
        actionShadow = preferences.getBoolean("action_shadow", true);
        specificContact = preferences.getBoolean("specific_contact", false);
        contactAvatarTouch = preferences.getInt("contact_avatar_touch", 3);
        groupAvatarTouch = preferences.getInt("group_avatar_touch", 2);
        keepFileName = preferences.getBoolean("keep_file_name", true);
        mutualContact = preferences.getBoolean("mutual_contact", true);
        dontHideStab = preferences.getBoolean("dont_hide_stab", true);
        drawingFeature = preferences.getBoolean("drawing_feature", true);
        preferences.getBoolean("suggest_stickers", true);
        preferences.getBoolean("disable_call_feature", false);
        useFrontSpeakerOnProximitySensorTouched = preferences.getBoolean("use_front_speaker_on_proximity_sensor_touched", true);
        showMessageMenuIcons = preferences.getBoolean("show_message_menu_icons", true);
        showRecentChatsBar = preferences.getBoolean("show_recent_chats_bar", false);
        showPhotoSize = preferences.getBoolean("show_photo_size", false);
        showVoiceSize = preferences.getBoolean("show_voice_size", true);
        showMusicSize = preferences.getBoolean("show_music_size", true);
        showReplyToButton = preferences.getBoolean("show_reply_to_button", true);
        showMarkAsReadButton = preferences.getBoolean("show_mark_as_read_button", true);
        dontCloseContactsPage = preferences.getBoolean("dont_close_contacts_page", true);
        showPhoneBookInShareAlert = preferences.getBoolean("show_phone_book_in_share_alert", true);
        enableMultiForward = preferences.getBoolean("enable_multi_forward", true);
        notQuoteForward = preferences.getBoolean("not_quote_forward", false);
        showGifAsVideo = preferences.getBoolean("show_gif_as_video", true);
        useInternalVideoPlayer = preferences.getBoolean("use_internal_video_player", true);
        showFloatingDateView = preferences.getBoolean("show_floating_date_view", true);
        dontHideBottomTabEmoji = preferences.getBoolean("dont_hide_bottom_tab_emoji", false);
        preferences.getBoolean("hide_refresh_proxy_icon_in_chat", false);
        showAvatarInNotificationBar = preferences.getBoolean("show_avatar_in_notification_bar", true);
        preferences.getBoolean("mute_proxy_dialog_channel", true);
        limitTabsCounters = preferences.getBoolean("limit_tabs_counters", true);
        showCameraInChatAttach = preferences.getBoolean("show_camera_in_chat_attach", true);
        voiceChangerType = preferences.getInt("voice_changer_type", 0);
        voiceSpeed = preferences.getInt("voice_speed", 1);
        transposeSemitone = preferences.getInt("transpose_semitone", 5);
        nicePopup = preferences.getBoolean("nice_popup", true);
        niceWrite = preferences.getInt("nicewrite", 0);
        lockMode = preferences.getBoolean("lock_mode", false);
        hiddenShareAlert = preferences.getBoolean("hidden_sharealert", true);
        tabs = preferences.getBoolean("tabs", true);
        saTabs = preferences.getBoolean("sa_tabs", true);
        swipeTabs = preferences.getBoolean("swipe_tabs", true);
        changeTabTitle = preferences.getBoolean("change_tab_title", true);
        hideTabs = preferences.getBoolean("hide_tabs", false);
        moveTabs = preferences.getBoolean("move_tabs", false);
        tabsHeight = preferences.getInt("tabs_height", 45);
        preferences.getBoolean("fav_auto_download", false);
        tabsCounter = preferences.getBoolean("tabs_counter", true);
        tabsCountChats = preferences.getBoolean("tabs_count_chats", false);
        tabsOnlyNotMuted = preferences.getBoolean("tabs_only_not_muted", false);
        preferences.getBoolean("unread_filter", false);
        // Unlike the static block, this method also refreshes the three tab strings, so they pick
        // up changes made through setString.
        defaultTab = preferences.getString("default_tab", "all");
        selectedTab = preferences.getString("selected_tab", "all");
        shDefaultTab = preferences.getString("sh_default_tab", "all");

        downloadRunning = preferences.getBoolean("download_running", false);
        downloadReceiver = preferences.getBoolean("download_receiver", false);
        enableBannerAds = preferences.getBoolean("enable_banner_ads", true);
        downloadDwifi = preferences.getBoolean("download_dwifi", false);
        downloadJustToday = preferences.getBoolean("download_just_today", true);
        // With no stored value, these defaults are taken again at every reload. An unsaved window
        // therefore follows the clock: reloading at 09:05 resets start and end to 09 and 05.
        downloadStartHour = preferences.getInt("download_shour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadStartMinute = preferences.getInt("download_sminute", Calendar.getInstance().get(Calendar.MINUTE));
        downloadEndHour = preferences.getInt("download_ehour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadEndMinute = preferences.getInt("download_eminute", Calendar.getInstance().get(Calendar.MINUTE));

        dmSaturday = preferences.getBoolean("dm_saturday", true);
        dmSunday = preferences.getBoolean("dm_sunday", true);
        dmMonday = preferences.getBoolean("dm_monday", true);
        dmTuesday = preferences.getBoolean("dm_tuesday", true);
        dmWednesday = preferences.getBoolean("dm_wednesday", true);
        dmThursday = preferences.getBoolean("dm_thursday", true);
        dmFriday = preferences.getBoolean("dm_friday", true);

        // Refreshed last, after the download and weekday fields; nothing in this method depends on
        // that order.
        privacyPolicyLink = preferences.getString("privacy_policy_link", "https://telegram.org/privacy");
    }

    /**
     * Commits the removal but does not call reloadSettings, so the matching static field keeps its
     * previous value. Only the next setter call resets it to the default.
     */
    public static void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
