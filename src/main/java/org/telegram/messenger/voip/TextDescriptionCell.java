/*
 * Shows a block of gray text with clickable links and an optional one-pixel divider along the
 * bottom edge. setText stores the text and the divider flag and turns on drawing so onDraw runs,
 * and onMeasure lets the height follow the text.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.graphics.Canvas;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class TextDescriptionCell extends FrameLayout {

    private TextView textView;
    private boolean drawDivider;

    public TextDescriptionCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
        textView.setPadding(0, 0, 0, AndroidUtilities.dp(17));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The -5dp top margin pulls the text up, while the 17dp bottom padding leaves space above
        // the divider.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 17, -5, 17, 0));
    }

    public void setText(CharSequence text, boolean divider) {
        textView.setText(text);
        drawDivider = divider;
        // FrameLayout skips onDraw by default; clearing willNotDraw lets the divider be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDivider) {
            // The line is drawn at height - 1 so it falls on the last pixel row inside the cell.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is UNSPECIFIED, so the cell grows to fit the wrapped text.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        setWillNotDraw(false);
    }
}
