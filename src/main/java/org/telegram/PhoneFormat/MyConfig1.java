/*
 * Holds the app's settings as public static fields loaded from a private SharedPreferences file
 * named "myconfig", so other code can read a setting as a plain field without going to storage.
 * Each field is filled once, in declaration order, when the class is first used. Each put method
 * writes one key, commits it, then calls reloadSettings, which reads every field again so the
 * fields match storage after that put. A key that was never written yields the default passed next
 * to it, and each default is written twice: once in the declarations and once in reloadSettings.
 * Bookmark positions are not kept in fields; they are stored under per-dialog keys and read
 * through getBookmarkPosition.
 */
package org.telegram.PhoneFormat;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.telegram.messenger.ApplicationLoader;

public class MyConfig1 {

    /**
     * Prefix for per-dialog bookmark keys. The dialog ID is appended as a decimal number, so
     * dialog 12345 maps to bookmark_dlg_12345, and a negative ID keeps its minus sign, as in
     * bookmark_dlg_-42.
     */
    public final static String BOOKMARK_DIALOG_SET = "bookmark_dlg_";
    /**
     * Must stay the first static field, because every initializer below reads from it and static
     * fields are set in textual order. It is built when the class is first touched, so
     * ApplicationLoader.applicationContext must already be set by then. Otherwise class
     * initialization fails and every later use of the class fails with it.
     */
    public static SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Activity.MODE_PRIVATE);

    /**
     * A missing key yields the second argument. On a fresh install adsBlocker therefore starts
     * false and persianDate starts true, and both change only after a value is stored and
     * reloaded.
     */
    public static boolean adsBlocker = prefs.getBoolean("ads_blocker", false);
    public static boolean persianDate = prefs.getBoolean("persian_date", true);
    public static boolean enable24HourFormat = prefs.getBoolean("enable24HourFormat", true);
    /**
     * No range check is applied on read. Any int stored under font_type, including zero or a
     * negative value, becomes fontType as is; 3 is used only while the key is absent.
     */
    public static int fontType = prefs.getInt("font_type", 3);
    public static boolean actionShadow = prefs.getBoolean("action_shadow", true);
    public static boolean specificContact = prefs.getBoolean("specific_contact", false);

    /**
     * The two touch settings have different defaults, 3 and 2. An unset contact value and an unset
     * group value therefore differ even though both keys are absent.
     */
    public static int contactAvatarTouch = prefs.getInt("contact_avatar_touch", 3);
    public static int groupAvatarTouch = prefs.getInt("group_avatar_touch", 2);
    public static boolean keepFileName = prefs.getBoolean("keep_file_name", true);
    public static boolean mutualContact = prefs.getBoolean("mutual_contact", true);
    public static boolean dontHideStab = prefs.getBoolean("dont_hide_stab", true);
    public static boolean drawingFeature = prefs.getBoolean("drawing_feature", true);

    public static boolean useFrontSpeakerOnProximitySensorTouched = prefs.getBoolean("use_front_speaker_on_proximity_sensor_touched", true);
    public static boolean showMessageMenuIcons = prefs.getBoolean("show_message_menu_icons", true);

    public static boolean showRecentChatsBar = prefs.getBoolean("show_recent_chats_bar", false);
    public static boolean showPhotoSize = prefs.getBoolean("show_photo_size", false);
    public static boolean showVoiceSize = prefs.getBoolean("show_voice_size", true);
    public static boolean showMusicSize = prefs.getBoolean("show_music_size", true);

    public static boolean showReplyToButton = prefs.getBoolean("show_reply_to_button", true);
    public static boolean showMarkAsReadButton = prefs.getBoolean("show_mark_as_read_button", true);
    public static boolean dontCloseContactsPage = prefs.getBoolean("dont_close_contacts_page", true);
    public static boolean showPhoneBookInShareAlert = prefs.getBoolean("show_phone_book_in_share_alert", true);

    public static boolean useInternalVideoPlayer = prefs.getBoolean("use_internal_video_player", true);
    public static boolean showFloatingDateView = prefs.getBoolean("show_floating_date_view", true);
    public static boolean dontHideBottomTabEmoji = prefs.getBoolean("dont_hide_bottom_tab_emoji", false);

    public static boolean showAvatarInNotificationBar = prefs.getBoolean("show_avatar_in_notification_bar", true);
    public static boolean limitTabsCounters = prefs.getBoolean("limit_tabs_counters", true);
    public static boolean showCameraInChatAttach = prefs.getBoolean("show_camera_in_chat_attach", true);

    public static boolean enableVibrate = prefs.getBoolean("enable_vibrate", true);
    public static boolean hideFloatingButton = prefs.getBoolean("hide_floating_button", false);
    public static boolean showDownloadPercentage = prefs.getBoolean("show_download_percentage", true);

    public static boolean enableAddToDownloads = prefs.getBoolean("enable_add_to_downloads", true);
    public static boolean enableCopyPortionOfText = prefs.getBoolean("enable_copy_portion_of_text", true);
    public static boolean enableCopyLink = prefs.getBoolean("enable_copy_link", true);
    public static boolean enableForwardNoQuote = prefs.getBoolean("enable_forward_no_quote", true);
    public static boolean enableAdvancedForward = prefs.getBoolean("enable_advanced_forward", true);
    public static boolean enableAddToSavedMessages = prefs.getBoolean("enable_add_to_saved_messages", true);
    public static boolean enableDelete = prefs.getBoolean("enable_delete", true);
    public static boolean enableAddBookmark = prefs.getBoolean("enable_add_bookmark", true);
    public static boolean enableChangeChatBackground = prefs.getBoolean("enable_change_chat_background", true);
    public static boolean enableFastDelete = prefs.getBoolean("enable_fast_delete", true);
    public static boolean enableGoToFirstMessage = prefs.getBoolean("enable_go_to_first_message", true);
    public static boolean enableGoToBookmark = prefs.getBoolean("enable_go_to_bookmark", true);
    public static boolean enableTextNicer = prefs.getBoolean("enable_text_nicer", true);
    public static boolean enableVoiceChanger = prefs.getBoolean("enable_voice_changer", true);
    public static boolean enableGlobalAds = prefs.getBoolean("enable_global_ads", true);
    public static boolean enableGiftAds = prefs.getBoolean("enable_gift_ads", false);

    public static boolean showProxySponsorInChannelTab = prefs.getBoolean("show_proxy_sponsor_in_channel_tab", true);
    public static boolean showProxyRefreshInChat = prefs.getBoolean("show_proxy_refresh_in_chat", true);
    public static boolean joinSupportChannelInDialogsActivity = prefs.getBoolean("join_support_channel_in_dialogs_activity", true);
    public static boolean enableBannerAds = prefs.getBoolean("enable_banner_ads", true);
    public static boolean showBannerAdsInSuperGroup = prefs.getBoolean("show_banner_ads_in_super_group", false);
    public static boolean showBannerAdsDefault = prefs.getBoolean("show_banner_ads_default", false);
    public static boolean setBackgroundForBannerAds = prefs.getBoolean("set_background_for_banner_ads", true);
    public static boolean enableInterstitialAds = prefs.getBoolean("enable_interstitial_ads", true);
    public static boolean showAdsForGhostOn = prefs.getBoolean("show_ads_for_ghost_on", false);
    public static boolean showAdsForGhostOff = prefs.getBoolean("show_ads_for_ghost_off", false);

    public static boolean showUpdateDialog = prefs.getBoolean("show_update_dialog", false);
    public static boolean cancelableUpdateDialog = prefs.getBoolean("cancelable_update_dialog", true);
    public static boolean enableNegativeButtonUpdate = prefs.getBoolean("enable_negative_button_update", true);

    public static boolean bannerAdsSizeSmart = prefs.getBoolean("banner_ads_size_smart", false);
    public static boolean showBannerAdsRandom = prefs.getBoolean("show_banner_ads_random", true);
    public static boolean enableInfoProxyList = prefs.getBoolean("enable_info_proxy_list", false);
    public static boolean enableSetTextProxyList = prefs.getBoolean("enable_set_text_proxy_list", false);

    /**
     * A stored string always wins over this default, whatever its content. The default applies
     * only while the key is absent.
     */
    public static String privacyPolicyLink = prefs.getString("privacy_policy_link", "https://policy.example/privacy");

    /**
     * These counts and intervals come back exactly as stored. Nothing here rejects zero or
     * negative values, so any code that uses them as a divisor or a loop step has to handle those
     * cases itself.
     */
    public static int maxNumberForRandomBanner = prefs.getInt("max_number_for_random_banner", 2);
    public static int showBannerAdsEvery = prefs.getInt("show_banner_ads_every", 1);
    public static int showInterstitialAdsEvery = prefs.getInt("show_interstitial_ads_every", 5);
    public static int atLeastVersionCodeUpdate = prefs.getInt("at_least_version_code_update", 10);
    public static int bannerRow = prefs.getInt("banner_row", 5);

    /**
     * voiceChangerType, voiceSpeed and transposeSemitone are plain ints read as stored. 0, 1 and 5
     * are used only when each key is absent.
     */
    public static int voiceChangerType = prefs.getInt("voice_changer_type", 0);
    public static int voiceSpeed = prefs.getInt("voice_speed", 1);
    public static int transposeSemitone = prefs.getInt("transpose_semitone", 5);

    public static boolean nicePopup = prefs.getBoolean("nice_popup", false);
    public static int niceWrite = prefs.getInt("nicewrite", 0);
    public static boolean lockMode = prefs.getBoolean("lock_mode", false);
    public static boolean tabs = prefs.getBoolean("tabs", true);
    public static boolean saTabs = prefs.getBoolean("sa_tabs", true);
    public static boolean swipeTabs = prefs.getBoolean("swipe_tabs", true);
    public static boolean changeTabTitle = prefs.getBoolean("change_tab_title", true);
    public static boolean hideTabs = prefs.getBoolean("hide_tabs", false);
    public static boolean moveTabs = prefs.getBoolean("move_tabs", false);
    /**
     * tabsHeight is read like the other ints, with 45 when unset. The stored number is used
     * unchanged, with no scaling here.
     */
    public static int tabsHeight = prefs.getInt("tabs_height", 45);
    public static boolean tabsCounter = prefs.getBoolean("tabs_counter", true);
    public static boolean tabsCountChats = prefs.getBoolean("tabs_count_chats", false);
    public static boolean tabsOnlyNotMuted = prefs.getBoolean("tabs_only_not_muted", false);
    /**
     * The three tab names share the default "all". Each one is read independently, so storing
     * selected_tab leaves default_tab and sh_default_tab unchanged.
     */
    public static String defaultTab = prefs.getString("default_tab", "all");
    public static String selectedTab = prefs.getString("selected_tab", "all");
    public static String shDefaultTab = prefs.getString("sh_default_tab", "all");

    public static boolean downloadRunning = prefs.getBoolean("download_running", false);
    public static boolean downloadReceiver = prefs.getBoolean("download_receiver", false);
    public static boolean downloadEwifi = prefs.getBoolean("download_ewifi", false);
    public static boolean downloadDwifi = prefs.getBoolean("download_dwifi", false);
    public static boolean downloadJustToday = prefs.getBoolean("download_just_today", true);
    /**
     * When no time is stored, start and end both default to the current hour and minute at the
     * moment of reading. At 14:30 with nothing stored, the start and the end are both 14:30.
     * Calendar.getInstance uses the device's default time zone.
     */
    public static int downloadShour = prefs.getInt("download_shour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    public static int downloadSminute = prefs.getInt("download_sminute", Calendar.getInstance().get(Calendar.MINUTE));
    public static int downloadEhour = prefs.getInt("download_ehour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    public static int downloadEminute = prefs.getInt("download_eminute", Calendar.getInstance().get(Calendar.MINUTE));
    /**
     * One flag per weekday, all true when unset. Each day is stored under its own key and read on
     * its own.
     */
    public static boolean dmSaturday = prefs.getBoolean("dm_saturday", true);
    public static boolean dmSunday = prefs.getBoolean("dm_sunday", true);
    public static boolean dmMonday = prefs.getBoolean("dm_monday", true);
    public static boolean dmTuesday = prefs.getBoolean("dm_tuesday", true);
    public static boolean dmWednesday = prefs.getBoolean("dm_wednesday", true);
    public static boolean dmThursday = prefs.getBoolean("dm_thursday", true);
    public static boolean dmFriday = prefs.getBoolean("dm_friday", true);

    /**
     * This group is declared last but read earlier in reloadSettings. That is harmless, because
     * every read depends only on its own key.
     */
    public static boolean notQuoteForward = prefs.getBoolean("not_quote_forward", false);
    public static boolean showGifAsVideo = prefs.getBoolean("show_gif_as_video", true);
    public static boolean enableMultiForward = prefs.getBoolean("enable_multi_forward", true);

    static {
        // These settings are read but their values are not kept
        prefs.getBoolean("exact_count", true);
        // SharedPreferences getters throw ClassCastException when a key holds another type. These
        // dropped reads therefore still fail class initialization if one of these keys was written
        // with a different type.
        prefs.getBoolean("suggest_stickers", true);
        prefs.getBoolean("disable_call_feature", false);
        prefs.getBoolean("hide_refresh_proxy_icon_in_chat", false);
        prefs.getBoolean("mute_proxy_dialog_channel", true);
        prefs.getBoolean("hide_botton_layout_in_chanels", true);
        prefs.getBoolean("enable_multi_forward_menu", true);
        // old_hour is read as a long. A value written under this key with putInt2 instead of
        // putLong2 would make this read throw.
        prefs.getLong("old_hour", 10);
        prefs.getBoolean("hidden_sharealert", true);
        prefs.getBoolean("fav_auto_download", false);
        prefs.getBoolean("unread_filter", false);
    }

    /**
     * Builds the key from BOOKMARK_DIALOG_SET and the dialog ID, and returns -1 when no position
     * is stored. The -1 lets callers tell an unset bookmark apart from position 0. Reads go
     * straight to storage on every call, so no reload is needed after a bookmark is written.
     */
    public static int getBookmarkPosition(long dialogId) {
        return getPreferences().getInt(BOOKMARK_DIALOG_SET + dialogId, -1);
    }

    /**
     * Returns the same instance the fields are loaded from. Writing through it directly does not
     * call reloadSettings, so the static fields keep their old values until one of the put methods
     * runs.
     */
    public static SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * commit writes synchronously before returning, and its boolean result is ignored here.
     * reloadSettings then runs after the write, so the field tied to key already holds num when
     * this method returns. For example, putInt2("tabs_height", 50) leaves tabsHeight at 50. The
     * key must be one that reloadSettings reads as an int: putInt2("tabs", 0) would store an int
     * where getBoolean is used, and the reload would throw.
     */
    public static void putInt2(String key, int num) {
        prefs.edit().putInt(key, num).commit();
        reloadSettings();
    }

    /**
     * In this class only old_hour is read with getLong, and that value is not kept. A long written
     * here therefore changes storage but no field here; other code can read it back through
     * getPreferences.
     */
    public static void putLong2(String key, long num) {
        prefs.edit().putLong(key, num).commit();
        reloadSettings();
    }

    /**
     * The field tied to key, if any, takes the new string after the reload. For example,
     * putString2("default_tab", "unread") makes defaultTab "unread", while selectedTab and
     * shDefaultTab keep their values.
     */
    public static void putString2(String key, String string) {
        prefs.edit().putString(key, string).commit();
        reloadSettings();
    }

    /**
     * A typical toggle: putBoolean2("hide_tabs", true) commits the value and then reloads every
     * field, so hideTabs is true when this method returns. Every put reloads every field, not just
     * the one written.
     */
    public static void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        reloadSettings();
    }

    /**
     * Commits the removal synchronously. After it, storage reads of key return the default again;
     * for a bookmark key, getBookmarkPosition returns -1.
     */
    public static void remove3(String key) {
        prefs.edit().remove(key).commit();

    }

    /**
     * True when key holds a value of any type. Use it to tell a stored value that equals the
     * default apart from a key that was never written, since the getters return the same number
     * for both.
     */
    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Re-reads every field from storage and is called after each put. Each assignment must use the
     * same key, getter type and default as the field's declaration. A field declared above but
     * left out here would keep its first-loaded value after later puts, and a changed default here
     * would make reloaded and first-loaded values differ.
     */
    private static void reloadSettings() {
        adsBlocker = prefs.getBoolean("ads_blocker", false);
        persianDate = prefs.getBoolean("persian_date", true);
        enable24HourFormat = prefs.getBoolean("enable24HourFormat", true);
        fontType = prefs.getInt("font_type", 3);
        // The result of this read is dropped like the matching read in the static block. It still
        // throws if exact_count holds a non-boolean value.
        prefs.getBoolean("exact_count", true);
        actionShadow = prefs.getBoolean("action_shadow", true);
        specificContact = prefs.getBoolean("specific_contact", false);

        contactAvatarTouch = prefs.getInt("contact_avatar_touch", 3);
        groupAvatarTouch = prefs.getInt("group_avatar_touch", 2);
        keepFileName = prefs.getBoolean("keep_file_name", true);
        mutualContact = prefs.getBoolean("mutual_contact", true);
        dontHideStab = prefs.getBoolean("dont_hide_stab", true);
        drawingFeature = prefs.getBoolean("drawing_feature", true);

        prefs.getBoolean("suggest_stickers", true);
        prefs.getBoolean("disable_call_feature", false);
        useFrontSpeakerOnProximitySensorTouched = prefs.getBoolean("use_front_speaker_on_proximity_sensor_touched", true);
        showMessageMenuIcons = prefs.getBoolean("show_message_menu_icons", true);

        showRecentChatsBar = prefs.getBoolean("show_recent_chats_bar", false);
        showPhotoSize = prefs.getBoolean("show_photo_size", false);
        showVoiceSize = prefs.getBoolean("show_voice_size", true);
        showMusicSize = prefs.getBoolean("show_music_size", true);


        showReplyToButton = prefs.getBoolean("show_reply_to_button", true);
        showMarkAsReadButton = prefs.getBoolean("show_mark_as_read_button", true);
        dontCloseContactsPage = prefs.getBoolean("dont_close_contacts_page", true);
        showPhoneBookInShareAlert = prefs.getBoolean("show_phone_book_in_share_alert", true);

        // These four are read in a different order than they are declared. Order has no effect,
        // because each read depends only on its own key.
        enableMultiForward = prefs.getBoolean("enable_multi_forward", true);
        notQuoteForward = prefs.getBoolean("not_quote_forward", false);
        showGifAsVideo = prefs.getBoolean("show_gif_as_video", true);
        useInternalVideoPlayer = prefs.getBoolean("use_internal_video_player", true);

        showFloatingDateView = prefs.getBoolean("show_floating_date_view", true);
        dontHideBottomTabEmoji = prefs.getBoolean("dont_hide_bottom_tab_emoji", false);
        prefs.getBoolean("hide_refresh_proxy_icon_in_chat", false);
        showAvatarInNotificationBar = prefs.getBoolean("show_avatar_in_notification_bar", true);

        prefs.getBoolean("mute_proxy_dialog_channel", true);
        limitTabsCounters = prefs.getBoolean("limit_tabs_counters", true);
        showCameraInChatAttach = prefs.getBoolean("show_camera_in_chat_attach", true);
        enableVibrate = prefs.getBoolean("enable_vibrate", true);
        prefs.getBoolean("hide_botton_layout_in_chanels", true);
        hideFloatingButton = prefs.getBoolean("hide_floating_button", false);
        showDownloadPercentage = prefs.getBoolean("show_download_percentage", true);

        enableAddToDownloads = prefs.getBoolean("enable_add_to_downloads", true);
        enableCopyPortionOfText = prefs.getBoolean("enable_copy_portion_of_text", true);
        enableCopyLink = prefs.getBoolean("enable_copy_link", true);
        enableForwardNoQuote = prefs.getBoolean("enable_forward_no_quote", true);
        prefs.getBoolean("enable_multi_forward_menu", true);

        enableAdvancedForward = prefs.getBoolean("enable_advanced_forward", true);
        enableAddToSavedMessages = prefs.getBoolean("enable_add_to_saved_messages", true);
        enableDelete = prefs.getBoolean("enable_delete", true);
        enableAddBookmark = prefs.getBoolean("enable_add_bookmark", true);
        enableChangeChatBackground = prefs.getBoolean("enable_change_chat_background", true);
        enableFastDelete = prefs.getBoolean("enable_fast_delete", true);
        enableGoToFirstMessage = prefs.getBoolean("enable_go_to_first_message", true);
        enableGoToBookmark = prefs.getBoolean("enable_go_to_bookmark", true);
        enableTextNicer = prefs.getBoolean("enable_text_nicer", true);
        enableVoiceChanger = prefs.getBoolean("enable_voice_changer", true);

        // enableGlobalAds and enableGiftAds have opposite defaults, true and false, matching their
        // declarations. Keep both sides in step if either default changes.
        enableGlobalAds = prefs.getBoolean("enable_global_ads", true);
        enableGiftAds = prefs.getBoolean("enable_gift_ads", false);

        showProxySponsorInChannelTab = prefs.getBoolean("show_proxy_sponsor_in_channel_tab", true);
        showProxyRefreshInChat = prefs.getBoolean("show_proxy_refresh_in_chat", true);
        joinSupportChannelInDialogsActivity = prefs.getBoolean("join_support_channel_in_dialogs_activity", true);
        enableBannerAds = prefs.getBoolean("enable_banner_ads", true);
        showBannerAdsInSuperGroup = prefs.getBoolean("show_banner_ads_in_super_group", false);
        showBannerAdsDefault = prefs.getBoolean("show_banner_ads_default", false);
        setBackgroundForBannerAds = prefs.getBoolean("set_background_for_banner_ads", true);
        enableInterstitialAds = prefs.getBoolean("enable_interstitial_ads", true);
        showAdsForGhostOn = prefs.getBoolean("show_ads_for_ghost_on", false);
        showAdsForGhostOff = prefs.getBoolean("show_ads_for_ghost_off", false);

        showUpdateDialog = prefs.getBoolean("show_update_dialog", false);
        cancelableUpdateDialog = prefs.getBoolean("cancelable_update_dialog", true);
        enableNegativeButtonUpdate = prefs.getBoolean("enable_negative_button_update", true);

        bannerAdsSizeSmart = prefs.getBoolean("banner_ads_size_smart", false);
        showBannerAdsRandom = prefs.getBoolean("show_banner_ads_random", true);
        enableInfoProxyList = prefs.getBoolean("enable_info_proxy_list", false);
        enableSetTextProxyList = prefs.getBoolean("enable_set_text_proxy_list", false);

        // Same key and default as the declaration, so an unset link reloads to the same value it
        // started with.
        privacyPolicyLink = prefs.getString("privacy_policy_link", "https://policy.example/privacy");

        maxNumberForRandomBanner = prefs.getInt("max_number_for_random_banner", 2);
        showBannerAdsEvery = prefs.getInt("show_banner_ads_every", 1);
        showInterstitialAdsEvery = prefs.getInt("show_interstitial_ads_every", 5);
        atLeastVersionCodeUpdate = prefs.getInt("at_least_version_code_update", 10);
        bannerRow = prefs.getInt("banner_row", 5);

        voiceChangerType = prefs.getInt("voice_changer_type", 0);
        voiceSpeed = prefs.getInt("voice_speed", 1);
        transposeSemitone = prefs.getInt("transpose_semitone", 5);

        // Read and dropped again. As in the static block, it still throws if old_hour holds a
        // non-long value.
        prefs.getLong("old_hour", 10);

        nicePopup = prefs.getBoolean("nice_popup", false);
        niceWrite = prefs.getInt("nicewrite", 0);

        lockMode = prefs.getBoolean("lock_mode", false);
        prefs.getBoolean("hidden_sharealert", true);
        tabs = prefs.getBoolean("tabs", true);
        saTabs = prefs.getBoolean("sa_tabs", true);
        swipeTabs = prefs.getBoolean("swipe_tabs", true);
        changeTabTitle = prefs.getBoolean("change_tab_title", true);
        hideTabs = prefs.getBoolean("hide_tabs", false);
        moveTabs = prefs.getBoolean("move_tabs", false);
        // Same default of 45 as the declaration, so an unset height is unchanged by a reload.
        tabsHeight = prefs.getInt("tabs_height", 45);
        prefs.getBoolean("fav_auto_download", false);
        tabsCounter = prefs.getBoolean("tabs_counter", true);
        tabsCountChats = prefs.getBoolean("tabs_count_chats", false);
        tabsOnlyNotMuted = prefs.getBoolean("tabs_only_not_muted", false);
        prefs.getBoolean("unread_filter", false);
        // Same "all" defaults as the declarations. A put on any key leaves these unchanged unless
        // their own keys were written.
        defaultTab = prefs.getString("default_tab", "all");
        selectedTab = prefs.getString("selected_tab", "all");
        shDefaultTab = prefs.getString("sh_default_tab", "all");

        downloadRunning = prefs.getBoolean("download_running", false);
        downloadReceiver = prefs.getBoolean("download_receiver", false);
        downloadEwifi = prefs.getBoolean("download_ewifi", false);
        downloadDwifi = prefs.getBoolean("download_dwifi", false);
        downloadJustToday = prefs.getBoolean("download_just_today", true);

        // While these keys are unset, each reload takes the current time again, so the fields move
        // with the clock. Loaded at 09:10 with nothing stored, downloadShour and downloadSminute
        // are 9 and 10; after any put at 11:45 they become 11 and 45. Storing the four keys fixes
        // the values.
        downloadShour = prefs.getInt("download_shour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadSminute = prefs.getInt("download_sminute", Calendar.getInstance().get(Calendar.MINUTE));
        downloadEhour = prefs.getInt("download_ehour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        downloadEminute = prefs.getInt("download_eminute", Calendar.getInstance().get(Calendar.MINUTE));
        // The weekday flags reload with the same true defaults as their declarations, each from
        // its own dm_ key.
        dmSaturday = prefs.getBoolean("dm_saturday", true);
        dmSunday = prefs.getBoolean("dm_sunday", true);
        dmMonday = prefs.getBoolean("dm_monday", true);
        dmTuesday = prefs.getBoolean("dm_tuesday", true);
        dmWednesday = prefs.getBoolean("dm_wednesday", true);
        dmThursday = prefs.getBoolean("dm_thursday", true);
        dmFriday = prefs.getBoolean("dm_friday", true);
    }
}
