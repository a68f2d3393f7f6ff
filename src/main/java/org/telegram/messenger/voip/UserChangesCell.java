/*
 * Renders one recorded change to a user's profile as a 104dp row: avatar, bold name, a header
 * naming what changed, the new value, and a date aligned to the opposite edge, with a divider
 * drawn at the bottom. setData looks the user up by the model's user id in the selected account,
 * shows the badge for pending models, and then calls updateViews, which fills the texts according
 * to the model's type. Types 1, 2 and 4 are username, name and phone changes with a prefixed new
 * value; type 3 is a photo change and shows no value line.
 */
package org.telegram.messenger.voip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.PhoneFormat.MyUtils;
import org.telegram.PhoneFormat.UpdateModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class UserChangesCell extends FrameLayout {

    private BackupImageView avatarView;
    private SimpleTextView titleView;
    private SimpleTextView headerView;
    private SimpleTextView newValueView;
    private SimpleTextView dateView;
    private ImageView newBadgeView;


    private AvatarDrawable avatarDrawable = new AvatarDrawable();

    /**
     * Resolved in setData; when the id is not found it is null, and updateViews then leaves the
     * avatar and title as setData cleared them.
     */
    private TLRPC.User user = null;
    private String userDisplayName = null;
    /**
     * Supplies the type, value, timestamp string, user id and pending flag; updateViews reads it
     * without a null check, so setData must run first.
     */
    private UpdateModel model;

    @SuppressLint("RtlHardcoded")
    public UserChangesCell(final Context context, int padding) {
        super(context);

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(24));
        addView(avatarView, LayoutHelper.createFrame(48, 48, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 7 + padding, 8, LocaleController.isRTL ? (7 + padding) : 0, 0));

        titleView = new SimpleTextView(context);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(17);
        titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // The texts stack at 11.5, 36 and 58dp from the top, each starting 68+padding dp from the
        // start edge, beside the avatar.
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 11.5f, LocaleController.isRTL ? 68 + padding : 28, 0));

        headerView = new SimpleTextView(context);
        headerView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        headerView.setTextSize(14);
        headerView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        headerView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        addView(headerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 36, LocaleController.isRTL ? 68 + padding : 28, 0));

        newValueView = new SimpleTextView(context);
        newValueView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        newValueView.setTextSize(14);
        newValueView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        newValueView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        addView(newValueView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 58, LocaleController.isRTL ? 68 + padding : 28, 0));

        dateView = new SimpleTextView(context);
        dateView.setTextColor(Theme.getColor("chats_message"));
        dateView.setTextSize(14);
        dateView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP);
        dateView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // The date's gravity is the reverse of the other lines, so it sits at the end edge (right
        // in LTR) on a fourth line at 77.5dp.
        addView(dateView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleController.isRTL ? 5 + padding : 28, 77.5f, LocaleController.isRTL ? 28 : 10 + padding, 0));

        newBadgeView = new ImageView(context);
        newBadgeView.setScaleType(ImageView.ScaleType.CENTER);
        newBadgeView.setImageResource(R.drawable.new_uc);
        newBadgeView.setVisibility(View.INVISIBLE);
        // The pending badge sits near the top end corner and starts INVISIBLE rather than GONE, so
        // it keeps its layout space.
        addView(newBadgeView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleController.isRTL ? 5 : 74, 5, LocaleController.isRTL ? 74 : 5, 0));
        MyUtils.setTintColor(newBadgeView, Theme.getColor("chats_message"));
    }

    public BackupImageView getAvatarImageView(){
        return avatarView;
    }

    public void updateViews() {
        // The avatar and display name refresh only when a user was found;
        // ContactsController.formatName joins the first and last names.
        if(user != null) {
            avatarDrawable.setInfo(user);
            avatarView.setImage(ImageLocation.getForUser(user, false), "50_50", avatarDrawable, user);

            userDisplayName = ContactsController.formatName(user.first_name, user.last_name);
            titleView.setText(userDisplayName);
        }

        // the view, string key and resource of the "new value" line; unset for unknown types
        SimpleTextView valueView;
        String valueKey;
        int valueRes;
        // Each known type sets the header text and picks the value line. The value reads as the
        // localized prefix, a space, then model.getName(); for example, type 2 gives the NewName
        // string, a space and the new name.
        if(model.getType() == 1){
            headerView.setText(LocaleController.getString("ChangedUsername", R.string.ChangedUsername));
            valueView = newValueView;
            valueKey = "NewUsername";
            valueRes = R.string.NewUsername;
        } else if(model.getType() == 2){
            headerView.setText(LocaleController.getString("ChangedName", R.string.ChangedName));
            valueView = newValueView;
            valueKey = "NewName";
            valueRes = R.string.NewName;
        } else {
            if (model.getType() == 3) {
                // Photo changes have no value text, so the line is blanked, and the date is
                // formatted here because the return skips the shared code below.
                newValueView.setText("");
                headerView.setText(LocaleController.getString("ChangedPhoto", R.string.ChangedPhoto));
                // The timestamp is stored as a string and must parse as a long, otherwise
                // Long.parseLong throws NumberFormatException; zero means no date is shown.
                long date = Long.parseLong(model.getTimestamp());
                if(date != 0)
                    dateView.setText(LocaleController.formatDateUserChanges(date));
                return;
            }
            if (model.getType() == 4) {
                headerView.setText(LocaleController.getString("ChangedPhone", R.string.ChangedPhone));
                valueView = newValueView;
                valueKey = "NewPhone";
                valueRes = R.string.NewPhone;
            } else {
                valueView = null;
                valueKey = null;
                valueRes = 0;
            }
        }
        valueView.setText(LocaleController.getString(valueKey, valueRes) + " " + model.getName());
        // The date shows as in the photo branch: a zero timestamp leaves dateView as it was.
        long date = Long.parseLong(model.getTimestamp());
        if(date != 0)
            dateView.setText(LocaleController.formatDateUserChanges(date));

    }

    @Override
    public void onDraw(Canvas canvas) {
        // The divider is drawn on the last pixel row on every draw; onDraw runs only because
        // setData clears willNotDraw.
        canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent unchanged, while height is fixed at 104dp, which covers the
        // lowest line ending at 97.5dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(104), MeasureSpec.EXACTLY));
    }

    public void setData(UpdateModel model) {
        // The user is looked up in the currently selected account on each call, not in an account
        // stored by the cell.
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(model.getUserId());
        if (user == null) {
            titleView.setText("");
            avatarView.setImageDrawable(null);
        }
        this.user = user;
        this.model = model;

        setWillNotDraw(false);
        // Badge visibility follows the pending flag on every bind, so a reused cell never keeps a
        // previous model's badge.
        newBadgeView.setVisibility(model.isPending() ? View.VISIBLE : View.INVISIBLE);
        updateViews();
    }

}
