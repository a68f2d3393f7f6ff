/*
 * A drawable that stretches the background over its bounds and draws the icon at the icon's
 * intrinsic size, centred on those bounds; intrinsic size, alpha and colour filter are passed
 * through to the parts.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A background drawable with an icon drawable centred on it.
 */
public class CombinedDrawable extends Drawable {
    private Drawable background;
    private Drawable icon;

    public CombinedDrawable(Drawable background, Drawable icon) {
        this.background = background;
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // background must be non-null, because draw, the size getters, alpha and the filter all
        // use it without a check; icon may be null.
        background.setBounds(bounds);
        background.draw(canvas);
        if (icon != null) {
            // For example, bounds 48px wide with a 24px icon give x = 24 - 12 = 12, so the icon
            // spans 12 to 36. An icon larger than the bounds overflows them.
            int x = bounds.centerX() - icon.getIntrinsicWidth() / 2;
            int y = bounds.centerY() - icon.getIntrinsicHeight() / 2;
            icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y + icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size comes from the background alone, so the icon never makes the drawable
        // larger.
        return background.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
