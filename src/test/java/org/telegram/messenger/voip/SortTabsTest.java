/*
 * Writes the all, group and bot tabs for account 0, opens the Sort tabs screen at AppTest entry 6,
 * and reads each row back as "title icon alpha". The first test drags a row with synthetic touch
 * events on the main looper, taps to hide a tab, and leaves with back to check the save, the
 * myUpdateInterfaces notification and what reopening reads. The second uses the row menu to set
 * the default tab and toggles the group tab. For that, MessagesController.allDialogs is seeded
 * with one group dialog, and the list is cleared at the end.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.DBHelper;
import org.telegram.PhoneFormat.MenuItemCell;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AppTest;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * Sort tabs (job 9): the stored tabs, drag to reorder, show/hide taps, the row menu, and the save
 * on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class SortTabsTest {

    /**
     * The stored tabs show with title and icon, shown ones opaque and hidden ones dimmed (issue
     * 7.5); a long-press drag reorders and the tap right after it is swallowed; a tap hides a tab;
     * back saves the order and notifies, and reopening reads it back.
     */
    @Test
    public void dragTapAndSaveOnLeaving() {
        // Index 0 for all and 1 for the others: the all tab starts dimmed at 0.3 and the other two
        // opaque.
        store(0, 1, 1);
        MyConfig1.putBoolean2("tabs", true);
        LaunchActivity activity = AppTest.launch();
        SortTabsFragment f = (SortTabsFragment) AppTest.open(activity, 6);
        assertEquals(Arrays.asList("All chats tab_all 0.3", "Groups tab_group 1.0", "Bots tab_bot 1.0"), rows(f));
        // Dragging row 0 onto row 1 swaps them.
        drag(Screens.list(f), 0, 1);
        assertEquals(Arrays.asList("Groups tab_group 1.0", "All chats tab_all 0.3", "Bots tab_bot 1.0"), rows(f));
        // The first tap after the drag is swallowed: the bot row stays opaque, and orderChanged
        // reads false at this point.
        Screens.tapRow(f, 2);
        assertFalse(f.orderChanged);
        assertEquals("Bots tab_bot 1.0", rows(f).get(2));
        // The second tap hides the bot tab, which dims it to 0.3.
        Screens.tapRow(f, 2);
        assertEquals("Bots tab_bot 0.3", rows(f).get(2));

        // The observer is registered only around onBackPressed, so ids holds only what leaving
        // posts, which must be a single myUpdateInterfaces.
        Observer observer = new Observer();
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.myUpdateInterfaces);
        activity.onBackPressed();
        NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.myUpdateInterfaces);
        assertEquals(Arrays.asList(NotificationCenter.myUpdateInterfaces), observer.ids);
        // Reopening must read the saved order and hidden states back.
        SortTabsFragment again = (SortTabsFragment) AppTest.open(activity, 6);
        assertEquals(Arrays.asList("Groups tab_group 1.0", "All chats tab_all 0.3", "Bots tab_bot 0.3"), rows(again));
    }

    /**
     * The row menu sets the default tab and its tap toggles nothing; hiding the default tab passes
     * it to the first shown one; the group tab sets group-enabled and reloads the dialog lists.
     */
    @Test
    public void menuDefaultAndGroupTab() {
        // All three tabs start shown.
        store(1, 1, 1);
        TLRPC.TL_dialog group = new TLRPC.TL_dialog();
        group.id = -5;
        MessagesController controller = MessagesController.getInstance(0);
        controller.allDialogs.clear();
        // The seeded dialog has the negative id -5 and must land in groupDialogs once the group
        // tab is shown again.
        controller.allDialogs.add(group);
        SortTabsFragment f = (SortTabsFragment) AppTest.open(AppTest.launch(), 6);

        // Child 2 of the MenuItemCell is the drop-menu view; tapping it opens the row menu, and
        // the bot tab's index stays 1, so the menu tap toggles nothing.
        AppTest.tap(cell(f, 2).getChildAt(2));
        assertEquals(1, f.tabs.get(2).getIndex());
        Screens.press("Set as default tab");
        assertEquals("bot", MyConfig1.defaultTab);
        // Tapping the bot row now hides the default tab, so the default and selected tabs pass to
        // the first shown tab, all.
        Screens.tapRow(f, 2);
        assertEquals("all", MyConfig1.defaultTab);
        assertEquals("all", MyConfig1.selectedTab);

        // Hiding the group tab turns group-enabled off and empties groupDialogs; showing it again
        // refills groupDialogs from allDialogs with the seeded dialog.
        Screens.tapRow(f, 1);
        assertFalse(Setting.isGroupEnabledAlt());
        assertTrue(controller.groupDialogs.isEmpty());
        Screens.tapRow(f, 1);
        assertTrue(Setting.isGroupEnabledAlt());
        assertEquals(Arrays.asList(group), controller.groupDialogs);
        // Cleared so later tests don't see the seeded dialog.
        controller.allDialogs.clear();
    }

    /**
     * Stores the tabs all, group and bot for account 0 with the given indexes.
     */
    private static void store(int... indexes) {
        // ids are in row order, and indexes[a] is written as each tab's index value.
        String[] ids = {"all", "group", "bot"};
        DBHelper db = new DBHelper(ApplicationLoader.applicationContext);
        db.open();
        db.clearTabs(0);
        for (int a = 0; a < 3; a++) {
            db.insertTab(0, ids[a], "tab_" + ids[a], indexes[a]);
        }
        db.close();
    }

    private static MenuItemCell cell(SortTabsFragment f, int row) {
        return (MenuItemCell) AppTest.row(Screens.list(f), row);
    }

    /**
     * Each row as its title, its icon's drawable name and its alpha.
     */
    private static List<String> rows(SortTabsFragment f) {
        ArrayList<String> rows = new ArrayList<>();
        for (int a = 0; a < f.tabs.size(); a++) {
            MenuItemCell cell = cell(f, a);
            int icon = shadowOf(((CombinedDrawable) ((BackupImageView) cell.getChildAt(0)).getImageDrawable()).getIcon()).getCreatedFromResId();
            // The alpha is read from the title child (1), and the resource entry name turns the
            // icon id into a name such as tab_all.
            rows.add(((TextView) cell.getChildAt(1)).getText() + " " + cell.getResources().getResourceEntryName(icon) + " " + cell.getChildAt(1).getAlpha());
        }
        return rows;
    }

    /**
     * A finger drag: down on a row, held past the long-press timeout, moved down past the target
     * row in two steps (the lifted row is laid out between them), then lifted.
     */
    private static void drag(RecyclerListView list, int from, int to) {
        View row = AppTest.row(list, from);
        // A quarter of the width keeps the touch inside the row, and y is the row's vertical
        // middle.
        float x = row.getWidth() / 4f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Source top to target top, plus half a row, so the finger ends at the target's bottom
        // edge: with 100 px rows at tops 0 and 100, y is 50, distance is 150 and the finger ends
        // at 200.
        float distance = AppTest.row(list, to).getTop() - row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout, with a 100 ms margin, lets the list start the drag
        // before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 2; step++) {
            // Half the distance per step, with 20 ms idles so the lifted row is laid out between
            // the moves.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + distance * step / 2, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + distance, 0));
        // One second of idling lets the drop finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Records the notifications it receives.
     */
    static class Observer implements NotificationCenter.NotificationCenterDelegate {
        /**
         * Notification ids in the order they were received.
         */
        final ArrayList<Integer> ids = new ArrayList<>();

        @Override
        public void didReceivedNotification(int id, int account, Object... args) {
            ids.add(id);
        }
    }
}
