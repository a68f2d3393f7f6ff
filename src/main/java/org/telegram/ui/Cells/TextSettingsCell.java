/*
 * A horizontal row with a weighted title and a wrap-sized value, ordered by reading direction: the
 * value comes first under RTL and the title first otherwise. The title has weight 1 and zero
 * width, so it takes whatever width the value leaves and ellipsizes beyond that, while the value
 * never shrinks. setTextAndValue fills both texts and enables divider drawing, and onDraw then
 * draws the divider inside the side padding.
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
 * 50dp white row: a title with its value at the end; a long title is cut before the value.
 */
public class TextSettingsCell extends LinearLayout {
    private TextView textView;
    private TextView valueTextView;
    private boolean needDivider;

    public TextSettingsCell(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AndroidUtilities.dp(50));
        setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(21), 0);
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setSingleLine(true);
        // The 8dp gap goes on the side that faces the title: left of the value under LTR and right
        // of it under RTL, because the value sits on the opposite side of the title.
        valueTextView.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 0 : 8), 0, AndroidUtilities.dp(LocaleController.isRTL ? 8 : 0), 0);

        if (LocaleController.isRTL) {
            addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
            // With zero width and weight 1.0, LinearLayout measures the value first and gives the
            // title all the remaining width. For example, a 360dp row with 42dp of padding and an
            // 80dp value leaves 238dp for the title.
            addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL));
        } else {
            addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL));
            addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        }
    }

    /**
     * A null value leaves the value place empty.
     */
    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        // onDraw runs only while willNotDraw is off, so the divider flag and the draw flag must
        // change together.
        setWillNotDraw(!divider);
        invalidate();
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Unlike TextDetailSettingsCell, the line stops at the 21dp padding on each side.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
