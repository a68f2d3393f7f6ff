/*
 * Holds the fixed colour table in a static map filled once when the class loads, and builds paints
 * and drawables from it. Every lookup goes through getColor, so an unknown key falls back to
 * opaque black instead of failing. The key_ constants are the same strings as the map keys.
 * Drawables loaded from resources are mutated before tinting, so the filter stays on the returned
 * copy.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.HashMap;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.Components.CombinedDrawable;

/**
 * The app's one colour theme (colours by key) and the drawables built from it.
 */
public class Theme {
    public static final String key_windowBackgroundGray = "windowBackgroundGray";
    public static final String key_windowBackgroundWhite = "windowBackgroundWhite";
    public static final String key_dialogTextBlue2 = "dialogTextBlue2";

    /**
     * Initialised before the static block runs, since static initialisers run in source order; the
     * map is filled only in that block and never changed afterwards.
     */
    private static final HashMap<String, Integer> colors = new HashMap<>();
    public static Paint dividerPaint;

    static {
        colors.put("actionBarDefault", 0xff527da3);
        colors.put("actionBarDefaultTitle", 0xffffffff);
        colors.put("windowBackgroundGray", 0xfff0f0f0);
        colors.put("windowBackgroundGrayShadow", 0xfff0f0f0);
        colors.put("windowBackgroundWhite", 0xffffffff);
        colors.put("windowBackgroundWhiteBlackText", 0xff222222);
        colors.put("windowBackgroundWhiteGrayText2", 0xff8a8a8a);
        colors.put("windowBackgroundWhiteValueText", 0xff3a8ccf);
        colors.put("windowBackgroundWhiteBlueHeader", 0xff3a8ccf);
        colors.put("dialogTextBlue2", 0xff3a8ccf);
        colors.put("chats_message", 0xff8e959b);
        colors.put("files_folderIcon", 0xffffffff);
        colors.put("files_folderIconBackground", 0xff6fa8dc);
        colors.put("graySection", 0xfff2f2f2);
        colors.put("stickers_menuSelector", 0x1f000000);
        colors.put("listSelector", 0x0f000000);
        colors.put("divider", 0xffd9d9d9);
        colors.put("avatar_text", 0xffffffff);
        colors.put("avatar_backgroundRed", 0xffe56555);
        colors.put("avatar_backgroundOrange", 0xfff28c48);
        colors.put("avatar_backgroundViolet", 0xff8e85ee);
        colors.put("avatar_backgroundGreen", 0xff76c84d);
        colors.put("avatar_backgroundCyan", 0xff5fbed5);
        colors.put("avatar_backgroundBlue", 0xff549cdd);
        colors.put("avatar_backgroundPink", 0xfff2749a);

        // Built after the puts so that getColor("divider") finds 0xffd9d9d9; built earlier it
        // would get black. The cells draw their divider lines with this paint.
        dividerPaint = new Paint();
        dividerPaint.setColor(getColor("divider"));
        dividerPaint.setStrokeWidth(1);
    }

    /**
     * The colour stored under key; black for a key the theme does not hold.
     */
    public static int getColor(String key) {
        Integer color = colors.get(key);
        // Example: getColor("divider") gives 0xffd9d9d9, while a misspelt key gives 0xff000000
        // rather than zero or an exception.
        return color != null ? color : 0xff000000;
    }

    /**
     * Shows color while pressed and nothing otherwise.
     */
    public static Drawable createSelectorDrawable(int color) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match; the empty state set matches
        // anything, so it must stay last or the pressed colour would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        drawable.addState(new int[0], new ColorDrawable(0));
        return drawable;
    }

    /**
     * The list selector colour while pressed; otherwise white or transparent.
     */
    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getColor("listSelector")));
        // When pressed it shows listSelector (0x0f000000, a faint black); at rest it is white, or
        // colour 0, which is fully transparent.
        drawable.addState(new int[0], new ColorDrawable(whiteBackground ? getColor(key_windowBackgroundWhite) : 0));
        return drawable;
    }

    /**
     * The drawable resource tinted with the colour under colorKey.
     */
    public static Drawable getThemedDrawable(Context context, int resId, String colorKey) {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // MULTIPLY scales each channel by the key's colour: white parts of the image take that
        // colour, and black parts stay black.
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(colorKey), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /**
     * A circle of the given size in pixels with the icon resource (none for 0) centred on it.
     */
    public static CombinedDrawable createCircleDrawableWithIcon(int size, int iconRes) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        // The circle starts white; setCombinedDrawableColor with isIcon false recolours it.
        circle.getPaint().setColor(0xffffffff);
        Drawable icon = null;
        if (iconRes != 0) {
            icon = ApplicationLoader.applicationContext.getResources().getDrawable(iconRes).mutate();
        }
        return new CombinedDrawable(circle, icon);
    }

    /**
     * Paints the icon (isIcon) or the background of the drawable in color.
     */
    public static void setCombinedDrawableColor(CombinedDrawable combinedDrawable, int color, boolean isIcon) {
        Drawable drawable = isIcon ? combinedDrawable.getIcon() : combinedDrawable.getBackground();
        if (drawable != null) {
            // SRC_IN keeps the drawable's alpha and replaces its colour, so the shape stays and
            // only the fill changes; a missing icon or background is skipped.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }
}
