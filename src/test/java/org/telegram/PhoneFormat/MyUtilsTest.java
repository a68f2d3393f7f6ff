/*
 * Drives MyUtils against the app's MessagesController, ContactsController, the Setting and
 * MyConfig1 stores and Robolectric's toast shadow, checking each result against lists and values
 * the test builds itself. dialogTabs fills allDialogs with one dialog of each kind, lets
 * ilLoadDialogs sort them into the per-tab lists, and reads them back through getDialogsByFilter
 * and getCurrentDialogs, so the order of its puts and reloads matters. Setting's cached preference
 * objects are reset before every test because static fields outlive the application Robolectric
 * builds fresh for each test.
 */
package org.telegram.PhoneFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AppTest;

/**
 * MyUtils: the dialog tabs, colour helpers, toasts and the package check.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {
    /**
     * Nulling both makes Setting open its preferences again on this test's application instead of
     * reusing objects bound to an earlier test's one.
     */
    @Before
    public void freshSetting() {
        Setting.preferences = null;
        Setting.altPreferences = null;
    }

    /**
     * Each tab gets its dialogs; the group and archive switches change them; the selected tab is
     * followed at once (issue 7.4).
     */
    @Test
    public void dialogTabs() {
        UserConfig.selectedAccount = 0;
        AppTest.signIn(51);
        MessagesController controller = MessagesController.getInstance(0);
        // A non-zero channel id marks the supergroup and the channel, the ordinary group has only
        // a negative id, and only the user dialog has unread messages, so each kind lands in
        // exactly one typed tab.
        TLRPC.Dialog user = dialog(101, 0, 3);
        TLRPC.Dialog bot = dialog(102, 0, 0);
        TLRPC.Dialog group = dialog(-201, 0, 0);
        TLRPC.Dialog sgroup = dialog(-301, 301, 0);
        TLRPC.Dialog channel = dialog(-401, 401, 0);
        // The folder entry belongs to no kind. The expected lists below show it added to the end
        // of every filtered tab while the show-folder-in-all-tabs switch is still at its default.
        TLRPC.Dialog folder = new TLRPC.TL_dialogFolder();
        // Users and chats are registered so the filters can tell the bot from the plain user and
        // the megagroup from the broadcast channel.
        controller.putUser(user(101, false), false);
        controller.putUser(user(102, true), false);
        controller.putChat(chat(301, true), false);
        controller.putChat(chat(401, false), false);
        // allDialogs is refilled in place, keeping the controller's list object, and ilLoadDialogs
        // then rebuilds the derived tab lists from it.
        controller.allDialogs.clear();
        controller.allDialogs.addAll(Arrays.asList(user, bot, group, sgroup, channel, folder));
        // Clearing MyConfig1 first means only the favourite key below and the defaults decide the
        // tabs.
        MyConfig1.getPreferences().edit().clear().commit();
        // The favourite key joins the account index and the dialog id: fav_0 plus -201 gives
        // fav_0-201.
        MyConfig1.putBoolean2("fav_0" + group.id, true);
        controller.ilLoadDialogs();

        // The all filter returns the whole of allDialogs. Unread keeps only the user with 3
        // unread, and contact keeps the non-bot user.
        assertEquals(controller.allDialogs, MyUtils.getDialogsByFilter("all"));
        assertEquals(Arrays.asList(user, folder), MyUtils.getDialogsByFilter("unread"));
        assertEquals(Arrays.asList(group, folder), MyUtils.getDialogsByFilter("favorite"));
        assertEquals(Arrays.asList(user, folder), MyUtils.getDialogsByFilter("contact"));
        assertEquals(Arrays.asList(sgroup, folder), MyUtils.getDialogsByFilter("sgroup"));
        assertEquals(Arrays.asList(group, folder), MyUtils.getDialogsByFilter("group"));
        assertEquals(Arrays.asList(channel, folder), MyUtils.getDialogsByFilter("channel"));
        assertEquals(Arrays.asList(bot, folder), MyUtils.getDialogsByFilter("bot"));

        // Phonebook builds its entries from ContactsController's contacts, not from allDialogs:
        // 103 has no dialog, yet its id can come back.
        ContactsController.getInstance(0).contacts.clear();
        ContactsController.getInstance(0).contacts.add(contact(101));
        ContactsController.getInstance(0).contacts.add(contact(103));
        // The hidden 103 is left out while hidden_sharealert is off. With lock_mode on, it is
        // listed after 101.
        HiddenController.addHiddenId(0, 103L);
        MyConfig.setBoolean("hidden_sharealert", false);
        assertEquals(Arrays.asList(101L), ids(MyUtils.getDialogsByFilter("phonebook")));
        MyConfig1.putBoolean2("lock_mode", true);
        assertEquals(Arrays.asList(101L, 103L), ids(MyUtils.getDialogsByFilter("phonebook")));

        // Disabling groups and folder-in-all-tabs before the reload empties groupDialogs and stops
        // the folder being added. Unread and bot then hold only their own dialog, while
        // pAllDialogs still equals allDialogs.
        Setting.setGroupEnabledAlt(false);
        Setting.setShowFolderDialogInAllTabsAlt(false);
        controller.ilLoadDialogs();
        assertEquals(controller.allDialogs, controller.pAllDialogs);
        assertEquals(Arrays.asList(), controller.groupDialogs);
        assertEquals(Arrays.asList(user), controller.unreadDialogs);
        assertEquals(Arrays.asList(bot), controller.botDialogs);

        // With tabs on, getCurrentDialogs returns the very list for selected_tab (assertSame) and
        // follows a change of selection without a reload. With tabs off it falls back to
        // pAllDialogs.
        MyConfig1.putBoolean2("tabs", true);
        MyConfig1.putString2("selected_tab", "channel");
        assertSame(controller.channelDialogs, MyUtils.getCurrentDialogs());
        MyConfig1.putString2("selected_tab", "sgroup");
        assertSame(controller.supergroupDialogs, MyUtils.getCurrentDialogs());
        MyConfig1.putBoolean2("tabs", false);
        assertSame(controller.pAllDialogs, MyUtils.getCurrentDialogs());
    }

    /**
     * Contrast colour, alpha scaling and tint.
     */
    @Test
    public void colourHelpers() {
        // Grey 186 gets white text while grey 187 gets black from the other helper, so the
        // expected light/dark cut sits between those two greys. Yellow counts as light and red as
        // dark.
        assertEquals(Color.BLACK, MyUtils.getContrastTextColor(Color.YELLOW));
        assertEquals(Color.WHITE, MyUtils.getContrastTextColor(Color.rgb(186, 186, 186)));
        assertEquals(Color.BLACK, MyUtils.pickContrastColor(Color.rgb(187, 187, 187)));
        assertEquals(Color.WHITE, MyUtils.pickContrastColor(Color.RED));
        // withAlpha scales the colour's own alpha: 200 times 0.5 gives 100. applyAlpha on a fully
        // opaque colour gives 255 times 0.2, which is 51. RGB stays 1, 2, 3 in both.
        assertEquals(Color.argb(100, 1, 2, 3), MyUtils.withAlpha(Color.argb(200, 1, 2, 3), 0.5f));
        assertEquals(Color.argb(51, 1, 2, 3), MyUtils.applyAlpha(Color.argb(255, 1, 2, 3), 0.2f));
        // The tint is checked as a red SRC_IN PorterDuffColorFilter; assertEquals relies on that
        // filter comparing colour and mode.
        ImageView image = new ImageView(ApplicationLoader.applicationContext);
        MyUtils.setTintColor(image, Color.RED);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), image.getColorFilter());
    }

    /**
     * The styled toast shows with the secondary face; the plain toast shows; the package check
     * ends the process for this app's package.
     */
    @Test
    public void toastsAndPackageCheck() {
        // The cast below expects the toast view to be a layout whose first child is the text, the
        // shape TextToastShadow.makeText builds.
        MyUtils.showStyledToast(ApplicationLoader.applicationContext, "Styled", Toast.LENGTH_LONG);
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(ShadowToast.showedToast("Styled"));
        TextView text = (TextView) ((ViewGroup) toast.getView()).getChildAt(0);
        // assertSame needs the styled text view to hold the very typeface instance that
        // getSecondaryTypeface returns.
        assertSame(MyUtils.getSecondaryTypeface(), text.getTypeface());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        MyUtils.showToast(ApplicationLoader.applicationContext, "Plain", Toast.LENGTH_SHORT);
        assertTrue(ShadowToast.showedToast("Plain"));
        // The count covers both toasts, so the plain one is shown in addition to the styled one,
        // not instead of it.
        assertEquals(2, ShadowToast.shownToastCount());

        // Both checks run through AppTest.exitStatus, and the asserts expect exit status 0 from
        // checkPackageName and from verifyPackageName for the package name returned here.
        assertEquals("org.telegram.messenger", MyUtils.getPackageName());
        assertEquals(Integer.valueOf(0), AppTest.exitStatus(new CheckPackage(false)));
        assertEquals(Integer.valueOf(0), AppTest.exitStatus(new CheckPackage(true)));
    }

    /**
     * Where a text toast has no view (from Android 11, for apps that target it), the styled toast
     * shows plain (issue 14.3).
     */
    @Test
    @Config(shadows = ShadowToast.class)
    public void styledToastWithoutView() {
        // With the stock ShadowToast registered for this test, the text toast has no view. The
        // test only passes if showStyledToast still shows the text without styling a view.
        MyUtils.showStyledToast(ApplicationLoader.applicationContext, "Styled", Toast.LENGTH_LONG);
        assertTrue(ShadowToast.showedToast("Styled"));
    }

    /**
     * Sets only id, unread count and peer.channel_id, leaving every other field at its default.
     */
    private static TLRPC.Dialog dialog(long id, int channelId, int unread) {
        TLRPC.Dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        dialog.unread_count = unread;
        dialog.peer = new TLRPC.Peer();
        dialog.peer.channel_id = channelId;
        return dialog;
    }

    /**
     * Only id and the bot flag are set. The bot flag alone separates 102's bot tab from 101's
     * contact tab above.
     */
    private static TLRPC.User user(int id, boolean bot) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.bot = bot;
        return user;
    }

    /**
     * megagroup true makes chat 301 land in the supergroup tab, and false makes 401 land in the
     * channel tab.
     */
    private static TLRPC.Chat chat(int id, boolean megagroup) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.megagroup = megagroup;
        return chat;
    }

    private static TLRPC.TL_contact contact(int userId) {
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        contact.user_id = userId;
        return contact;
    }

    /**
     * Maps the dialogs to their ids in list order, so list equality checks both membership and
     * order.
     */
    private static List<Long> ids(ArrayList<TLRPC.Dialog> dialogs) {
        List<Long> ids = new ArrayList<>();
        for (TLRPC.Dialog dialog : dialogs) {
            ids.add(dialog.id);
        }
        return ids;
    }

    /**
     * Runnable handed to AppTest.exitStatus: verify picks verifyPackageName over checkPackageName.
     */
    static class CheckPackage implements Runnable {
        private final boolean verify;

        CheckPackage(boolean verify) {
            this.verify = verify;
        }

        @Override
        public void run() {
            if (verify) {
                MyUtils.verifyPackageName();
            } else {
                MyUtils.checkPackageName();
            }
        }
    }
}
