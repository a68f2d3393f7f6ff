/*
 * A view that draws one drawable stretched over its whole area, clipped to a rounded rectangle
 * when a radius is set. setImage picks that drawable: a bitmap decoded from the file FileLoader
 * names for the location, or the thumb when there is no usable file. Every setter invalidates the
 * view, and onDraw rebuilds the clip path from the current size on each draw.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageLocation;

/**
 * Image view for avatars and icons: shows the location's picture when the app holds its file,
 * else the given drawable, clipped to the round radius.
 */
public class BackupImageView extends View {
    private Drawable drawable;
    private int roundRadius;
    private Path clipPath = new Path();
    private RectF rect = new RectF();

    public BackupImageView(Context context) {
        super(context);
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
        invalidate();
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public Drawable getImageDrawable() {
        return drawable;
    }

    /**
     * Decodes the stored file of the location's photo size (or file location); when there is no
     * location or no such file, thumb is shown instead.
     */
    public void setImage(ImageLocation location, String filter, Drawable thumb, Object parentObject) {
        if (location != null) {
            // When both are present, the photo size is used in preference to the plain file
            // location.
            File file = FileLoader.getPathToAttach(location.photoSize != null ? location.photoSize : location.location);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null for an unreadable or non-image file, and that case falls
                // through to the thumb.
                if (bitmap != null) {
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    return;
                }
            }
        }
        // thumb may be null, in which case onDraw returns without drawing.
        setImageDrawable(thumb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        canvas.save();
        if (roundRadius != 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            // Both corner radii equal roundRadius, so a radius of half the side on a square view
            // gives a circle.
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // The drawable is stretched to the view's size regardless of its intrinsic size.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
