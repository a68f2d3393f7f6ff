/*
 * Builds a horizontal bar with a hidden back ImageView and a single-line title that ends in an
 * ellipsis when too long. setBackButtonImage shows the button. Its click listener forwards id -1
 * to whichever ActionBarMenuOnItemClick was set last, and does nothing while none is set.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The bar over a fragment: a back button (shown once it has an image) and a white title. A tap on
 * the back button reports id -1 to the menu listener.
 */
public class ActionBar extends LinearLayout {

    /**
     * Receives the ids of the bar's buttons; the back button is -1.
     */
    public static class ActionBarMenuOnItemClick {
        /**
         * Empty by default, so a caller overrides it only for the ids it cares about.
         */
        public void onItemClick(int id) {
        }
    }

    private ImageView backButtonImageView;
    private TextView titleTextView;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor("actionBarDefault"));

        backButtonImageView = new ImageView(context);
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setBackButtonImage is called, so a bar without an image shows only the
        // title.
        backButtonImageView.setVisibility(GONE);
        backButtonImageView.setOnClickListener(new BackButtonClickListener());
        addView(backButtonImageView, LayoutHelper.createLinear(54, LayoutHelper.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.getColor("actionBarDefaultTitle"));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        // Takes the full width left after the back button, so the title gets all the remaining
        // space.
        addView(titleTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    public void setBackButtonImage(int resource) {
        backButtonImageView.setImageResource(resource);
        backButtonImageView.setVisibility(VISIBLE);
    }

    /**
     * Nothing is ever laid over the title here, so there is nothing to allow.
     */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }


    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        // Replaces any earlier listener; passing null makes back taps do nothing.
        actionBarMenuOnItemClick = listener;
    }

    class BackButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        }
    }
}
