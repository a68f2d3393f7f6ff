/*
 * Static helpers for the dialog list screens. Tab keys such as "all" or "bot" are mapped first to
 * an index and then to one of the dialog lists of the MessagesController of the account selected
 * in UserConfig, returning that list object itself, except for the phonebook tab, which is built
 * anew. The predicates sort a dialog into bot, group, supergroup or broadcast channel from the
 * sign and halves of its id and from the cached user or chat. The other helpers derive colors,
 * show toasts, start animations, read keyed flags from MyConfig1, and restart or end the process.
 */
package org.telegram.PhoneFormat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class MyUtils {
    /**
     * Perceived brightness is the 0.299/0.587/0.114 weighted sum of the 0-255 channels, so it
     * ranges from 0 to 255, and alpha is ignored. Yellow (255,255,0) gives about 225.9 and gets
     * black text, while pure blue gives about 29.1 and gets white.
     */
    public static int getContrastTextColor(int backgroundColor) {
        int red = Color.red(backgroundColor);
        int green = Color.green(backgroundColor);
        int blue = Color.blue(backgroundColor);
        double lum = 0.299 * red + 0.587 * green + 0.114 * blue;
        return lum > 186 ? Color.BLACK : Color.WHITE;
    }

    /**
     * Scales the existing alpha rather than replacing it, and keeps red, green and blue. An opaque
     * color with factor 0.5 gets alpha round(127.5) = 128, alpha 100 with the same factor becomes
     * 50, and factor 0 makes the color fully transparent.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Resolves a tab key in two steps, key to index and then index to list, for the account
     * selected at call time. A key that matches no case, "unread" included, leaves the index at -1
     * and yields the unread list. A null key throws NullPointerException in the string switch.
     */
    public static ArrayList<TLRPC.Dialog> getDialogsByFilter(String tabId) {
        ArrayList<TLRPC.Dialog> dialogs;
        Integer index = -1;
        final int currentAccount = UserConfig.selectedAccount;
        switch (tabId) {
            case "all":
                index = 1;
                break;
            case "favorite":
                index = 2;
                break;
            case "contact":
                index = 3;
                break;
            case "sgroup":
                index = 4;
                break;
            case "group":
                index = 5;
                break;
            case "channel":
                index = 6;
                break;
            case "bot":
                index = 7;
                break;
            case "phonebook":
                index = 8;
                break;
        }
        switch (index) {
            case -1:
                dialogs = MessagesController.getInstance(currentAccount).unreadDialogs;
                break;

            case 1:
                dialogs = MessagesController.getInstance(currentAccount).pAllDialogs;
                break;
            case 2:
                dialogs = MessagesController.getInstance(currentAccount).favoriteDialogs;
                break;
            case 3:
                dialogs = MessagesController.getInstance(currentAccount).contactDialogs;
                break;
            case 4:
                dialogs = MessagesController.getInstance(currentAccount).supergroupDialogs;
                break;
            case 5:
                dialogs = MessagesController.getInstance(currentAccount).groupDialogs;
                break;
            case 6:
                dialogs = MessagesController.getInstance(currentAccount).channelDialogs;
                break;
            case 7:
                dialogs = MessagesController.getInstance(currentAccount).botDialogs;
                break;
            case 8:
                // The phonebook list is built on each call, with one new dialog per contact in
                // contact order, each carrying only the contact's user id. A hidden contact is
                // dropped unless lockMode or hiddenShareAlert is on, in which case every contact
                // is kept.
                dialogs = new ArrayList<>();
                ArrayList<TLRPC.TL_contact> contacts = ContactsController.getInstance(currentAccount).contacts;
                for (int i = 0; i < contacts.size(); i++) {
                    TLRPC.TL_contact contact = contacts.get(i);
                    TLRPC.Dialog dialog = new TLRPC.TL_dialog();
                    dialog.id = contact.user_id;
                    if (MyConfig1.lockMode || MyConfig.hiddenShareAlert || !HiddenController.containsHiddenId(currentAccount, dialog.id)) {
                        dialogs.add(dialog);
                    }
                }
                break;
            default:
                dialogs = MessagesController.getInstance(currentAccount).pAllDialogs;
                break;
        }
        return dialogs;
    }


    /**
     * Ends the process with status 0 unless the package name is one fixed 19-character name,
     * checked character by character: first the length, so that no later charAt call up to index
     * 18 can go out of range, then the dots at 3 and 9, then each letter.
     */
    public static void verifyPackageName() {
        String packageName = ApplicationLoader.applicationContext.getPackageName();
        if (packageName.length() <19 || packageName.length() > 19) {
            System.exit(0);
        }
        if (packageName.charAt(3) != '.' || packageName.charAt(9) != '.') {
            System.exit(0);
        }
        if (packageName.charAt(0) != 'c' || packageName.charAt(1) != 'o' || packageName.charAt(2) != 'm') {
            System.exit(0);
        }
        if (packageName.charAt(4) != 'x' || packageName.charAt(5) != 'p' || packageName.charAt(6) != 'l' || packageName.charAt(7) != 'u' || packageName.charAt(8) != 's' || packageName.charAt(10) != 'm' || packageName.charAt(11) != 'e') {
            System.exit(0);
        }
        if (packageName.charAt(12) != 's' || packageName.charAt(13) != 's' || packageName.charAt(14) != 'e' || packageName.charAt(15) != 'n' || packageName.charAt(16) != 'g' || packageName.charAt(17) != 'e' || packageName.charAt(18) != 'r') {
            System.exit(0);
        }
    }
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Does nothing while tabs are off in MyConfig1. Otherwise animates the named float property
     * from its current value to value, widened from int, over animTime milliseconds. The name must
     * match a float setter on the view, such as "translationY".
     */
    public static void animateFloatProperty(View targetView, String propertyName, int value, int animTime) {
        if (MyConfig1.tabs) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, propertyName, value);
            animator.setDuration(animTime);
            animator.start();
        }
    }
    /**
     * SRC_IN keeps the image's own alpha and replaces its color, so an icon on a transparent
     * background is recolored to one flat color.
     */
    public static void setTintColor(ImageView iv, int color) {
        iv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    /**
     * Favorites are flag keys built from "fav_", the account and the dialog id with no separator:
     * account 0 and dialog 777 give "fav_0777".
     */
    public static boolean isFavorite(int currentAccount, TLRPC.Dialog dialog) {
        return MyConfig1.contains("fav_" + currentAccount + dialog.id);
    }
    /**
     * User dialogs have positive ids, so chats and channels return false at once. The int cast
     * keeps the low 32 bits for the lookup, and a user missing from the cache counts as not a bot.
     */
    public static boolean isBotDialog(TLRPC.Dialog dialog) {
        if (dialog.id <= 0) {
            return false;
        }
        int uid = (int) dialog.id;
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(uid);
        return user != null && user.bot;
    }
    /**
     * Picks the list for MyConfig1.selectedTab, and returns the full list whenever tabs are off.
     * Unlike getDialogsByFilter, "unread" is a key here and there is no phonebook case.
     */
    public static ArrayList<TLRPC.Dialog> getCurrentDialogs() {
        ArrayList<TLRPC.Dialog> dialogs;
        // unknown tabs fall back to the channel list
        Integer index = 6;
        final int currentAccount = UserConfig.selectedAccount;
        if (!MyConfig1.tabs) {
            return MessagesController.getInstance(currentAccount).pAllDialogs;
        } else {
            String tabId = MyConfig1.selectedTab;
            switch (tabId) {
                case "unread":
                    index = -1;
                    break;
                case "all":
                    index = 1;
                    break;
                case "favorite":
                    index = 2;
                    break;
                case "contact":
                    index = 3;
                    break;
                case "sgroup":
                    index = 4;
                    break;
                case "group":
                    index = 5;
                    break;
                case "channel":
                    index = 6;
                    break;
                case "bot":
                    index = 7;
                    break;
            }
            switch (index) {
                case -1:
                    dialogs = MessagesController.getInstance(currentAccount).unreadDialogs;
                    break;
                case 1:
                    dialogs = MessagesController.getInstance(currentAccount).pAllDialogs;
                    break;
                case 2:
                    dialogs = MessagesController.getInstance(currentAccount).favoriteDialogs;
                    break;
                case 3:
                    dialogs = MessagesController.getInstance(currentAccount).contactDialogs;
                    break;
                case 4:
                    dialogs = MessagesController.getInstance(currentAccount).supergroupDialogs;
                    break;
                case 5:
                    dialogs = MessagesController.getInstance(currentAccount).groupDialogs;
                    break;
                case 6:
                    dialogs = MessagesController.getInstance(currentAccount).channelDialogs;
                    break;
                case 7:
                    dialogs = MessagesController.getInstance(currentAccount).botDialogs;
                    break;
                default:
                    dialogs = MessagesController.getInstance(currentAccount).pAllDialogs;
                    break;
            }
            return dialogs;
        }
    }
    /**
     * Channel dialogs carry negative ids, so negating gives the chat id: id -1234 looks up chat
     * 1234. The result is true only for a cached chat that is not a megagroup.
     */
    public static boolean isBroadcastChannel(TLRPC.Dialog dialog) {
        if (!DialogObject.isChannel(dialog)) {
            return false;
        }
        int chatId = (int) -dialog.id;
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(chatId);
        return chat != null && !chat.megagroup;
    }
    public static String getPackageName() {
        return ApplicationLoader.applicationContext.getPackageName();
    }
    /**
     * Ids of zero or below return false, while a positive id whose user is not cached returns
     * true, because only a cached bot user gives false.
     */
    public static boolean isNotBot(TLRPC.Dialog dialog){
        if (dialog.id <= 0) return false;
        int uid = (int) dialog.id;
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(uid);
        return !(user != null && user.bot);
    }

    /**
     * The chat is looked up before the channel check, even for user dialogs. The result is true
     * only for a channel whose cached chat is a megagroup.
     */
    public static boolean isSupergroupDialog(TLRPC.Dialog dialog) {
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-(int) (dialog.id));
        return DialogObject.isChannel(dialog) && chat != null && chat.megagroup;
    }

    /**
     * Same test as isBotDialog: a positive id and a cached user with the bot flag set.
     */
    public static boolean isBotUser1(TLRPC.Dialog dialog) {
        if (dialog.id <= 0) return false;
        int uid = (int) dialog.id;
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(uid);
        return user != null && user.bot;
    }

    /**
     * Same test as isNotBot, so an uncached user counts as not a bot.
     */
    public static boolean isNotBotUser(TLRPC.Dialog dialog) {
        if (dialog.id <= 0) return false;
        int uid = (int) dialog.id;
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(uid);
        return !(user != null && user.bot);
    }

    /**
     * Splits the 64-bit id into its low and high 32-bit halves. A group is a non-channel dialog
     * whose low half is negative and whose high half is not 1. For id -5 the arithmetic shift
     * gives a high half of -1, so that id qualifies.
     */
    public static boolean isGroupChatDialog(TLRPC.Dialog dialog) {
        long dialog_id = dialog.id;
        int lower_id = (int) dialog_id;
        int high_id = (int) (dialog_id >> 32);
        return !DialogObject.isChannel(dialog) && lower_id < 0 && high_id != 1;
    }

    /**
     * Same condition as isGroupChatDialog, with pCurrentType left null to mark that the id test
     * failed.
     */
    public static boolean isGroupChat(TLRPC.Dialog dialog) {
        long dialog_id = dialog.id;
        int lower_id = (int) dialog_id;
        int high_id = (int) (dialog_id >> 32);
        Integer pCurrentType = null;
        if (lower_id < 0 && high_id != 1) {
            pCurrentType = 1;
        }
        return !DialogObject.isChannel(dialog) && pCurrentType != null;
    }
    public static Typeface getTypeface() {
        return AndroidUtilities.getTypeface(null);
    }
    public static Typeface getSecondaryTypeface() {
		return AndroidUtilities.getTypeface1(null);
	}
    /**
     * Where the toast has its default view, a ViewGroup whose first child is the TextView, that
     * text gets the secondary typeface. A text toast without a view (Android 11 on, for apps that
     * target it) shows plain.
     */
    public static void showStyledToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        ViewGroup viewGroup = (ViewGroup) toast.getView();
        if (viewGroup != null) {
            TextView tv = (TextView) viewGroup.getChildAt(0);
            tv.setTypeface(getSecondaryTypeface());
        }
        toast.show();
    }
    /**
     * Relaunches the app through its launch intent. NEW_TASK lets the intent start from the
     * application context, and CLEAR_TOP, together with CLEAR_TASK on Honeycomb and later, drops
     * the old task's activities.
     */
    @SuppressLint("WrongConstant")
    public static void restartApp() {
        Intent intent = ApplicationLoader.applicationContext.getPackageManager()
                .getLaunchIntentForPackage(ApplicationLoader.applicationContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ((AlarmManager) ApplicationLoader.applicationContext.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 1, PendingIntent.getActivity(ApplicationLoader.applicationContext, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT));
        // The alarm set one millisecond ahead in wall-clock time must be registered before this
        // exit. Once the process ends with status 2, the system fires the pending intent and
        // starts a fresh process. FLAG_CANCEL_CURRENT replaces any earlier pending intent that
        // uses request code 0.
        System.exit(2);
    }

    /**
     * Runs the same checks as verifyPackageName, in the same order, with exit status 0 on any
     * mismatch.
     */
    public static void checkPackageName() {
        String packageName = ApplicationLoader.applicationContext.getPackageName();
        if (packageName.length() < 19 || packageName.length() > 19) {
            System.exit(0);
        }
        if (packageName.charAt(3) != '.' || packageName.charAt(9) != '.') {
            System.exit(0);
        }
        if (packageName.charAt(0) != 'c' || packageName.charAt(1) != 'o' || packageName.charAt(2) != 'm') {
            System.exit(0);
        }
        if (packageName.charAt(4) != 'x' || packageName.charAt(5) != 'p' || packageName.charAt(6) != 'l' || packageName.charAt(7) != 'u' || packageName.charAt(8) != 's' || packageName.charAt(10) != 'm' || packageName.charAt(11) != 'e') {
            System.exit(0);
        }
        if (packageName.charAt(12) != 's' || packageName.charAt(13) != 's' || packageName.charAt(14) != 'e' || packageName.charAt(15) != 'n' || packageName.charAt(16) != 'g' || packageName.charAt(17) != 'e' || packageName.charAt(18) != 'r') {
            System.exit(0);
        }
    }
    /**
     * Same computation as withAlpha: the color's alpha times the factor, rounded, with the color
     * channels kept.
     */
    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Hidden flags use the favorites keying with the prefix "hide_": account 1 and dialog 42 give
     * "hide_142".
     */
    public static boolean isHiddenDialog(long dialogId) {
        return MyConfig1.contains("hide_" + UserConfig.selectedAccount + dialogId);
    }

    public static boolean isSupergroup(TLRPC.Dialog dialog) {
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-(int) dialog.id);
        return DialogObject.isChannel(dialog) && chat != null && chat.megagroup;
    }
    /**
     * Same test as isBroadcastChannel: a cached channel chat that is not a megagroup.
     */
    public static boolean isChannelOnly(TLRPC.Dialog dialog) {
        if (!DialogObject.isChannel(dialog)) {
            return false;
        }
        int chatId = (int) -dialog.id;
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(chatId);
        return chat != null && !chat.megagroup;
    }
    /**
     * Same rule as getContrastTextColor: black above 186, white otherwise.
     */
    public static int pickContrastColor(int backgroundColor) {
        int red = Color.red(backgroundColor);
        int green = Color.green(backgroundColor);
        int blue = Color.blue(backgroundColor);
        double lum = 0.299 * red + 0.587 * green + 0.114 * blue;
        return lum > 186 ? Color.BLACK : Color.WHITE;
    }
}
