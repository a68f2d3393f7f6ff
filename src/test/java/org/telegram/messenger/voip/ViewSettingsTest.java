/*
 * Drives View settings the way a user would and checks the stored config after each step. Switch
 * rows are checked against stored(), the 24-hour row against SolarCalendar's formatting, the
 * avatar pickers against their stored code and shown label, and the font row against the font
 * screen it opens. Both tests reach the screen as row 0 of the root list and use the fragment's
 * own row fields as positions.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.PhoneFormat.SolarCalendar;
import org.telegram.ui.AppTest;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * View settings (job 2) and the font choice it presents (job 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSettingsTest {

    /**
     * Switches store and show their values, the 24-hour switch reaches SolarCalendar (issue 7.4),
     * the avatar pickers store 1-3 and show the label, and the header takes no tap.
     */
    @Test
    public void switchesPickersAndHeader() {
        LaunchActivity activity = AppTest.launch();
        ViewSettingsFragment f = (ViewSettingsFragment) AppTest.open(activity, 0);
        // stored() lists its values in the same order as the rows passed to switches, so index i
        // of before and after belongs to the same row.
        boolean[] before = stored();
        Screens.switches(f, f.persianDateRow, f.hour24Row, f.actionShadowRow, f.savedAvatarRow, f.floatingButtonRow,
                f.contactStatusRow, f.mutualContactsRow, f.cloudIconRow, f.dontCloseContactsRow, f.archiveFolderRow);
        Screens.assertFlipped(before, stored());

        // An afternoon time makes the two formats differ: "15:07" in 24-hour form and "03:07 PM"
        // in 12-hour form.
        Calendar time = new GregorianCalendar(2025, Calendar.MAY, 1, 15, 7);
        // The flag is read after each tap, so the expected string follows whatever the tap stored;
        // two taps cover both values when each tap changes it.
        for (int a = 0; a < 2; a++) {
            Screens.tapRow(f, f.hour24Row);
            assertEquals(MyConfig1.enable24HourFormat ? "15:07" : "03:07 PM", new SolarCalendar(time).formatTime());
        }

        // Index a is the label for stored code a + 1, e.g. "Open profile" is code 2.
        String[] labels = {"Disabled", "Open profile", "Open profile photos"};
        for (int row : new int[]{f.contactAvatarRow, f.groupAvatarRow}) {
            for (int a = 0; a < 3; a++) {
                Screens.tapRow(f, row);
                // Kept before the press so the next assertion can check that choosing a label
                // closes this sheet.
                Dialog sheet = Screens.latest();
                Screens.press(labels[a]);
                assertFalse(sheet.isShowing());
                assertEquals(a + 1, row == f.contactAvatarRow ? MyConfig1.contactAvatarTouch : MyConfig1.groupAvatarTouch);
                // AppTest.row lays the list out again, so the label read is the one the row binds
                // after the change.
                assertEquals(labels[a], value(AppTest.row(Screens.list(f), row)));
            }
        }

        // Only clicks the list accepts reach the recorder, so the expected list shows the header
        // and shadow rows take no tap while the font row does; with the listener replaced, the
        // font screen is not opened here.
        Recorder recorder = new Recorder();
        Screens.list(f).setOnItemClickListener(recorder);
        Screens.tapRow(f, f.generalHeaderRow);
        Screens.tapRow(f, f.shadowRow);
        Screens.tapRow(f, f.fontRow);
        assertEquals(Arrays.asList(f.fontRow), recorder.taps);
    }

    /**
     * The font row presents one cell per font named by View settings, the stored one marked; a tap
     * stores font_type, closes, and View settings shows the new name.
     */
    @Test
    public void fontRowPresentsFontChoice() {
        LaunchActivity activity = AppTest.launch();
        ViewSettingsFragment f = (ViewSettingsFragment) AppTest.open(activity, 0);
        ArrayList<String> names = new ArrayList<>();
        // Stores each code from 0 to 17 except 1 and reads the name the font row shows for it,
        // giving 17 names in code order that the font screen must list in the same order.
        for (int code = 0; code <= 17; code++) {
            if (code != 1) {
                MyConfig1.putInt2("font_type", code);
                names.add(value(Screens.bound(f, f.fontRow)));
            }
        }
        MyConfig1.putInt2("font_type", 7);
        Screens.tapRow(f, f.fontRow);
        FontSelectFragment font = (FontSelectFragment) AppTest.top(activity);

        List<FontSettingsCell> cells = Screens.all(font.getFragmentView(), FontSettingsCell.class);
        ArrayList<String> shown = new ArrayList<>();
        ArrayList<String> marked = new ArrayList<>();
        // The first cell's colour counts as unmarked; this holds because the first cell is code 0,
        // not the stored code 7, whose name Vazir must be the only marked one.
        int plain = ((TextView) cells.get(0).getChildAt(0)).getCurrentTextColor();
        for (FontSettingsCell cell : cells) {
            TextView text = (TextView) cell.getChildAt(0);
            shown.add(text.getText().toString());
            if (text.getCurrentTextColor() != plain) {
                marked.add(text.getText().toString());
            }
        }
        assertEquals(names, shown);
        assertEquals(Arrays.asList("Vazir"), marked);

        ((View) Screens.text(font.getFragmentView(), "Samim").getParent()).performClick();
        AppTest.idle();
        // Choosing Samim stores code 10, and the font screen closes back to View settings.
        assertEquals(10, MyConfig1.fontType);
        assertTrue(AppTest.top(activity) == f);
        assertEquals("Samim", value(AppTest.row(Screens.list(f), f.fontRow)));
    }

    private static String value(View row) {
        return ((TextSettingsCell) row).getValueTextView().getText().toString();
    }

    /**
     * The switches' stored values, in the order the switch test taps them.
     */
    private static boolean[] stored() {
        return new boolean[]{MyConfig1.persianDate, MyConfig1.enable24HourFormat, MyConfig1.actionShadow, Setting.isShowAvatarForSavedMessagesAlt(),
                MyConfig1.hideFloatingButton, Setting.isLastStatusAlt(), MyConfig1.mutualContact, Setting.isCloudIconAlt(), MyConfig1.dontCloseContactsPage,
                Setting.isShowFolderDialogInAllTabsAlt()};
    }

    /**
     * Records the positions that reach the item click listener.
     */
    static class Recorder implements RecyclerListView.OnItemClickListener {
        final ArrayList<Integer> taps = new ArrayList<>();

        @Override
        public void onItemClick(View view, int position) {
            // Positions are kept in arrival order, so the one-element expectation also rules out
            // repeated deliveries.
            taps.add(position);
        }
    }
}
