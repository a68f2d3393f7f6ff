/*
 * Stores the app's feature switches and texts in one private SharedPreferences file named "Stors",
 * through static getters and setters that each open the file lazily before touching it. Every
 * preferences read passes its own default, so an unset key yields that default instead of failing,
 * and every write puts one key and then commits or applies it at once. Some keys are scoped per
 * account, either by the account slot number or by the logged-in user's id, and toggling the
 * per-slot flag restarts the app through a scheduled alarm. A second set of handles with the Alt
 * suffix opens the same file name, so both sets share all stored values, and two package-level
 * helpers parse and edit dash-separated entry lists.
 */
package org.telegram.PhoneFormat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

public class Setting {
    /**
     * Null until the first accessor runs initPreferences; after that every main-set getter reads
     * through this one instance.
     */
    static SharedPreferences preferences;
    /**
     * Created once together with preferences and reused by every main-set setter; each setter ends
     * its single put with commit or apply, so no change is left pending between calls.
     */
    static SharedPreferences.Editor editor;
    /**
     * Passed to getSharedPreferences; MODE_PRIVATE keeps the file readable only by this app.
     */
    static int preferencesMode = Activity.MODE_PRIVATE;

    /**
     * Defaults to false, so the join dialog flag stays off until setShowJoinDialog(true) has been
     * stored.
     */
    public static boolean isShowJoinDialog() {
        initPreferences();
        return preferences.getBoolean("setShowJoinDialog", false);
    }
    /**
     * The boxed Boolean is never null, since getBoolean returns a primitive that falls back to
     * true when the key is unset.
     */
    public static Boolean getShowProxySponsorInChannelTab() {
        initPreferences();
        return preferences.getBoolean("setShowProxySponsorInChannelTab", true);
    }
    /**
     * The sticker, video and voice request flags all default to true, so each counts as on until
     * its setter stores false.
     */
    public static boolean isStickerRequest() {
        initPreferences();
        return preferences.getBoolean("STICKER_REQ", true);
    }
    public static boolean isUseProxy() {
        initPreferences();
        return preferences.getBoolean("setUseProxy", true);
    }
    public static boolean isUseProxyServer() {
        initPreferences();
        return preferences.getBoolean("UseProxyServer", true);
    }
    public static boolean isVideoRequest() {
        initPreferences();
        return preferences.getBoolean("VIDEO_REQ", true);
    }
    public static boolean isVoiceRequest() {
        initPreferences();
        return preferences.getBoolean("VOICE_REQ", true);
    }
    public static boolean isDeleteMessage() {
        initPreferences();
        return preferences.getBoolean("IS_DELETE_MESSAGE", true);
    }
    /**
     * EnableGhostMode defaults to true, while the separate GhostMode key read by isGhostMode
     * defaults to false; the two keys are stored and read independently.
     */
    public static Boolean getEnableGhostMode() {
        initPreferences();
        return preferences.getBoolean("EnableGhostMode", true);
    }
    /**
     * Builds on getHidePassword, which returns "" when nothing is stored, so an unset password
     * gives false here.
     */
    public static boolean hasHidePassword() {
        String pass = Setting.getHidePassword();
        return !(pass == null || pass.length() <= 0);
    }
    /**
     * In this class my_lang and my_theme are only ever written as true, by enableMyLang,
     * enableMyTheme and their Alt twins; nothing here resets them.
     */
    public static Boolean getMyLang() {
        initPreferences();
        return preferences.getBoolean("my_lang", false);
    }
    public static Boolean getMyTheme() {
        initPreferences();
        return preferences.getBoolean("my_theme", false);
    }
    public static boolean isShowCountMember() {
        initPreferences();
        return preferences.getBoolean("IS_SHOW_COUNT_MEMBER", true);
    }

    /**
     * No method in this class writes showedtmsg, so this reads false unless that key has been
     * stored.
     */
    public static boolean isShowedTmsg() {
        initPreferences();
        return preferences.getBoolean("showedtmsg", false);
    }

