/*
 * A drawable that paints a filled circle with centred initials. setInfo takes a user's two names,
 * or the first two words of a chat title, then picks the circle colour from the id and builds up
 * to two initials. draw sizes both the circle and the text from the current bounds on every call.
 * Alpha reaches both paints, but a colour filter reaches only the circle.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextPaint;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * Placeholder avatar: a circle in a colour picked from the user's or chat's id, with the name's
 * initials in white.
 */
public class AvatarDrawable extends android.graphics.drawable.Drawable {
    private static final String[] COLOR_KEYS = {"avatar_backgroundRed", "avatar_backgroundOrange", "avatar_backgroundViolet", "avatar_backgroundGreen", "avatar_backgroundCyan", "avatar_backgroundBlue", "avatar_backgroundPink"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stays empty until setInfo runs, so a fresh drawable shows the circle with no text.
     */
    private String initials = "";

    public AvatarDrawable() {
        textPaint.setColor(Theme.getColor("avatar_text"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInfo(TLRPC.User user) {
        setInfo(user.id, user.first_name, user.last_name);
    }

    public void setInfo(TLRPC.Chat chat) {
        // The title is trimmed and then split on runs of whitespace, so "  My  Team " gives "My"
        // and "Team". A null or blank title gives no initials.
        String[] words = chat.title != null ? chat.title.trim().split("\\s+") : new String[0];
        setInfo(chat.id, words.length > 0 ? words[0] : null, words.length > 1 ? words[1] : null);
    }

    /**
     * Example: id 12 with "Ann" and "Lee" gives colour 12 % 7 = 5 (blue) and the initials "AL".
     */
    private void setInfo(int id, String firstName, String lastName) {
        // abs is applied after the remainder, so a negative id such as -12 gives -5 and then index
        // 5; the index therefore always stays within 0 to 6.
        paint.setColor(Theme.getColor(COLOR_KEYS[Math.abs(id % COLOR_KEYS.length)]));
        StringBuilder builder = new StringBuilder();
        if (firstName != null && firstName.length() > 0) {
            // codePointAt keeps a character outside the basic plane, such as an emoji, whole
            // instead of splitting its surrogate pair.
            builder.appendCodePoint(firstName.codePointAt(0));
        }
        if (lastName != null && lastName.length() > 0) {
            builder.appendCodePoint(lastName.codePointAt(0));
        }
        initials = builder.toString().toUpperCase();
        invalidateSelf();
    }


    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        // The text size is 0.8 of the radius, so a 40px-wide circle (radius 20) gets 16px
        // initials.
        textPaint.setTextSize(radius * 0.8f);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit centred vertically.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(initials, bounds.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
