/*
 * Builds a dialog anchored to the bottom of the screen from a Builder: create() passes the builder
 * to the private constructor, which stacks an optional title row, one BottomSheetCell per item and
 * an optional custom view in a vertical layout, then sets that layout as the content. Each item
 * row gets its own ItemClickListener holding its index, so a tap reports which entry was chosen
 * before the sheet closes. BottomSheetCell is a row type that can also be used on its own and can
 * carry an icon.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Dialog at the bottom of the screen with a title, a list of items and a custom view; a tap on an
 * item calls the listener with its index and dismisses the sheet.
 */
public class BottomSheet extends Dialog {

    /**
     * Private, so sheets come only from Builder.create(); every setting is read once here, so
     * changing the builder afterwards does not alter a sheet already built.
     */
    private BottomSheet(Context context, Builder builder) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // Each padding is 8dp or 0, chosen by the builder flags, which both default to true.
        layout.setPadding(0, builder.applyTopPadding ? AndroidUtilities.dp(8) : 0, 0, builder.applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            titleView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        }
        if (builder.items != null) {
            // Rows follow the array order, so row a reports index a; an empty array adds no rows
            // but still keeps the title and the custom view.
            for (int a = 0; a < builder.items.length; a++) {
                BottomSheetCell cell = new BottomSheetCell(context, 0);
                cell.setTextAndIcon(builder.items[a], 0);
                cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                cell.setOnClickListener(new ItemClickListener(builder.onClickListener, a));
                layout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
            }
        }
        if (builder.customView != null) {
            // Added after all item rows, so it always sits below the list.
            layout.addView(builder.customView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        setContentView(layout);
        // Anchors the window to the bottom edge across the full width, with its height following
        // the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Calls the listener with the sheet and the item index, then dismisses.
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * The builder's listener, shared by every row; it may be null.
         */
        final DialogInterface.OnClickListener listener;
        final int index;

        ItemClickListener(DialogInterface.OnClickListener listener, int index) {
            this.listener = listener;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // A null listener still lets the tap close the sheet; the listener runs before
            // dismiss, so it is called while the sheet is still showing.
            if (listener != null) {
                listener.onClick(BottomSheet.this, index);
            }
            dismiss();
        }
    }

    /**
     * One 48dp row of the sheet: an optional icon and a text.
     */
    public static class BottomSheetCell extends FrameLayout {
        private TextView textView;
        private ImageView imageView;

        public BottomSheetCell(Context context, int type) {
            super(context);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setVisibility(GONE);
            // The icon is 24dp with 16dp on each side, at the start edge for the text direction;
            // it stays hidden until setTextAndIcon gets a non-zero icon.
            addView(imageView, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));

            textView = new TextView(context);
            textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setSingleLine(true);
            textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            // The text fills the row with 16dp side margins; when there is an icon, setTextAndIcon
            // adds padding on the start side to clear it.
            addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
        }

        /**
         * icon 0 shows the text alone; otherwise the icon sits before the text.
         */
        public void setTextAndIcon(CharSequence text, int icon) {
            textView.setText(text);
            if (icon != 0) {
                imageView.setImageResource(icon);
                imageView.setVisibility(VISIBLE);
                // 56dp is the 16dp margin plus the 24dp icon plus a 16dp gap, applied on the left
                // for left-to-right text and on the right for RTL.
                textView.setPadding(LocaleController.isRTL ? 0 : AndroidUtilities.dp(56), 0, LocaleController.isRTL ? AndroidUtilities.dp(56) : 0, 0);
            } else {
                imageView.setVisibility(GONE);
                // Clears the icon padding so a reused cell goes back to text only.
                textView.setPadding(0, 0, 0, 0);
            }
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }

    }

    /**
     * Collects what the sheet shows; create() builds it.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener onClickListener;
        private View customView;
        private boolean applyTopPadding = true;
        private boolean applyBottomPadding = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The listener gets the sheet and the index of the tapped item.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            this.items = items;
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            applyTopPadding = value;
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            applyBottomPadding = value;
            return this;
        }

        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(context, this);
        }
    }
}
