/*
 * Drives the Hidden mode settings screen at AppTest entry 3 through its chain of dialogs. Each
 * step types into the latest dialog's first EditText, presses a button by its text, and checks the
 * toast and whether a new dialog with that button appeared. The password is read back through
 * Setting.getHidePasswordAlt, and the type list through the fragment's passwordDialog and
 * passwordTypes. The first test removes the stored password from Setting's private altPreferences
 * by reflection, so it starts from the "Add password" state.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.R;
import org.telegram.ui.AppTest;
import org.telegram.ui.Cells.TextCell;

/**
 * Hidden mode settings (job 6): create, enter and change the hide password, and the password
 * type list.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenModeSettingsTest {
    /**
     * The toast expected when a new password has fewer than 4 characters.
     */
    private static final String SHORT = "The password must have at least 4 characters";

    /**
     * A 3-character password is refused and asked again, 4 are stored; a wrong entry is refused and
     * asked again, the right one leads to the change dialog, which stores the new password.
     */
    @Test
    public void createEnterAndChangePassword() throws Exception {
        Setting.getHidePasswordAlt();
        // The private static field is read by reflection with a null receiver, and its
        // hidePassword key is removed so the row starts as "Add password".
        Field stored = Setting.class.getDeclaredField("altPreferences");
        stored.setAccessible(true);
        ((SharedPreferences) stored.get(null)).edit().remove("hidePassword").commit();
        HiddenModeSettingsFragment f = (HiddenModeSettingsFragment) AppTest.open(AppTest.launch(), 3);
        assertEquals("Add password", label(f));

        Screens.tapRow(f, f.addPasswordRow);
        // "abc" is refused with the short-password toast, the Save dialog is asked again, and
        // nothing is stored.
        assertEquals(SHORT, answer("abc", "Save password", true));
        assertFalse(Setting.hasHidePasswordAlt());
        // Four characters is the shortest length accepted, so "abcd" is stored and the row label
        // turns to "Change password".
        assertEquals("Password saved", answer("abcd", "Save password", false));
        assertEquals("abcd", Setting.getHidePasswordAlt());
        assertEquals("Change password", label(f));

        // With a password set, the row first asks for the current one: a wrong entry repeats
        // Check, and the right one shows no toast (null) and leads to the Save dialog for the new
        // password.
        Screens.tapRow(f, f.addPasswordRow);
        assertEquals("Wrong password", answer("abce", "Check", true));
        assertEquals(null, answer("abcd", "Check", false));
        // A short new password is refused here too, and the old one stays stored.
        assertEquals(SHORT, answer("xyz", "Save password", true));
        assertEquals("abcd", Setting.getHidePasswordAlt());
        assertEquals("Password saved", answer("wxyz", "Save password", false));
        assertEquals("wxyz", Setting.getHidePasswordAlt());
    }

    /**
     * The type list marks the stored type and a tap stores the tapped one; with a password set,
     * the list opens only after the right password.
     */
    @Test
    public void passwordTypeList() {
        // The password and a type value are set straight in Setting; the stored type 1000 must
        // show as the marked row 1 below.
        Setting.setHidePasswordAlt("1234");
        Setting.setLockPasswordTypeAlt(1000);
        HiddenModeSettingsFragment f = (HiddenModeSettingsFragment) AppTest.open(AppTest.launch(), 3);
        Screens.tapRow(f, f.passwordTypeRow);
        // The list opens only after the right password is checked, and that check shows no toast.
        assertEquals(null, answer("1234", "Check", false));
        assertTrue(f.passwordDialog.isShowing());
        ListView list = f.passwordDialog.findViewById(R.id.lstDialog);
        assertEquals(Arrays.asList(1), marked(list));
        // The last row is clicked through performItemClick with a view built for that position;
        // the stored type must then equal passwordTypes.get(last).type, the dialog closes, and the
        // mark moves to that row.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        assertEquals(f.passwordTypes.get(last).type, Setting.getLockPasswordTypeAlt());
        assertFalse(f.passwordDialog.isShowing());
        assertEquals(Arrays.asList(last), marked(list));
    }

    /**
     * The rows of the type list that show the active mark.
     */
    private static List<Integer> marked(ListView list) {
        // Each row's view is built fresh from the adapter, so the mark reflects the adapter's
        // current state rather than views already on screen.
        ArrayList<Integer> marked = new ArrayList<>();
        for (int a = 0; a < list.getAdapter().getCount(); a++) {
            if (list.getAdapter().getView(a, null, list).findViewById(R.id.active).getVisibility() == View.VISIBLE) {
                marked.add(a);
            }
        }
        return marked;
    }

    private static String label(HiddenModeSettingsFragment f) {
        return ((TextCell) Screens.bound(f, f.addPasswordRow)).getTextView().getText().toString();
    }

    /**
     * Types the text into the latest dialog and presses the button; checks whether a new dialog with
     * that button is asked, and returns the toast the press showed.
     */
    private static String answer(String text, String button, boolean again) {
        // Kept so the dialog shown after the press can be compared with it by identity.
        Dialog dialog = Screens.latest();
        // Reset so that a press showing no toast returns null rather than an older toast.
        ShadowToast.reset();
        Screens.all(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        Screens.press(button);
        // Every press closes the dialog it came from, so "asked again" means a different dialog
        // that is showing and has the same button.
        assertFalse(dialog.isShowing());
        Dialog next = Screens.latest();
        assertEquals(again, next != dialog && next.isShowing() && Screens.text(next.getWindow().getDecorView(), button) != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
