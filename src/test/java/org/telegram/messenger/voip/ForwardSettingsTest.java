/*
 * Writes three tabs for account 0 into the tab table, opens the Forward settings screen at AppTest
 * entry 2, and flips its four switches with Screens.switches and assertFlipped. It then picks each
 * tab in the default tab dialog. Each pick is checked three ways: the dialog lists every stored
 * label, MyConfig1.shDefaultTab holds the tab id, and the row's value text shows the label.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.DBHelper;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.AppTest;
import org.telegram.ui.Cells.TextSettingsCell;

/**
 * Forward settings (job 5): its switches and the share-alert default tab picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardSettingsTest {

    /**
     * Switches store and show their values; the picker lists the stored tabs, stores
     * sh_default_tab and the row shows its label, also for "unread" (issue 7.6).
     */
    @Test
    public void switchesAndDefaultTabPicker() {
        String[] ids = {"channel", "unread", "all"};
        String[] labels = {"Channels", "Unread", "All"};
        // The picker lists tabs from the database, so they are written before the screen opens;
        // clearTabs(0) drops tabs left by other tests.
        DBHelper db = new DBHelper(ApplicationLoader.applicationContext);
        db.open();
        db.clearTabs(0);
        for (String id : ids) {
            db.insertTab(0, id, "tab_" + id, 1);
        }
        db.close();
        ForwardSettingsFragment f = (ForwardSettingsFragment) AppTest.open(AppTest.launch(), 2);
        boolean[] before = {MyConfig1.enableMultiForward, MyConfig1.notQuoteForward, MyConfig1.saTabs, MyConfig1.showPhoneBookInShareAlert};
        Screens.switches(f, f.multiForwardRow, f.notQuoteForwardRow, f.showTabsRow, f.showPhoneContactsRow);
        Screens.assertFlipped(before, new boolean[]{MyConfig1.enableMultiForward, MyConfig1.notQuoteForward, MyConfig1.saTabs, MyConfig1.showPhoneBookInShareAlert});

        // ids and labels are parallel, so pressing labels[a] must store ids[a]; for example
        // "Unread" stores "unread".
        for (int a = 0; a < 3; a++) {
            // Each pass opens the dialog again from the row.
            Screens.tapRow(f, f.defaultTabRow);
            View dialog = Screens.latest().getWindow().getDecorView();
            for (String label : labels) {
                assertNotNull(label, Screens.text(dialog, label));
            }
            Screens.press(labels[a]);
            assertEquals(ids[a], MyConfig1.shDefaultTab);
            assertEquals(labels[a], ((TextSettingsCell) AppTest.row(Screens.list(f), f.defaultTabRow)).getValueTextView().getText().toString());
        }
    }
}
