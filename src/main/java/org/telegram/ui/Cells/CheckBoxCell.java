/*
 * List row built as three layers in one FrameLayout: a check box at the start, a title filling the
 * row with room left for the box, and a value text at the end. setText fills all three at once and
 * turns the bottom divider on or off. The check box ignores touches, so callers toggle it through
 * setChecked after the row is tapped.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Row with a check box, a title and a value at the end; the row itself takes the taps.
 */
public class CheckBoxCell extends FrameLayout {
    private TextView textView;
    private TextView valueTextView;
    private CheckBox checkBox;
    private boolean needDivider;

    public CheckBoxCell(Context context, int type) {
        super(context);

        checkBox = new CheckBox(context);
        // Not clickable or focusable, so touches fall through to the row and only code changes the
        // state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 12, 0, 12, 0));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 60dp start margin clears the check box (its 12dp margin plus its width); the end
        // margin is 17dp, and the two swap for RTL.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 17 : 60, 0, LocaleController.isRTL ? 60 : 17, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // Placed on the end side, opposite the title, with 17dp margins on both sides.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 17, 0, 17, 0));
    }

    public void setText(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        checkBox.setChecked(checked);
        needDivider = divider;
        // A FrameLayout skips onDraw while willNotDraw is set, so drawing is enabled only when a
        // divider is wanted; invalidate redraws the row to add or drop it.
        setWillNotDraw(!divider);
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // One-pixel line along the bottom row of pixels, between the left and right padding.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
