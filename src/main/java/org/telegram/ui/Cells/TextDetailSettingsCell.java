/*
 * A vertical row with a 16dp title above a 13dp gray detail, both aligned to the side the locale
 * reads from. setTextAndValue fills both texts and turns divider drawing on or off, and onDraw
 * then draws a one-pixel line along the bottom edge. The constructor calls
 * setMultilineDetail(false) before adding the detail view, so a new cell cuts its detail with an
 * ellipsis until a caller asks for multiline.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Row with a title over a gray detail line; the detail is one line unless set multiline.
 */
public class TextDetailSettingsCell extends LinearLayout {
    private TextView textView;
    private TextView valueTextView;
    private boolean needDivider;

    public TextDetailSettingsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The padding is 21dp at the sides and 10dp at the top and bottom, but the divider ignores
        // it and runs the full width.
        setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(10), AndroidUtilities.dp(21), AndroidUtilities.dp(10));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        setMultilineDetail(false);
        addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        // A ViewGroup skips onDraw while willNotDraw is set, so the divider appears only when
        // divider is true, and invalidate redraws with the new flag.
        setWillNotDraw(!divider);
        invalidate();
    }

    public void setMultilineDetail(boolean value) {
        // In single-line mode a long detail ends in an ellipsis; multiline mode clears the
        // ellipsis so the text wraps over as many lines as it needs.
        valueTextView.setSingleLine(!value);
        valueTextView.setEllipsize(value ? null : TextUtils.TruncateAt.END);
    }

    /**
     * Callers can style the detail view directly here, but such changes are not tracked by
     * setTextAndValue or setMultilineDetail.
     */
    public TextView getValueTextView() {
        return valueTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
