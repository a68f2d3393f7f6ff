/*
 * Settings row with a vertical text column at the start and a Switch at the end. The two setters
 * fill the title, show or hide the gray detail line and set the switch. Both route the divider
 * through setDivider, which also turns drawing on or off. The switch ignores touches, so the row's
 * click handler must flip it with setChecked.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Switch row: a title, an optional gray detail line under it, and a switch showing the state.
 */
public class TextCheckCell extends FrameLayout {
    private TextView textView;
    private TextView valueTextView;
    private Switch checkBox;
    private boolean needDivider;

    public TextCheckCell(Context context) {
        super(context);
        // 50dp is only a floor; a wrapped detail line plus the 12dp top and bottom padding can
        // make the row taller.
        setMinimumHeight(AndroidUtilities.dp(50));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12));
        // 21dp at the start and 70dp at the end, swapped for RTL, keep the text clear of the
        // switch on the end side.
        addView(textLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 70 : 21, 0, LocaleController.isRTL ? 21 : 70, 0));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // Hidden by default, and setTextAndCheck hides it again when a cell is reused.
        valueTextView.setVisibility(GONE);
        textLayout.addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        checkBox = new Switch(context);
        // Not clickable or focusable, so the whole row receives the tap.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        // GONE rather than INVISIBLE, so the title alone sets the column's height and is centred
        // in the row.
        valueTextView.setVisibility(GONE);
        checkBox.setChecked(checked);
        setDivider(divider);
    }

    /**
     * multiline lets the detail line wrap; otherwise it is cut to one line.
     */
    public void setTextAndValueAndCheck(String text, String value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        // For example, multiline false gives one line ending in an ellipsis, while true lets a
        // long detail wrap onto more lines and makes the row taller.
        valueTextView.setSingleLine(!multiline);
        if (!multiline) {
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        checkBox.setChecked(checked);
        setDivider(divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }


    private void setDivider(boolean divider) {
        needDivider = divider;
        // A FrameLayout skips onDraw while willNotDraw is set, so drawing is enabled only when a
        // divider is wanted.
        setWillNotDraw(!divider);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // One-pixel line on the last pixel row, between the left and right padding.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
