/*
 * Empty FrameLayout row at least 50dp tall that always takes the full width its parent offers.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * 50dp row for a text with a check box; the screens build it but never fill it.
 */
public class TextCheckBoxCell extends FrameLayout {

    public TextCheckBoxCell(Context context) {
        super(context);
        // Only a minimum: children or a taller spec can make the row higher.
        setMinimumHeight(AndroidUtilities.dp(50));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width of the parent even when the row is laid out as wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
