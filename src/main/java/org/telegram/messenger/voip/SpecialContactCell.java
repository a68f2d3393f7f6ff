/*
 * Renders a 64dp-high row for a user or chat with a round avatar, a name line and a status line,
 * plus a check box and an icon that start hidden. setData stores the peer, resets the title,
 * subtitle and icon overrides, and forces a full rebind through updateContent(0). Later
 * updateContent calls with a MessagesController update mask compare the cached photo, status
 * expiry and name against the peer and rebind only when one differs. Status text comes from the
 * subtitle override, the bot flags, an online test against server time, or the formatted last-seen
 * status.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.LayoutHelper;

public class SpecialContactCell extends FrameLayout {

    private BackupImageView avatarView;
    private SimpleTextView nameView;
    private SimpleTextView statusView;
    private ImageView iconView;
    private CheckBox checkBox;
    private ImageView botIcon;
    /**
     * Filled from the peer in updateContent and passed to avatarView.setImage together with the
     * photo location.
     */
    private AvatarDrawable avatarDrawable = new AvatarDrawable();

    /**
     * Snapshot of the last bound photo, name and status expiry; masked updateContent calls compare
     * the peer against these to decide whether to rebind.
     */
    private TLRPC.FileLocation cachedPhoto;
    private String cachedName;
    private int cachedStatusExpires;
    /**
     * Fixed ARGB colors for the status line: the online color is used only for users judged
     * online, and the offline color for every other status.
     */
    private int offlineColor = 0xffa8a8a8;
    private int onlineColor = 0xff3b84c0;

    /**
     * A TLRPC.User or TLRPC.Chat; updateContent treats anything that is not a User as a Chat, and
     * does nothing while this is null.
     */
    private TLObject peer;

    /**
     * Overrides for the name line, the status line and the icon resource; setData resets all three
     * to null or 0 before each rebind.
     */
    private CharSequence titleText;
    private CharSequence subtitleText;
    private int iconRes;

    /**
     * Account index captured when the cell is built; it is used for the self check, the server
     * time and the online-privacy lookups.
     */
    private int accountId = UserConfig.selectedAccount;

    public SpecialContactCell(final Context context, int padding) {
        super(context);

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(24));
        // Each child mirrors its gravity and start/end margins when LocaleController.isRTL is set.
        // The avatar sits 7+padding dp from the start edge, and the text starts at 68+padding,
        // 13dp past the 48dp avatar.
        addView(avatarView, LayoutHelper.createFrame(48, 48, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 7 + padding, 8, LocaleController.isRTL ? (7 + padding) : 0, 0));

        nameView = new SimpleTextView(context);
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameView.setTextSize(17);
        nameView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        addView(nameView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ?  Gravity.RIGHT : Gravity.LEFT) |  Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 11.5f, LocaleController.isRTL ? 68 + padding : 28, 0));

        statusView = new SimpleTextView(context);
        statusView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        statusView.setTextSize(14);
        statusView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The status line sits at 34.5dp, 23dp below the name line, inside the fixed 64dp height.
        addView(statusView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 34.5f, LocaleController.isRTL ? 68 + padding : 28, 0));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setVisibility(View.GONE);
        addView(iconView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 16, 0, LocaleController.isRTL ? 16 : 0, 0));

        checkBox = new CheckBox(context, R.drawable.round_check2);
        checkBox.setVisibility(View.INVISIBLE);
        // The 22dp check box at 37+padding by 38 overlaps the lower end corner of the avatar,
        // which spans 7..55 by 8..56 before padding, and it starts invisible.
        addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 37 + padding, 38, LocaleController.isRTL ? 37 + padding : 0, 0));
    }

    /**
     * A what value of 0 forces a full rebind. With a nonzero mask the method returns early unless
     * the avatar bit is set and the cached photo, status expiry or name differs from the peer's.
     */
    public void updateContent(int what) {
        if (peer == null) {
            return;
        }

        // newName is filled only by the masked change check; on a full rebind it is computed
        // further down instead.
        String newName = null;
        TLRPC.FileLocation newPhoto = null;

        TLRPC.User user = peer instanceof TLRPC.User ? (TLRPC.User) peer : null;
        TLRPC.Chat chat = user == null ? (TLRPC.Chat) peer : null;

        if (peer instanceof TLRPC.User) {
            newPhoto = user.photo != null ? user.photo.photo_small : null;
        } else {
            newPhoto = chat.photo != null ? chat.photo.photo_small : null;
        }

        if (what != 0) {
            boolean changed = false;
            if ((what & MessagesController.UPDATE_MASK_AVATAR) != 0) {
                // A photo that appears, goes or moves to another file marks the cell as changed.
                TLRPC.FileLocation oldPhoto = cachedPhoto;
                if (oldPhoto == null ? newPhoto != null : newPhoto == null || oldPhoto.volume_id != newPhoto.volume_id || oldPhoto.local_id != newPhoto.local_id) {
                    changed = true;
                }
                // This test is nested inside the avatar branch, so a mask carrying only the status
                // bit never reaches it; a missing status counts as expiry 0, so cached 100 against
                // new 160 marks a change.
                if (user != null && (what & MessagesController.UPDATE_MASK_STATUS) != 0) {
                    int newStatus = 0;
                    if (user.status != null) {
                        newStatus = user.status.expires;
                    }
                    if (newStatus != cachedStatusExpires) {
                        changed = true;
                    }
                }

                newName = user != null ? UserObject.getUserName(user) : chat.title;

                // When a title override was bound, cachedName is null, so equals returns false and
                // any masked call with the avatar bit reports a change.
                if (!newName.equals(cachedName)) {
                    changed = true;
                }
            }

            if (!changed) {
                return;
            }
        }
        AvatarDrawable avatarDrawable = this.avatarDrawable;
        // From here the cell rebinds fully; the cache fields are refreshed first so the next
        // masked call compares against this bind.
        cachedPhoto = newPhoto;

        if (user != null) {
            avatarDrawable.setInfo(user);
            if (user.status != null) {
                cachedStatusExpires = user.status.expires;
            } else {
                cachedStatusExpires = 0;
            }
        } else {
            avatarDrawable.setInfo(chat);
        }

        // A title override takes the place of the peer's name and clears cachedName.
        if (titleText != null) {
            cachedName = null;
            nameView.setText(titleText);
        } else {
            if (user != null) {
                if (newName == null) {
                    newName = UserObject.getUserName(user);
                }
            } else {
                if (newName == null) {
                    newName = chat.title;
                }
            }
            cachedName = newName;
            nameView.setText(cachedName);
        }

        // the view that receives the status text; stays null when no status line applies
        SimpleTextView statusTarget;
        CharSequence statusText = null;
        // Status precedence: the subtitle override first, then bot state, then online or last-seen
        // for other users; the signed-in user and chats get no status line.
        if (subtitleText != null) {
            statusView.setTextColor(offlineColor);
            statusTarget = statusView;
            statusText = subtitleText;
        } else {
            String statusKey = null;
            if (user != null) {
                int resId;
                if (user.bot) {
                    statusView.setTextColor(offlineColor);
                    // Bots without chat-history access show a read or can't-read text chosen by
                    // whether botIcon is visible; bots with that access get no status.
                    if (!user.bot_chat_history) {
                        statusTarget = statusView;
                        if (botIcon != null && botIcon.getVisibility() == VISIBLE) {
                            statusKey = "BotStatusRead";
                            resId = R.string.BotStatusRead;
                        } else {
                            statusKey = "BotStatusCantRead";
                            resId = R.string.BotStatusCantRead;
                        }
                    } else {
                        statusTarget = null;
                        resId = 0;
                    }
                } else if (user.id != UserConfig.getInstance(accountId).getClientUserId()) {
                    // A user is online when the status expiry lies after the current server time
                    // or the user id is in onlinePrivacy. For example, expires 1000 against server
                    // time 990 is online, while 990 against 1000 falls to the formatted last-seen
                    // text.
                    if (user.status != null && user.status.expires > ConnectionsManager.getInstance(accountId).getCurrentTime() || MessagesController.getInstance(accountId).onlinePrivacy.containsKey(user.id)) {
                        statusView.setTextColor(onlineColor);
                        statusTarget = statusView;
                        statusKey = "Online";
                        resId = R.string.Online;
                    } else {
                        statusView.setTextColor(offlineColor);
                        statusTarget = statusView;
                        statusText = LocaleController.formatUserStatus(accountId, user);
                        resId = 0;
                    }
                } else {
                    statusTarget = null;
                    resId = 0;
                }
                // Fixed keys resolve to localized strings here; the last-seen branch already
                // produced its text and leaves statusKey null.
                if (statusKey != null) {
                    statusText = LocaleController.getString(statusKey, resId);
                }
            } else {
                statusTarget = null;
            }

            // Runs only when visibility disagrees with iconRes: the icon is shown with no
            // resource, or it is gone while a resource is set.
            if (iconView.getVisibility() == VISIBLE && iconRes == 0 || iconView.getVisibility() == GONE && iconRes != 0) {
                iconView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
                iconView.setImageResource(iconRes);
            }
            avatarView.setImage(ImageLocation.getForUser(user, false), "50_50", avatarDrawable, user);
        }
        // Cells are reused, so a row with no status line writes an empty string to clear text left
        // over from a previous peer.
        if (statusTarget != null) {
            statusTarget.setText(statusText);
        } else {
            statusView.setText("");
        }

        iconView.setVisibility(GONE);
        iconView.setImageResource(iconRes);
        avatarView.setImage(ImageLocation.getForUser(user, false), "50_50", avatarDrawable, user);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly from the parent, and height is fixed at 64dp whatever the parent
        // allows.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }

    public void setData(TLRPC.User user) {
        // A null user clears all visible text and the avatar; the updateContent(0) that follows
        // returns at once because peer is then null.
        if (user == null) {
            subtitleText = null;
            titleText = null;
            peer = null;
            nameView.setText("");
            statusView.setText("");
            avatarView.setImageDrawable(null);
        }
        subtitleText = null;
        titleText = null;
        peer = user;
        iconRes = 0;
        // what = 0 skips the change test and rebinds everything.
        updateContent(0);
    }

}