    /**
     * commit writes synchronously and returns a success flag, which is ignored here.
     */
    public static void enableMyLang() {
        initPreferences();
        editor.putBoolean("my_lang", true);
        editor.commit();
    }
    public static void enableMyTheme() {
        initPreferences();
        editor.putBoolean("my_theme", true);
        editor.commit();
    }
    /**
     * Opens the file on first use; ApplicationLoader.applicationContext must already be set,
     * because calling getSharedPreferences on a null context throws NullPointerException.
     */
    private static void initPreferences() {
        if (preferences == null) {
            preferences = ApplicationLoader.applicationContext.getSharedPreferences("Stors", preferencesMode);
            // The editor is taken once and kept, so setters reuse it instead of calling edit() for
            // each write.
            editor = preferences.edit();
        }
    }

    /**
     * Flips the per-slot flag, asks that account's connection manager to re-check its connection,
     * then posts the restart to the UI thread. setOfftel uses commit, so the new value is on disk
     * before RestartAppTask calls System.exit.
     */
    public static void toggleOfftel(int acc) {
        setOfftel(acc, !getOfftel(acc));
        ConnectionsManager.getInstance(acc).checkConnection();
        AndroidUtilities.runOnUIThread(new RestartAppTask());
    }

    /**
     * Keyed by the slot number acc itself, for example "offtel_0" for slot 0, not by a user id, so
     * the value belongs to the slot whichever user is logged into it.
     */
    public static void setOfftel(int acc, Boolean b) {
        initPreferences();
        editor.putBoolean("offtel_" + acc, b);
        editor.commit();
    }
    /**
     * Keyed by "hidden" plus the client user id of account acc, so a user id of 42 gives
     * "hidden42" and each logged-in user keeps a separate string.
     */
    public static void setHidden(int acc, String list) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        editor.putString("hidden"+userId, list);
        editor.commit();
    }
    public static void setDeleteMessage(Boolean b) {
        initPreferences();
        editor.putBoolean("IS_DELETE_MESSAGE", b);
        editor.commit();
    }
    public static void setAnsweringMachine(boolean b) {
        initPreferences();
        editor.putBoolean("getAnsweringMachine", b);
        editor.commit();
    }
    /**
     * Defaults to false, so the answering machine is off until setAnsweringMachine(true) is
     * stored.
     */
    public static boolean isAnsweringMachine() {
        initPreferences();
        return preferences.getBoolean("getAnsweringMachine", false);
    }
    /**
     * With nothing stored the saved value is "", so only an empty pass matches; a null pass gives
     * false because String.equals(null) is false.
     */
    public static boolean isPasswordMatch(String pass) {
        return Setting.getHidePassword().equals(pass);
    }
    /**
     * The fallback text is looked up through LocaleController on each call, so until a custom text
     * is stored the result follows the current language.
     */
    public static String getAnsweringMachineText() {
        initPreferences();
        return preferences.getString("getAnsweringMachineText", LocaleController.getString("AnsweringMachineText", R.string.AnsweringMachineText));
    }
    /**
     * Returns "" when this user has no stored string.
     */
    public static String getHidden(int acc) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return preferences.getString("hidden"+userId, "");
    }
    /**
     * The entries of a per-account list, each being what one add appended after its "-": "-5--7-ab"
     * holds "5", "-7" and "ab".
     */
    static ArrayList<String> listEntries(String list) {
        ArrayList<String> entries = new ArrayList<>();
        // Starts at index 1 because the first character is the "-" that opens the first entry; an
        // empty list skips the loop and yields no entries.
        for (int start = 1; start <= list.length(); ) {
            // Searching from start + 1 lets an entry begin with "-": in "-5--7-ab" the second
            // entry starts at index 3, the next dash is at 5, giving "-7".
            int end = list.indexOf('-', start + 1);
            // With no dash left the entry runs to the end of the string, so a list ending in "-",
            // such as "-5-", yields a last, empty entry.
            if (end < 0) {
                end = list.length();
            }
            entries.add(list.substring(start, end));
            // Steps past the dash that closed this entry; after the last entry start exceeds the
            // length and the loop stops.
            start = end + 1;
        }
        return entries;
    }
    /**
     * The list with every entry equal to the given one left out; the others keep their "-".
     */
    static String removeListEntry(String list, String entry) {
        // Rebuilds the string from its entries, so all matches are dropped: removing "-7" from
        // "-5--7-ab" gives "-5-ab", and removing "5" from "-5-5" gives "".
        StringBuilder rest = new StringBuilder();
        for (String kept : listEntries(list)) {
            if (!kept.equals(entry)) {
                rest.append('-').append(kept);
            }
        }
        // Kept entries stay in their original order and keep the leading-dash form, so the result
        // can be fed back into listEntries.
        return rest.toString();
    }
    /**
     * Writes the per-user "lock" key, for example "lock42" for user id 42, which getLock reads
     * back.
     */
    public static void setLock(int acc, String list) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        editor.putString("lock"+userId, list);
        editor.commit();
    }
    public static void setEnableGhostMode(Boolean b) {
        initPreferences();
        editor.putBoolean("EnableGhostMode", b);
        editor.commit();
    }
    public static void setAnsweringMachineText(String txt) {
        initPreferences();
        editor.putString("getAnsweringMachineText", txt);
        editor.commit();
    }
    public static void setAppStatus(boolean b) {
        initPreferences();
        editor.putBoolean("SetAppStatus", b);
        editor.commit();
    }
    /**
     * Returns "" when this user has no stored lock string.
     */
    public static String getLock(int acc) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return preferences.getString("lock"+userId, "");
    }
    /**
     * Writes the per-user "quit" key that getQuit and getQuitAlt read.
     */
    public static void setQuit(int acc, String list) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        editor.putString("quit"+userId, list);
        editor.commit();
    }
    /**
     * Uses apply: the in-memory value changes at once, so the next read sees it, while the disk
     * write happens in the background.
     */
    public static void setEnableProxyRefreshInChatActivity(Boolean b) {
        initPreferences();
        editor.putBoolean("setEnableProxyRefreshInChatActivity", b);
        editor.apply();
    }
    /**
     * Stores channels as given; getBlackList later splits it on commas, so a single entry cannot
     * contain a comma.
     */
    public static void setBlackList(String channels) {
        initPreferences();
        editor.putString("setBlackList", channels);
        editor.commit();
    }
    public static void setCloudIcon(boolean b) {
        initPreferences();
        editor.putBoolean("setCloudIcon", b);
        editor.commit();
    }
    /**
     * Defaults to true when SetAppStatus has never been stored.
     */
    public static boolean isAppStatus() {
        initPreferences();
        return preferences.getBoolean("SetAppStatus", true);
    }
    public static String getQuit(int acc) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return preferences.getString("quit"+userId, "");
    }
    /**
     * Per-user key, for example "sponsor42" for user id 42; getSponsor returns "" until it is set.
     */
    public static void setSponsor(int acc, String text) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        editor.putString("sponsor"+userId, text);
        editor.commit();
    }
    /**
     * Written with apply, like setEnableProxyRefreshInChatActivity; isGhostMode sees the change
     * immediately.
     */
    public static void setGhostMode(Boolean b) {
        initPreferences();
        editor.putBoolean("GhostMode", b);
        editor.apply();
    }
    /**
     * Stores theme as given; getLightTheme returns null, not "", until this has run.
     */
    public static void setLightTheme(String theme) {
        initPreferences();
        editor.putString("lightTheme", theme);
        editor.commit();
    }
    public static void setDisableAdsBlocker(boolean b) {
        initPreferences();
        editor.putBoolean("setDisableAdsBlocker", b);
        editor.commit();
    }
    /**
     * String.split drops trailing empty strings but keeps one for empty input: an unset key gives
     * a one-element array holding "", and "a,b," gives {"a", "b"}.
     */
    public static String[] getBlackList() {
        initPreferences();
        return preferences.getString("setBlackList", "").split(",");
    }
    public static String getSponsor(int acc) {
        initPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return preferences.getString("sponsor"+userId, "");
    }
    public static void setGifPreview(Boolean b) {
        initPreferences();
        editor.putBoolean("GifPreview", b);
        editor.commit();
    }
    public static void setDisableAutoDownload(boolean b) {
        initPreferences();
        editor.putBoolean("setDisableAutoDownload", b);
        editor.commit();
    }
    public static boolean isCloudIcon() {
        initPreferences();
        return preferences.getBoolean("setCloudIcon", false);
    }
    /**
     * Texts shorter than 4 characters are rejected with false and nothing is stored; a null txt
     * throws NullPointerException at the length check, before initPreferences runs.
     */
    public static boolean setHidePassword(String txt) {
        if(txt.length() < 4)
            return false;
        initPreferences();
        editor.putString("hidePassword", txt);
        editor.commit();
        return true;
    }
    /**
     * Defaults to false, so each slot starts without the flag until toggleOfftel or setOfftel
     * stores true.
     */
    public static Boolean getOfftel(int acc) {
        initPreferences();
        return preferences.getBoolean("offtel_"+ acc, false);
    }
    /**
     * Written with apply; isGroupEnabled defaults to true when the key is unset.
     */
    public static void setGroupEnabled(Boolean b) {
        initPreferences();
        editor.putBoolean("setGroupEnabled", b);
        editor.apply();
    }
    public static void setOurChannelsList(String channels) {
        initPreferences();
        editor.putString("setOurChannelsList", channels);
        editor.commit();
    }
    public static void setDisableCallFeature(boolean b) {
        initPreferences();
        editor.putBoolean("setDisableCallFeature", b);
        editor.commit();
    }
    public static boolean isDisableAdsBlocker() {
        initPreferences();
        return preferences.getBoolean("setDisableAdsBlocker", false);
    }
    /**
     * getLockPasswordType returns 1001 until a type has been stored here.
     */
    public static void setLockPasswordType(int type) {
        initPreferences();
        editor.putInt("lockPasswordType", type);
        editor.commit();
    }
    public static void setJoinSupportChannelInDialogsActivity(Boolean b) {
        initPreferences();
        editor.putBoolean("setJoinSupportChannelInDialogsActivity", b);
        editor.commit();
    }
    public static void setHideNameInMenu(boolean b) {
        initPreferences();
        editor.putBoolean("setHideNameInMenu", b);
        editor.commit();
    }
    /**
     * Defaults to true, so auto download counts as disabled until false is stored.
     */
    public static boolean isDisableAutoDownload() {
        initPreferences();
        return preferences.getBoolean("setDisableAutoDownload", true);
    }
    /**
     * Stored under the key "getPinCount"; getPinCount returns 15 while it is unset.
     */
    public static void setPinCount(int count) {
        initPreferences();
        editor.putInt("getPinCount", count);
        editor.commit();
    }
    /**
     * Written with apply, like the other send flag setSendDeliver; both flags read false when
     * unset.
     */
    public static void setSendType(Boolean b) {
        initPreferences();
        editor.putBoolean("sendType", b);
        editor.apply();
    }
    public static void setHideNumberInMenu(boolean b) {
        initPreferences();
        editor.putBoolean("setHideNumberInMenu", b);
        editor.commit();
    }
    public static boolean isDisableCallFeature() {
        initPreferences();
        return preferences.getBoolean("setDisableCallFeature", false);
    }
    public static void setShowCountMember(Boolean b) {
        initPreferences();
        editor.putBoolean("IS_SHOW_COUNT_MEMBER", b);
        editor.commit();
    }
    public static void setLastStatus(boolean b) {
        initPreferences();
        editor.putBoolean("setLastStatus", b);
        editor.commit();
    }
    public static boolean isEnableProxyRefreshInChatActivity() {
        initPreferences();
        return preferences.getBoolean("setEnableProxyRefreshInChatActivity", false);
    }
    public static void setShowProxySponsorInChannelTab(Boolean b) {
        initPreferences();
        editor.putBoolean("setShowProxySponsorInChannelTab", b);
        editor.commit();
    }
    public static void setMuteProxySponsorChannel(boolean b) {
        initPreferences();
        editor.putBoolean("setMuteProxySponsorChannel", b);
        editor.commit();
    }
    /**
     * Defaults to false, unlike the separate EnableGhostMode key.
     */
    public static boolean isGhostMode() {
        initPreferences();
        return preferences.getBoolean("GhostMode", false);
    }
    public static void setStickerRequest(Boolean b) {
        initPreferences();
        editor.putBoolean("STICKER_REQ", b);
        editor.commit();
    }
    public static void setShowAvatarForSavedMessages(boolean b) {
        initPreferences();
        editor.putBoolean("setShowAvatarForSavedMessages", b);
        editor.commit();
    }
    public static boolean isGifPreview() {
        initPreferences();
        return preferences.getBoolean("GifPreview", true);
    }
    public static void setVideoRequest(Boolean b) {
        initPreferences();
        editor.putBoolean("VIDEO_REQ", b);
        editor.commit();
    }
    public static void setShowFolderDialogInAllTabs(boolean b) {
        initPreferences();
        editor.putBoolean("setShowFolderDialogInAllTabs", b);
        editor.commit();
    }
    public static boolean isGroupEnabled() {
        initPreferences();
        return preferences.getBoolean("setGroupEnabled", true);
    }
    public static void setVoiceRequest(Boolean b) {
        initPreferences();
        editor.putBoolean("VOICE_REQ", b);
        editor.commit();
    }
    public static void setShowJoinDialog(boolean b) {
        initPreferences();
        editor.putBoolean("setShowJoinDialog", b);
        editor.commit();
    }
    public static boolean isHideNameInMenu() {
        initPreferences();
        return preferences.getBoolean("setHideNameInMenu", false);
    }
    /**
     * Written with apply, so isSendDeliver sees the new value at once while the disk write runs in
     * the background.
     */
    public static void setSendDeliver(Boolean b) {
        initPreferences();
        editor.putBoolean("sendDeliver", b);
        editor.apply();
    }
    public static void setUseProxy(boolean b) {
        initPreferences();
        editor.putBoolean("setUseProxy", b);
        editor.commit();
    }
    public static boolean isHideNumberInMenu() {
        initPreferences();
        return preferences.getBoolean("setHideNumberInMenu", false);
    }
    public static Boolean getJoinSupportChannelInDialogsActivity() {
        initPreferences();
        return preferences.getBoolean("setJoinSupportChannelInDialogsActivity", false);
    }
    public static void setUseProxyServer(boolean b) {
        initPreferences();
        editor.putBoolean("UseProxyServer", b);
        editor.commit();
    }
    public static boolean isLastStatus() {
        initPreferences();
        return preferences.getBoolean("setLastStatus", true);
    }
    /**
     * Unlike the other string getters this falls back to null, so a caller must handle null when
     * no theme is stored.
     */
    public static String getLightTheme() {
        initPreferences();
        return preferences.getString("lightTheme", null);
    }
    /**
     * Returns "" when no password is stored; hasHidePassword and isPasswordMatch rely on that
     * value.
     */
    public static String getHidePassword() {
        initPreferences();
        return preferences.getString("hidePassword", "");
    }
    /**
     * Returns 1001 when no type has been stored.
     */
    public static int getLockPasswordType() {
        initPreferences();
        return preferences.getInt("lockPasswordType", 1001);
    }
    public static boolean isMuteProxySponsorChannel() {
        initPreferences();
        return preferences.getBoolean("setMuteProxySponsorChannel", false);
    }
    /**
     * With the key unset this returns a one-element array holding the built-in default; a stored
     * value is split on commas the same way as getBlackList.
     */
    public static String[] getOurChannelsList() {
        initPreferences();
        return preferences.getString("setOurChannelsList", "stubchanlink").split(",");
    }
    /**
     * Returns 15 when no count has been stored.
     */
    public static int getPinCount() {
        initPreferences();
        return preferences.getInt("getPinCount", 15);
    }
    public static boolean isSendDeliver() {
        initPreferences();
        return preferences.getBoolean("sendDeliver", false);
    }
    public static boolean isSendType() {
        initPreferences();
        return preferences.getBoolean("sendType", false);
    }
    public static boolean isShowAvatarForSavedMessages() {
        initPreferences();
        return preferences.getBoolean("setShowAvatarForSavedMessages", true);
    }
    public static boolean isShowFolderDialogInAllTabs() {
        initPreferences();
        return preferences.getBoolean("setShowFolderDialogInAllTabs", true);
    }
    /**
     * A second handle on the same "Stors" file with the same mode, so each Alt accessor reads and
     * writes the keys its plain counterpart uses: after setPinCountAlt(20), getPinCount() also
     * returns 20.
     */
    static SharedPreferences altPreferences;
    /**
     * Reused by every Alt setter, the way editor is reused by the main set.
     */
    static SharedPreferences.Editor altEditor;
    static int altPreferencesMode = Activity.MODE_PRIVATE;
    /**
     * Same key and default as isDeleteMessage, so both return the same value.
     */
    public static boolean isDeleteMessageAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("IS_DELETE_MESSAGE", true);
    }
    public static Boolean getEnableGhostModeAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("EnableGhostMode", true);
    }
    /**
     * Same rule as hasHidePassword, read through the Alt handle.
     */
    public static boolean hasHidePasswordAlt() {
        String pass = Setting.getHidePasswordAlt();
        return !(pass == null || pass.length() <= 0);
    }
    public static Boolean getMyLangAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("my_lang", false);
    }
    public static Boolean getMyThemeAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("my_theme", false);
    }
    public static boolean isShowCountMemberAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("IS_SHOW_COUNT_MEMBER", true);
    }

    public static boolean isShowedTmsgAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("showedtmsg", false);
    }

    public static void enableMyLangAlt() {
        initAltPreferences();
        altEditor.putBoolean("my_lang", true);
        altEditor.commit();
    }
    public static void enableMyThemeAlt() {
        initAltPreferences();
        altEditor.putBoolean("my_theme", true);
        altEditor.commit();
    }
    /**
     * Same lazy opening as initPreferences with its own null check, so the Alt handles are created
     * on the first Alt call whether or not the main ones already exist.
     */
    private static void initAltPreferences() {
        if (altPreferences == null) {
            altPreferences = ApplicationLoader.applicationContext.getSharedPreferences("Stors", altPreferencesMode);
            altEditor = altPreferences.edit();
        }
    }
    /**
     * Same steps as toggleOfftel but posts RestartAppAltTask; setOfftelAlt commits synchronously,
     * so the flipped value is saved before the process ends.
     */
    public static void toggleOfftelAlt(int acc) {
        setOfftelAlt(acc, !getOfftelAlt(acc));
        ConnectionsManager.getInstance(acc).checkConnection();
        AndroidUtilities.runOnUIThread(new RestartAppAltTask());
    }
    public static void setOfftelAlt(int acc, Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("offtel_" + acc, b);
        altEditor.commit();
    }
    /**
     * Writes the same per-user "quit" key that setQuit writes.
     */
    public static void setQuitAlt(int acc, String list) {
        initAltPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        altEditor.putString("quit"+userId, list);
        altEditor.commit();
    }
    public static void setDeleteMessageAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("IS_DELETE_MESSAGE", b);
        altEditor.commit();
    }
    public static void setAnsweringMachineAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("getAnsweringMachine", b);
        altEditor.commit();
    }
    public static boolean isAnsweringMachineAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("getAnsweringMachine", false);
    }
    /**
     * Same comparison as isPasswordMatch: with nothing stored only "" matches.
     */
    public static boolean isPasswordMatchAlt(String pass) {
        return Setting.getHidePasswordAlt().equals(pass);
    }
    /**
     * As in getAnsweringMachineText, the fallback is resolved through LocaleController on each
     * call.
     */
    public static String getAnsweringMachineTextAlt() {
        initAltPreferences();
        return altPreferences.getString("getAnsweringMachineText", LocaleController.getString("AnsweringMachineText", R.string.AnsweringMachineText));
    }
    public static String getQuitAlt(int acc) {
        initAltPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return altPreferences.getString("quit"+userId, "");
    }
    public static void setSponsorAlt(int acc, String text) {
        initAltPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        altEditor.putString("sponsor"+userId, text);
        altEditor.commit();
    }
    public static void setEnableGhostModeAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("EnableGhostMode", b);
        altEditor.commit();
    }
    public static void setAnsweringMachineTextAlt(String txt) {
        initAltPreferences();
        altEditor.putString("getAnsweringMachineText", txt);
        altEditor.commit();
    }
    public static void setCloudIconAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setCloudIcon", b);
        altEditor.commit();
    }
    public static String getSponsorAlt(int acc) {
        initAltPreferences();
        String userId = String.valueOf(UserConfig.getInstance(acc).getClientUserId());
        return altPreferences.getString("sponsor"+userId, "");
    }
    public static void setGifPreviewAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("GifPreview", b);
        altEditor.commit();
    }
    public static void setBlackListAlt(String channels) {
        initAltPreferences();
        altEditor.putString("setBlackList", channels);
        altEditor.commit();
    }
    public static void setDisableAdsBlockerAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setDisableAdsBlocker", b);
        altEditor.commit();
    }
    /**
     * Same splitting as getBlackList: an unset key yields an array with one empty string.
     */
    public static String[] getBlackListAlt() {
        initAltPreferences();
        return altPreferences.getString("setBlackList", "").split(",");
    }
    public static Boolean getOfftelAlt(int acc) {
        initAltPreferences();
        return altPreferences.getBoolean("offtel_"+ acc, false);
    }
    /**
     * Written with apply, so isGroupEnabled and isGroupEnabledAlt see the change at once.
     */
    public static void setGroupEnabledAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setGroupEnabled", b);
        altEditor.apply();
    }
    public static void setLightThemeAlt(String theme) {
        initAltPreferences();
        altEditor.putString("lightTheme", theme);
        altEditor.commit();
    }
    public static void setDisableAutoDownloadAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setDisableAutoDownload", b);
        altEditor.commit();
    }
    public static boolean isCloudIconAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setCloudIcon", false);
    }
    public static void setLockPasswordTypeAlt(int type) {
        initAltPreferences();
        altEditor.putInt("lockPasswordType", type);
        altEditor.commit();
    }
    public static void setShowCountMemberAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("IS_SHOW_COUNT_MEMBER", b);
        altEditor.commit();
    }
    public static void setDisableCallFeatureAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setDisableCallFeature", b);
        altEditor.commit();
    }
    public static boolean isDisableAdsBlockerAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setDisableAdsBlocker", false);
    }
    /**
     * Same 4-character minimum as setHidePassword; shorter text returns false and stores nothing.
     */
    public static boolean setHidePasswordAlt(String txt) {
        if(txt.length() < 4)
            return false;
        initAltPreferences();
        altEditor.putString("hidePassword", txt);
        altEditor.commit();
        return true;
    }
    public static void setPinCountAlt(int count) {
        initAltPreferences();
        altEditor.putInt("getPinCount", count);
        altEditor.commit();
    }
    public static void setStickerRequestAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("STICKER_REQ", b);
        altEditor.commit();
    }
    public static void setOurChannelsListAlt(String channels) {
        initAltPreferences();
        altEditor.putString("setOurChannelsList", channels);
        altEditor.commit();
    }
    public static void setHideNameInMenuAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setHideNameInMenu", b);
        altEditor.commit();
    }
    public static boolean isDisableAutoDownloadAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setDisableAutoDownload", true);
    }
    public static void setVideoRequestAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("VIDEO_REQ", b);
        altEditor.commit();
    }
    public static void setHideNumberInMenuAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setHideNumberInMenu", b);
        altEditor.commit();
    }
    public static boolean isDisableCallFeatureAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setDisableCallFeature", false);
    }
    public static void setVoiceRequestAlt(Boolean b) {
        initAltPreferences();
        altEditor.putBoolean("VOICE_REQ", b);
        altEditor.commit();
    }
    public static void setLastStatusAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setLastStatus", b);
        altEditor.commit();
    }
    public static boolean isGifPreviewAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("GifPreview", true);
    }
    public static void setMuteProxySponsorChannelAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setMuteProxySponsorChannel", b);
        altEditor.commit();
    }
    public static boolean isGroupEnabledAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setGroupEnabled", true);
    }
    public static void setShowAvatarForSavedMessagesAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setShowAvatarForSavedMessages", b);
        altEditor.commit();
    }
    public static boolean isHideNameInMenuAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setHideNameInMenu", false);
    }
    public static void setShowFolderDialogInAllTabsAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setShowFolderDialogInAllTabs", b);
        altEditor.commit();
    }
    public static boolean isHideNumberInMenuAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setHideNumberInMenu", false);
    }
    public static void setShowJoinDialogAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setShowJoinDialog", b);
        altEditor.commit();
    }
    public static boolean isLastStatusAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setLastStatus", true);
    }
    /**
     * Falls back to null like getLightTheme.
     */
    public static String getLightThemeAlt() {
        initAltPreferences();
        return altPreferences.getString("lightTheme", null);
    }
    public static void setUseProxyAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("setUseProxy", b);
        altEditor.commit();
    }
    public static String getHidePasswordAlt() {
        initAltPreferences();
        return altPreferences.getString("hidePassword", "");
    }
    public static void setUseProxyServerAlt(boolean b) {
        initAltPreferences();
        altEditor.putBoolean("UseProxyServer", b);
        altEditor.commit();
    }
    /**
     * Returns 1001 when no type has been stored.
     */
    public static int getLockPasswordTypeAlt() {
        initAltPreferences();
        return altPreferences.getInt("lockPasswordType", 1001);
    }
    public static boolean isMuteProxySponsorChannelAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setMuteProxySponsorChannel", false);
    }
    /**
     * Same key as getOurChannelsList but a different built-in default, so with the key unset the
     * two methods return different one-element arrays; once a value is stored both return it.
     */
    public static String[] getOurChannelsListAlt() {
        initAltPreferences();
        return altPreferences.getString("setOurChannelsList", "sample_channel").split(",");
    }
    /**
     * Returns 15 when no count has been stored.
     */
    public static int getPinCountAlt() {
        initAltPreferences();
        return altPreferences.getInt("getPinCount", 15);
    }
    public static boolean isShowAvatarForSavedMessagesAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setShowAvatarForSavedMessages", true);
    }
    public static boolean isShowFolderDialogInAllTabsAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setShowFolderDialogInAllTabs", true);
    }
    public static boolean isShowJoinDialogAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setShowJoinDialog", false);
    }
    public static boolean isStickerRequestAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("STICKER_REQ", true);
    }
    public static boolean isUseProxyAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("setUseProxy", true);
    }
    public static boolean isUseProxyServerAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("UseProxyServer", true);
    }
    public static boolean isVideoRequestAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("VIDEO_REQ", true);
    }
    public static boolean isVoiceRequestAlt() {
        initAltPreferences();
        return altPreferences.getBoolean("VOICE_REQ", true);
    }

    // Schedules a relaunch of LaunchActivity shortly and kills the current process
    static class RestartAppAltTask implements Runnable {
        /**
         * Sets a one-shot RTC alarm 100 ms ahead that opens LaunchActivity through a PendingIntent
         * with a fixed request code; FLAG_CANCEL_CURRENT cancels any earlier matching pending
         * intent, so only the newest one is delivered.
         */
        @Override
        public void run() {
            ((AlarmManager) ApplicationLoader.applicationContext.getSystemService(Context.ALARM_SERVICE))
                    .set(AlarmManager.RTC, System.currentTimeMillis() + 100L,
                            PendingIntent.getActivity(ApplicationLoader.applicationContext, 123456,
                                    new Intent(ApplicationLoader.applicationContext, LaunchActivity.class),
                                    PendingIntent.FLAG_CANCEL_CURRENT));
            // Exits only after the alarm is registered with the system service, so the relaunch
            // outlives this process; nothing queued after this call runs.
            System.exit(0);
        }
    }

    // Schedules a relaunch of LaunchActivity shortly and kills the current process
    static class RestartAppTask implements Runnable {
        /**
         * Same steps as RestartAppAltTask.run with the same request code and intent, so either
         * task cancels and replaces a relaunch still pending from the other.
         */
        @Override
        public void run() {
            ((AlarmManager) ApplicationLoader.applicationContext.getSystemService(Context.ALARM_SERVICE))
                    .set(AlarmManager.RTC, System.currentTimeMillis() + 100L,
                            PendingIntent.getActivity(ApplicationLoader.applicationContext, 123456,
                                    new Intent(ApplicationLoader.applicationContext, LaunchActivity.class),
                                    PendingIntent.FLAG_CANCEL_CURRENT));
            // Ends the process with status 0 once the alarm is set; the app comes back only when
            // the alarm fires and starts LaunchActivity.
            System.exit(0);
        }
    }
}
