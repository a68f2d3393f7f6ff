/*
 * Builds each cell on the Robolectric application context, binds it with sample data and reads its
 * children back by index. Child 0 holds the icon, or the only text in the font and description
 * cells; child 1 holds the title; higher indexes hold the header, value, date, badge or drop-menu
 * view, depending on the cell. Expected dates, statuses and typefaces come from the app's own
 * LocaleController and AndroidUtilities calls, so those values need no fixed text. Account state
 * is set through MessagesController and AppTest.signIn, and the sign-in case switches back to
 * account 0 in a finally block.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.MenuItemCell;
import org.telegram.PhoneFormat.UpdateModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AppTest;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CombinedDrawable;

/**
 * The cells for other screens show what they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class CellsTest {

    /**
     * MenuItemCell: text, icon, drop menu shown or kept invisible, dimmed and opaque.
     */
    @Test
    public void menuItemCell() {
        MenuItemCell cell = new MenuItemCell(context(), 0);
        cell.bindItem("Channels", R.drawable.tab_channel, false);
        assertEquals("Channels", text(cell, 1));
        // The icon is reached through the CombinedDrawable inside the BackupImageView, and the
        // Robolectric shadow reports which resource id it was created from, so the icon is checked
        // without comparing bitmaps.
        CombinedDrawable icon = (CombinedDrawable) ((BackupImageView) cell.getChildAt(0)).getImageDrawable();
        assertEquals(R.drawable.tab_channel, shadowOf(icon.getIcon()).getCreatedFromResId());
        // With false the drop-menu child is INVISIBLE rather than GONE; binding the same cell
        // again with true must make it VISIBLE, so each bind has to set it anew.
        assertEquals(View.INVISIBLE, cell.getChildAt(2).getVisibility());
        cell.bindItem("Bots", R.drawable.tab_bot, true);
        assertEquals(View.VISIBLE, cell.getChildAt(2).getVisibility());
        cell.setDimmed();
        // Dimming sets both icon and title to alpha 0.3, and setOpaque must bring both back to 1;
        // the 0.001 tolerance absorbs float rounding.
        assertEquals(0.3f, cell.getChildAt(0).getAlpha(), 0.001f);
        assertEquals(0.3f, cell.getChildAt(1).getAlpha(), 0.001f);
        cell.setOpaque();
        assertEquals(1f, cell.getChildAt(0).getAlpha(), 0.001f);
        assertEquals(1f, cell.getChildAt(1).getAlpha(), 0.001f);
    }

    /**
     * UserChangesCell: the user's name, the header and new value per type, the date for every
     * type (issue 7.8) and the pending badge.
     */
    @Test
    public void userChangesCell() {
        // The user is stored under id 7001 first because the cell shows the stored first and last
        // name for the model's id, while the model itself carries only the new value.
        MessagesController.getInstance(UserConfig.selectedAccount).putUser(user(7001, "Sara", "Ahmadi"), false);
        String[] headers = {"Changed username", "Changed name", "Changed photo", "Changed phone"};
        // The photo type (3) has an empty new value and expects an empty value line, so the cell
        // must clear text left from the previous bind.
        String[] values = {"New username: sara_a", "New name: Sara A.", "", "New phone: +98912"};
        String[] names = {"sara_a", "Sara A.", "", "+98912"};
        UserChangesCell cell = new UserChangesCell(context(), 0);
        for (int type = 1; type <= 4; type++) {
            // Each type gets its own date, one day (86400 s) apart, so a cell that kept the last
            // date fails; the model takes the date as a decimal string, while the expected text is
            // formatted from the long.
            long date = 1735689600L + type * 86400L;
            // The last argument is true for the even types 2 and 4, which must show the badge
            // (child 5); the odd types must leave it INVISIBLE.
            cell.setData(new UpdateModel(7001, type, names[type - 1], String.valueOf(date), type % 2 == 0));
            assertEquals("Sara Ahmadi", text(cell, 1));
            assertEquals(headers[type - 1], text(cell, 2));
            assertEquals(values[type - 1], text(cell, 3));
            assertEquals(LocaleController.formatDateUserChanges(date), text(cell, 4));
            assertEquals(type % 2 == 0 ? View.VISIBLE : View.INVISIBLE, cell.getChildAt(5).getVisibility());
        }
    }

    /**
     * SpecialContactCell: name and status; Online, last seen (issue 7.7) and bot lines; no status
     * and no failure for the signed-in user and a bot that reads history, also in a cell that
     * showed "Online" before (issue 10.3).
     */
    @Test
    public void specialContactCell() {
        // Unix seconds, the unit the status expires field is compared in.
        int now = (int) (System.currentTimeMillis() / 1000);
        TLRPC.User online = user(7101, "Ali", "Rezaei");
        online.status = new TLRPC.UserStatus();
        // An expiry 300 s in the future must read as "Online".
        online.status.expires = now + 300;
        SpecialContactCell cell = new SpecialContactCell(context(), 0);
        cell.setData(online);
        assertEquals("Ali Rezaei", text(cell, 1));
        assertEquals("Online", text(cell, 2));

        // A null last name must show only the first name.
        TLRPC.User away = user(7102, "Mina", null);
        away.status = new TLRPC.UserStatus();
        // Expired two hours ago, so the status line must match LocaleController.formatUserStatus
        // and begin with "last seen ".
        away.status.expires = now - 7200;
        cell.setData(away);
        assertEquals("Mina", text(cell, 1));
        assertEquals(LocaleController.formatUserStatus(UserConfig.selectedAccount, away), text(cell, 2));
        assertTrue(text(cell, 2).startsWith("last seen "));

        TLRPC.User bot = user(7103, "Weather", null);
        // A bot without history access gets a fixed line in place of a last-seen time.
        bot.bot = true;
        cell.setData(bot);
        assertEquals("has no access to messages", text(cell, 2));

        // Binding the online user first puts "Online" into the status view; the bot that reads
        // history must then clear it to empty, not keep the old text.
        bot.bot_chat_history = true;
        cell.setData(online);
        cell.setData(bot);
        assertEquals("Weather", text(cell, 1));
        assertEquals("", text(cell, 2));

        // The same reset is checked for the signed-in user: the cell shows "Online" before
        // AppTest.signIn makes 7101 the current user.
        cell.setData(online);
        AppTest.signIn(7101);
        try {
            cell.setData(online);
            assertEquals("Ali Rezaei", text(cell, 1));
            assertEquals("", text(cell, 2));
        } finally {
            // Signing back in as 0 keeps later tests from running as user 7101.
            AppTest.signIn(0);
        }
    }

    /**
     * FontSettingsCell and TextDescriptionCell show the text and the colour given; the font cell
     * takes a font by its asset name (issue 16.7) and keeps its text inside the 17dp margins (16.18).
     */
    @Test
    public void fontAndDescriptionCells() {
        // Both cells hold their only text in child 0.
        FontSettingsCell font = new FontSettingsCell(context());
        font.setTextAndDivider("Vazir", true);
        font.setTextColor(0xff3b84c0);
        TextDescriptionCell description = new TextDescriptionCell(context());
        description.setText("Tabs you hide stay in the list.", false);
        description.setTextColor(0xffa8a8a8);
        assertEquals("Vazir", text(font, 0));
        assertEquals(0xff3b84c0, ((TextView) font.getChildAt(0)).getCurrentTextColor());
        font.setFont("fonts/rmedium.ttf");
        // assertSame passes only if AndroidUtilities.getTypeface hands back the same instance for
        // the same asset path, so the cell must load its font through that call.
        assertSame(AndroidUtilities.getTypeface("fonts/rmedium.ttf"), ((TextView) font.getChildAt(0)).getTypeface());
        // An exact 1080 px width and an unspecified height let the cell pick its own height; after
        // layout the text's right edge must sit at 1080 - dp(17).
        font.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        font.layout(0, 0, 1080, font.getMeasuredHeight());
        assertEquals(1080 - AndroidUtilities.dp(17), font.getChildAt(0).getRight());
        assertEquals("Tabs you hide stay in the list.", text(description, 0));
        assertEquals(0xffa8a8a8, ((TextView) description.getChildAt(0)).getCurrentTextColor());
    }

    /**
     * All cells share the application context that the app sets up under Robolectric.
     */
    private static Context context() {
        return ApplicationLoader.applicationContext;
    }

    /**
     * The child at that index must be a TextView; any other view fails with ClassCastException.
     */
    private static String text(ViewGroup cell, int child) {
        return ((TextView) cell.getChildAt(child)).getText().toString();
    }

    /**
     * Only id and names are set; status and bot flags stay at their defaults until the caller sets
     * them.
     */
    private static TLRPC.User user(int id, String first, String last) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = first;
        user.last_name = last;
        return user;
    }
}
