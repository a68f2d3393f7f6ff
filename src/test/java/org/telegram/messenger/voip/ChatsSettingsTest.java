/*
 * Opens the Chats settings screen at AppTest entry 1, drives it as a user would, and checks the
 * values stored in MyConfig1 and Setting. Switch rows go through Screens.switches, which checks
 * both the tapped cell and a fresh bind. stored() snapshots every backing value before and after
 * the taps, so assertFlipped can show that each tap changed its store. The option sheets are
 * dialogs taken from Screens.latest: their CheckBoxCells are set by label and confirmed with Save.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.ui.AppTest;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/**
 * Chats settings (job 4): its switches and the two option sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsSettingsTest {

    /**
     * Switches store and show their values; an unstored recent-chats-bar setting stays off when
     * another switch is saved (issue 7.3).
     */
    @Test
    public void switchesStoreAndShow() {
        // Clearing the preferences leaves the recent-chats-bar setting unstored, so the checks
        // below see what saving a different switch does to it.
        MyConfig1.getPreferences().edit().clear().commit();
        ChatsSettingsFragment f = (ChatsSettingsFragment) AppTest.open(AppTest.launch(), 1);
        // Saving the vibrate switch must not turn the unstored recent-chats-bar value on; both the
        // static field and a freshly bound cell must read false.
        Screens.tapRow(f, f.vibrateIndex);
        assertFalse(MyConfig1.showRecentChatsBar);
        assertFalse(((TextCheckCell) Screens.bound(f, f.recentChatsBarIndex)).isChecked());

        boolean[] before = stored();
        // The rows must come in the same order as the values in stored(), since assertFlipped
        // pairs them by position.
        Screens.switches(f, f.exactMembersIndex, f.twoWayDeleteIndex, f.drawingFeatureIndex, f.cameraAttachIndex, f.proximitySpeakerIndex,
                f.dateToastIndex, f.confirmVoiceIndex, f.confirmVideoIndex, f.downloadPercentageIndex, f.recentChatsBarIndex, f.vibrateIndex,
                f.voiceSizeIndex, f.musicSizeIndex, f.photoSizeIndex);
        Screens.assertFlipped(before, stored());
    }

    /**
     * The sheets' check boxes toggle; Save stores the flags and the summary row lists the enabled
     * ones (none: empty); closing without Save stores nothing.
     */
    @Test
    public void optionSheetsSaveFlagsAndSummary() {
        ChatsSettingsFragment f = (ChatsSettingsFragment) AppTest.open(AppTest.launch(), 1);
        // Only "Copy link" and "Delete" stay checked; the list below follows the field order add
        // to downloads, copy link, delete, bookmark.
        choose(f, f.menuOptionsIndex, "Copy link", "Delete");
        assertEquals(Arrays.asList(false, true, true, false), Arrays.asList(MyConfig1.enableAddToDownloads, MyConfig1.enableCopyLink,
                MyConfig1.enableDelete, MyConfig1.enableAddBookmark));
        assertEquals("Copy link, Delete", summary(f, f.menuOptionsIndex));

        // Choosing with no names unchecks every box, and the summary row then reads empty after
        // trimming.
        choose(f, f.menuSubItemOptionsIndex);
        assertEquals("", summary(f, f.menuSubItemOptionsIndex));
        choose(f, f.menuSubItemOptionsIndex, "Chat background", "Voice changer");
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(MyConfig1.enableChangeChatBackground, MyConfig1.enableFastDelete,
                MyConfig1.enableVoiceChanger));
        assertEquals("Chat background, Voice changer", summary(f, f.menuSubItemOptionsIndex));

        // Ticks the first box, which the earlier Save left off, and dismisses the sheet;
        // add-to-downloads must stay false because only Save stores.
        Screens.tapRow(f, f.menuOptionsIndex);
        Dialog sheet = Screens.latest();
        Screens.all(sheet.getWindow().getDecorView(), CheckBoxCell.class).get(0).performClick();
        sheet.dismiss();
        assertFalse(MyConfig1.enableAddToDownloads);
    }

    /**
     * The switches' stored values, in the order the switch test taps them.
     */
    private static boolean[] stored() {
        return new boolean[]{Setting.isShowCountMemberAlt(), Setting.isDeleteMessageAlt(), MyConfig1.drawingFeature, MyConfig1.showCameraInChatAttach,
                MyConfig1.useFrontSpeakerOnProximitySensorTouched, MyConfig1.showFloatingDateView, Setting.isVoiceRequestAlt(), Setting.isVideoRequestAlt(),
                MyConfig1.showDownloadPercentage, MyConfig1.showRecentChatsBar, MyConfig1.enableVibrate, MyConfig1.showVoiceSize, MyConfig1.showMusicSize,
                MyConfig1.showPhotoSize};
    }

    /**
     * Opens a sheet, sets its check boxes so only the named options are on, and presses Save.
     */
    private static void choose(ChatsSettingsFragment f, int row, String... names) {
        Screens.tapRow(f, row);
        Dialog sheet = Screens.latest();
        for (CheckBoxCell cell : Screens.all(sheet.getWindow().getDecorView(), CheckBoxCell.class)) {
            // Boxes are matched by their visible text, so the names must equal the sheet's labels
            // exactly.
            boolean wanted = Arrays.asList(names).contains(cell.getTextView().getText().toString());
            if (cell.isChecked() != wanted) {
                cell.performClick();
                // Each click must flip the box at once, before Save is pressed.
                assertEquals(wanted, cell.isChecked());
            }
        }
        Screens.press("SAVE");
        // Pressing Save must also close the sheet.
        assertFalse(sheet.isShowing());
    }

    private static String summary(ChatsSettingsFragment f, int row) {
        // The summary is the row's value text, trimmed so surrounding spaces don't count.
        return ((TextDetailSettingsCell) AppTest.row(Screens.list(f), row)).getValueTextView().getText().toString().trim();
    }
}
