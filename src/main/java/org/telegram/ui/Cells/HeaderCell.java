/*
 * Section header row: a white FrameLayout holding one bold single-line TextView in the header
 * blue; setText is the only change after construction.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * White row with a section title in bold blue text; padding is its side margin in dp (21 by default).
 */
public class HeaderCell extends FrameLayout {
    private TextView textView;

    public HeaderCell(Context context) {
        // A 21dp side margin is used when no padding is given.
        this(context, 21);
    }

    public HeaderCell(Context context, int padding) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setSingleLine(true);
        // Bottom gravity and the 6dp bottom margin below put the title near the lower edge of its
        // 40dp box, close to the content it heads.
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM);
        // padding serves as both the start and the end margin, so the title keeps equal space on
        // each side in either text direction.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, padding, 0, padding, 6));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
