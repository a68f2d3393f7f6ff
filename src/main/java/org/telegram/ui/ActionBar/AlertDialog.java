/*
 * Builds a vertical layout from a Builder's stored fields in a fixed order: title, message, items,
 * custom view, then a right-aligned button row. Each item and button gets a TapListener holding
 * the dialog listener and a which value. That value is the item's index, or BUTTON_NEGATIVE or
 * BUTTON_POSITIVE for a button, so a tap reports it and then always dismisses. Builder setters
 * only store values; create() makes the views, so each call yields a new dialog.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Dialog with a title, a message, a list of items, a custom view and up to two buttons; a tap on
 * an item or button calls its listener and dismisses the dialog.
 */
public class AlertDialog extends Dialog {

    private AlertDialog(Context context, Builder builder) {
        super(context);
        // Must come before setContentView; it removes the platform title, so only the layout's own
        // title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        layout.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
        // Each part is added only when its builder field is non-null, so an unset part leaves no
        // empty row.
        if (builder.title != null) {
            TextView titleView = createText(context, builder.title, 20, Theme.getColor("windowBackgroundWhiteBlackText"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        if (builder.message != null) {
            layout.addView(createText(context, builder.message, 16, Theme.getColor("windowBackgroundWhiteBlackText")), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        if (builder.items != null) {
            // Rows are added in array order, so the index handed to the listener is the item's
            // position in items; an empty array adds no rows.
            for (int a = 0; a < builder.items.length; a++) {
                TextView itemView = createText(context, builder.items[a], 16, Theme.getColor("windowBackgroundWhiteBlackText"));
                itemView.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                // All items share one listener and differ only in which, so tapping the third item
                // passes 2.
                itemView.setOnClickListener(new TapListener(builder.onClickListener, a));
                layout.addView(itemView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
            }
        }
        if (builder.view != null) {
            layout.addView(builder.view, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        // The row exists when at least one button text is set; a button that has text but a null
        // listener still dismisses.
        if (builder.positiveButtonText != null || builder.negativeButtonText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.RIGHT);
            // Negative is added first, so in the right-aligned row the positive button ends up
            // rightmost.
            if (builder.negativeButtonText != null) {
                buttons.addView(createButton(context, builder.negativeButtonText, new TapListener(builder.negativeButtonListener, BUTTON_NEGATIVE)), LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48));
            }
            if (builder.positiveButtonText != null) {
                buttons.addView(createButton(context, builder.positiveButtonText, new TapListener(builder.positiveButtonListener, BUTTON_POSITIVE)), LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48));
            }
            layout.addView(buttons, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        setContentView(layout);
    }

    /**
     * Titles, messages, items and buttons share the same padding and vertical centring; only text
     * size and colour vary.
     */
    private static TextView createText(Context context, CharSequence text, int size, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(8), AndroidUtilities.dp(24), AndroidUtilities.dp(8));
        return textView;
    }

    private static TextView createButton(Context context, CharSequence text, View.OnClickListener listener) {
        // Buttons reuse createText at size 15 in the dialog blue, then turn bold and get a press
        // selector.
        TextView button = createText(context, text, 15, Theme.getColor(Theme.key_dialogTextBlue2));
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Calls the listener with this dialog and the item index or button, then dismisses.
     */
    class TapListener implements View.OnClickListener {
        /**
         * May be null; then a tap only dismisses.
         */
        final DialogInterface.OnClickListener listener;
        final int which;

        TapListener(DialogInterface.OnClickListener listener, int which) {
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(AlertDialog.this, which);
            }
            // Dismissal follows the listener call, so the listener runs while the dialog is still
            // showing.
            dismiss();
        }
    }

    /**
     * Collects what the dialog shows; create() builds it.
     */
    public static class Builder {
        /**
         * The AlertDialog constructor reads these fields directly; calling a setter again
         * overwrites the earlier value.
         */
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence[] items;
        private DialogInterface.OnClickListener onClickListener;
        private View view;
        private CharSequence positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonListener;
        private CharSequence negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Items and their listener are set together; null items leave out the item rows.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
            this.items = items;
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonListener = listener;
            return this;
        }

        /**
         * Each call builds a separate dialog from the current values, so one builder can make
         * several.
         */
        public AlertDialog create() {
            return new AlertDialog(context, this);
        }
    }
}
