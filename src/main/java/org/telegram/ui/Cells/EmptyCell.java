/*
 * View with no content whose height is always exactly 8dp; its width follows the parent's measure
 * spec unchanged.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * Blank 8dp row.
 */
public class EmptyCell extends View {

    public EmptyCell(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(8), MeasureSpec.EXACTLY));
    }
}
