/*
 * Spacer view that paints the greydivider_bottom image, tinted with the gray shadow colour by
 * Theme.getThemedDrawable, and is always exactly 12dp tall; its width comes from the parent.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

/**
 * 12dp gap between sections, drawn as a shadow on the gray background.
 */
public class ShadowSectionCell extends View {

    public ShadowSectionCell(Context context) {
        super(context);
        // The tint is multiplied into the image, so the image's white areas turn that gray.
        setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(12), MeasureSpec.EXACTLY));
    }
}
