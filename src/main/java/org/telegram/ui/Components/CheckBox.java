/*
 * A view that draws one drawable, stretched to the view's size, only while the last setChecked
 * call passed true.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Round check mark: shows the given drawable while checked and nothing otherwise.
 */
public class CheckBox extends View {
    private Drawable checkDrawable;
    private boolean isChecked;

    public CheckBox(Context context, int resId) {
        super(context);
        // mutate gives this view its own drawable state, so changes made to it here do not reach
        // other users of the same resource.
        checkDrawable = context.getResources().getDrawable(resId).mutate();
    }

    public void setChecked(boolean checked, boolean animated) {
        isChecked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isChecked) {
            checkDrawable.setBounds(0, 0, getWidth(), getHeight());
            checkDrawable.draw(canvas);
        }
    }
}
