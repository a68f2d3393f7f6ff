/*
 * One instance per account holds that account's users and chats keyed by id, its full dialog list,
 * and the per-tab lists built from it. Callers fill allDialogs, then call ilLoadDialogs to rebuild
 * every tab list; the tab lists hold the same dialog objects, not copies, in allDialogs' order.
 * The user and chat maps are concurrent, so lookups and puts may come from any thread; the dialog
 * lists are plain lists.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.PhoneFormat.MyUtils;
import org.telegram.PhoneFormat.Setting;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * An account's users, chats and dialogs, the dialog lists of the tabs, and its status updates.
 */
public class MessagesController {
    /**
     * Distinct bits, so the two masks can be combined with | and tested with &.
     */
    public static final int UPDATE_MASK_AVATAR = 2;
    public static final int UPDATE_MASK_STATUS = 4;

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;

    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Integer, Integer> onlinePrivacy = new ConcurrentHashMap<>();

    /**
     * The source the tab lists are rebuilt from; changes show in the tabs only after the next
     * ilLoadDialogs.
     */
    public ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    /**
     * Rebuilt as a full copy of allDialogs, folders included, on each ilLoadDialogs.
     */
    public ArrayList<TLRPC.Dialog> pAllDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> unreadDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> favoriteDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> contactDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> supergroupDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> groupDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> channelDialogs = new ArrayList<>();
    public ArrayList<TLRPC.Dialog> botDialogs = new ArrayList<>();

    public static synchronized MessagesController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new MessagesController(num);
        }
        return Instance[num];
    }

    private MessagesController(int num) {
        currentAccount = num;
    }

    public TLRPC.User getUser(Integer id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(Integer id) {
        return chats.get(id);
    }

    /**
     * A user from the local cache does not replace one already held.
     */
    public void putUser(TLRPC.User user, boolean fromCache) {
        if (fromCache) {
            // putIfAbsent means a cached copy never replaces a user put earlier, while a put that
            // is not from the cache always replaces.
            users.putIfAbsent(user.id, user);
        } else {
            users.put(user.id, user);
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (fromCache) {
            chats.putIfAbsent(chat.id, chat);
        } else {
            chats.put(chat.id, chat);
        }
    }

    /**
     * Refills the tab lists from allDialogs. The archive folder goes into every tab only while
     * that setting is on, else into the all tab alone; the group tab is filled only while it is
     * enabled.
     */
    public void ilLoadDialogs() {
        // Every list is cleared first, so a dialog taken out of allDialogs leaves every tab.
        pAllDialogs.clear();
        unreadDialogs.clear();
        favoriteDialogs.clear();
        contactDialogs.clear();
        supergroupDialogs.clear();
        groupDialogs.clear();
        channelDialogs.clear();
        botDialogs.clear();
        // Both settings are read once per rebuild, so a change takes effect only on the next call.
        boolean groupEnabled = Setting.isGroupEnabledAlt();
        boolean folderInAllTabs = Setting.isShowFolderDialogInAllTabsAlt();
        for (int a = 0; a < allDialogs.size(); a++) {
            TLRPC.Dialog dialog = allDialogs.get(a);
            pAllDialogs.add(dialog);
            if (dialog instanceof TLRPC.TL_dialogFolder) {
                if (folderInAllTabs) {
                    unreadDialogs.add(dialog);
                    favoriteDialogs.add(dialog);
                    contactDialogs.add(dialog);
                    supergroupDialogs.add(dialog);
                    // A folder appears in the group tab only when both settings are on.
                    if (groupEnabled) {
                        groupDialogs.add(dialog);
                    }
                    channelDialogs.add(dialog);
                    botDialogs.add(dialog);
                }
                continue;
            }
            // A dialog can match several checks and then sits in several tabs; for example, an
            // unread favorite channel is in unreadDialogs, favoriteDialogs and channelDialogs.
            if (dialog.unread_count > 0) {
                unreadDialogs.add(dialog);
            }
            if (MyUtils.isFavorite(currentAccount, dialog)) {
                favoriteDialogs.add(dialog);
            }
            if (MyUtils.isNotBotUser(dialog)) {
                contactDialogs.add(dialog);
            }
            if (MyUtils.isSupergroupDialog(dialog)) {
                supergroupDialogs.add(dialog);
            }
            // With the group tab off, groupDialogs stays empty even for group chats.
            if (groupEnabled && MyUtils.isGroupChatDialog(dialog)) {
                groupDialogs.add(dialog);
            }
            if (MyUtils.isChannelOnly(dialog)) {
                channelDialogs.add(dialog);
            }
            if (MyUtils.isBotUser1(dialog)) {
                botDialogs.add(dialog);
            }
        }
    }

    /**
     * Runs the update pass now: sends the account's status, online unless ghost mode is on.
     */
    public void reRunUpdateTimerProc() {
        // Ghost mode on sends false and off sends true, each time this is called.
        ConnectionsManager.getInstance(currentAccount).setAppOnline(!Setting.isGhostMode());
    }
}
