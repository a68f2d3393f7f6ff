/*
 * Exercises the app's preference stores through their static APIs: Setting's per-account and
 * password keys, the cached fields of MyConfig1 and MyConfig, the Hidden, Lock, Quit and Sponsor
 * controllers that keep dash-joined lists in Setting, and PermissionPrefs. AppTest.signIn switches
 * the user between steps. Values written under one user are checked to vanish under another and to
 * come back when the first user signs in again.
 */
package org.telegram.PhoneFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.utils.PermissionPrefs;
import org.telegram.ui.AppTest;

/**
 * The stores: Setting, MyConfig and MyConfig1, the per-account lists and the permission flag.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Opens Setting on this test's app, as a fresh process would (plain and Alt on one file).
     */
    @Before
    public void freshSetting() {
        // Without this, static objects from an earlier test would still point at that test's
        // application.
        Setting.preferences = null;
        Setting.altPreferences = null;
    }

    /**
     * Per-account keys follow the signed-in user; the hide-password rules; Alt and plain share keys.
     */
    @Test
    public void settingKeysPasswordAndAlt() {
        // User 11 writes a hidden and a sponsor value on account slot 0. User 22 on the same slot
        // sees an empty hidden value, so the keys depend on the user as well as the slot.
        AppTest.signIn(11);
        Setting.setHidden(0, "-1");
        Setting.setSponsorAlt(0, "-s");
        AppTest.signIn(22);
        assertEquals("", Setting.getHidden(0));
        Setting.setHidden(0, "-2");
        assertEquals("-2", Setting.getHidden(0));
        AppTest.signIn(11);
        assertEquals("-1", Setting.getHidden(0));
        // The sponsor written through setSponsorAlt reads back through getSponsor, so the Alt and
        // plain calls use the same key.
        assertEquals("-s", Setting.getSponsor(0));

        // Four and five characters are accepted, while three characters and empty are refused. A
        // refused set leaves the stored password unchanged, as getHidePasswordAlt still returns
        // abcd.
        assertTrue(Setting.setHidePassword("abcd"));
        assertFalse(Setting.setHidePassword("xyz"));
        assertFalse(Setting.setHidePasswordAlt(""));
        assertEquals("abcd", Setting.getHidePasswordAlt());
        assertTrue(Setting.hasHidePassword());
        assertTrue(Setting.isPasswordMatch("abcd"));
        assertFalse(Setting.isPasswordMatchAlt("abc"));
        assertTrue(Setting.setHidePasswordAlt("12345"));
        assertTrue(Setting.isPasswordMatch("12345"));

        Setting.setQuit(0, "-q");
        assertEquals("-q", Setting.getQuitAlt(0));
        Setting.setGroupEnabledAlt(false);
        assertFalse(Setting.isGroupEnabled());
        // Offtel is kept per account slot: setting slot 1 leaves slot 0 false.
        Setting.setOfftel(1, true);
        assertTrue(Setting.getOfftelAlt(1));
        assertFalse(Setting.getOfftelAlt(0));
    }

    /**
     * MyConfig1 and MyConfig refresh every cached field on a put, the privacy link too (issue 10.4);
     * a key nobody stored keeps its default (issue 7.3), and MyConfig.enableBannerAds reads its own
     * key.
     */
    @Test
    public void configsRefreshOnPutAndKeepDefaults() {
        // hide_tabs is written straight to the preferences, bypassing MyConfig1. hideTabs only
        // becomes true because putInt2 reloads every cached field, not just tabs_height.
        MyConfig1.getPreferences().edit().clear().putBoolean("hide_tabs", true).commit();
        MyConfig1.putInt2("tabs_height", 50);
        assertEquals(50, MyConfig1.tabsHeight);
        assertTrue(MyConfig1.hideTabs);
        MyConfig1.putBoolean2("enable_vibrate", false);
        assertFalse(MyConfig1.enableVibrate);
        // Neither key was stored after the clear, so these are the defaults: false for the recent
        // chats bar, true for joining the support channel.
        assertFalse(MyConfig1.showRecentChatsBar);
        assertTrue(MyConfig1.joinSupportChannelInDialogsActivity);
        MyConfig1.putString2("default_tab", "bot");
        assertEquals("bot", MyConfig1.defaultTab);
        assertTrue(MyConfig1.contains("default_tab"));

        // MyConfig follows the same pattern: download_ewifi is written raw and setInt refreshes
        // the cache. The unstored showRecentChatsBar and enableBannerAds keep false and true until
        // enable_banner_ads is set.
        MyConfig.getPreferences().edit().clear().putBoolean("download_ewifi", true).commit();
        MyConfig.setInt("font_type", 5);
        assertEquals(5, MyConfig.fontType);
        assertFalse(MyConfig.showRecentChatsBar);
        assertTrue(MyConfig.enableBannerAds);
        MyConfig.setBoolean("enable_banner_ads", false);
        assertFalse(MyConfig.enableBannerAds);
        MyConfig.setString("selected_tab", "group");
        assertEquals("group", MyConfig.selectedTab);
        // privacy_policy_link is refreshed by setString like the other cached fields.
        MyConfig.setString("privacy_policy_link", "https://example.org/p");
        assertEquals("https://example.org/p", MyConfig.privacyPolicyLink);
        assertTrue(MyConfig.hasKey("selected_tab"));
    }

    /**
     * Hidden, Lock, Quit and Sponsor lists: add, contains, remove, each under the signed-in user,
     * matching whole entries only (issue 10.2).
     */
    @Test
    public void perAccountLists() {
        // Each controller writes into the signed-in user's value on slot 0. Quit and Sponsor read
        // back as one string with a dash before every entry, so 900 then q gives -900-q.
        AppTest.signIn(31);
        HiddenController.addHiddenId(0, 700L);
        HiddenController.addHiddenTag(0, "tag");
        LockController.addLockId(0, 800L);
        QuitController.appendLongValue(0, 900L);
        QuitController.appendStringValue(0, "q");
        SponsorController.appendSponsorLong(0, 600L);
        SponsorController.appendSponsorString(0, "s");
        assertTrue(HiddenController.containsHiddenId(0, 700L));
        assertFalse(HiddenController.containsHiddenId(0, 800L));
        assertTrue(LockController.containsLockId(0, 800L));
        assertEquals("-900-q", Setting.getQuit(0));
        assertEquals("-600-s", Setting.getSponsor(0));

        // User 32 sees none of user 31's entries, and user 31's entries are still there after
        // switching back.
        AppTest.signIn(32);
        assertFalse(HiddenController.containsHiddenId(0, 700L));
        assertFalse(LockController.containsLockId(0, 800L));
        assertEquals("", Setting.getQuit(0));
        assertEquals("", Setting.getSponsor(0));

        AppTest.signIn(31);
        HiddenController.removeHiddenId(0, 700L);
        HiddenController.removeHiddenTag(0, "tag");
        LockController.removeLockId(0, 800L);
        QuitController.removeLongValue(0, 900L);
        QuitController.removeStringValue(0, "q");
        SponsorController.removeSponsorLong(0, 600L);
        SponsorController.removeSponsorString(0, "s");
        assertFalse(HiddenController.containsHiddenId(0, 700L));
        // Removing every entry leaves the empty string, not a lone dash.
        assertEquals("", Setting.getHidden(0));
        assertFalse(LockController.containsLockId(0, 800L));
        assertEquals("", Setting.getQuit(0));
        assertEquals("", Setting.getSponsor(0));

        // Entries match whole: removing 5 keeps 15, and neither 1 nor 5 is found in -15.
        HiddenController.addHiddenId(0, 5L);
        HiddenController.addHiddenId(0, 15L);
        HiddenController.removeHiddenId(0, 5L);
        assertTrue(HiddenController.containsHiddenId(0, 15L));
        assertFalse(HiddenController.containsHiddenId(0, 1L) || HiddenController.containsHiddenId(0, 5L));
        // A negative id keeps its own sign after the separator, giving -15--100246. 100246 is then
        // not found, although its digits are in the string.
        HiddenController.addHiddenId(0, -100246L);
        assertEquals("-15--100246", Setting.getHidden(0));
        assertFalse(HiddenController.containsHiddenId(0, 100246L));
        assertTrue(HiddenController.containsHiddenId(0, -100246L));
        // Removing 902 leaves 90210, and removing ab leaves -abc, so neither removal cuts into a
        // longer entry that starts the same way.
        LockController.addLockId(0, 90210L);
        LockController.addLockId(0, 902L);
        LockController.removeLockId(0, 902L);
        assertTrue(LockController.containsLockId(0, 90210L));
        SponsorController.appendSponsorString(0, "ab");
        SponsorController.appendSponsorString(0, "abc");
        SponsorController.removeSponsorString(0, "ab");
        assertEquals("-abc", Setting.getSponsor(0));
    }

    /**
     * PermissionPrefs stores the permission flag.
     */
    @Test
    public void permissionFlag() {
        // Writing false and then true shows that each value is stored, whatever the default is.
        PermissionPrefs.setPermission(false);
        assertFalse(PermissionPrefs.getPermission());
        PermissionPrefs.setPermission(true);
        assertTrue(PermissionPrefs.getPermission());
    }
}
