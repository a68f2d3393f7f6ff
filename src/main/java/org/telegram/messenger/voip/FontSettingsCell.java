/*
 * A single-line settings row: one ellipsized text view fills the cell, aligned left or right by
 * locale, with an optional one-pixel divider along the bottom. Callers set the text and the
 * divider together, and may change the font or text color afterwards.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class FontSettingsCell extends FrameLayout {

    private TextView textView;
    private boolean drawDivider;

    public FontSettingsCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);

        // The 17dp margins on each side add up to the 34dp that onMeasure takes off the text
        // view's width.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 17, 0, 17, 0));
    }

    public void setTextAndDivider(String text, boolean divider) {
        textView.setText(text);
        drawDivider = divider;
        // Drawing is skipped entirely when there is no divider, so onDraw runs only for rows that
        // need the line.
        setWillNotDraw(!divider);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDivider) {
            // Drawn on the bottom pixel row, the extra row that onMeasure adds to the 48dp height
            // when a divider is on.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2, 48dp gives 96 px, or 97 with a divider. The text view is measured
        // to the full cell height, including that pixel, and to its width less the 17dp margins.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(48) + (drawDivider ? 1 : 0));
        textView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - AndroidUtilities.dp(34), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setFont(String font){
        textView.setTypeface(AndroidUtilities.getTypeface(font));
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }
}
