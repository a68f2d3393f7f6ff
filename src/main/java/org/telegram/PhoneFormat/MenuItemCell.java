/*
 * A menu row showing a round icon, one line of text and a tappable image at the far edge, with the
 * layout mirrored for right-to-left locales. Callers fill it through bindItem, then attach the
 * button's image and click handler with setDropMenuIcon and setDropMenuListener. setDimmed and
 * setOpaque switch all three children between 0.3 and full alpha. Every row is measured at exactly
 * 63dp tall and draws a one-pixel divider along its bottom.
 */
package org.telegram.PhoneFormat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;

public class MenuItemCell extends FrameLayout {

    private BackupImageView imageView;
    private SimpleTextView textView;
    private ImageView dropMenuView;

    public MenuItemCell(Context context, int margin_x) {
        super(context);

        // Create our icon picture start.
        imageView = new BackupImageView(context);
        imageView.setRoundRadius(AndroidUtilities.dp(24));
        // The 45dp icon is inset margin_x + 7 from the leading edge, which is the left side
        // normally and the right side in RTL; for example, a margin_x of 10 gives a 17dp inset.
        addView(imageView, LayoutHelper.createFrame(45, 45, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : margin_x + 7, 8, LocaleController.isRTL ? margin_x + 7 : 0, 0));
        // Create our icon picture end.

        // Create our textView start.
        textView = new SimpleTextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(16);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The text begins at margin_x + 68, clear of the icon and its inset, and keeps 28dp from
        // the opposite edge.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : margin_x + 68, 20, LocaleController.isRTL ? margin_x + 68 : 28, 0));
        // Create our textView end.

        dropMenuView = new ImageView(context);
        dropMenuView.setFocusable(false);
        dropMenuView.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor("stickers_menuSelector")));
        dropMenuView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteBlackText"), PorterDuff.Mode.MULTIPLY));
        dropMenuView.setScaleType(ImageView.ScaleType.CENTER);
        // The gravity test is the reverse of the other children's, so this button sits at the edge
        // opposite the icon and text.
        addView(dropMenuView, LayoutHelper.createFrame(48, 64, (!LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP));

    }

    public void setOpaque() {
        imageView.setAlpha(1.0f);
        textView.setAlpha(1.0f);
        dropMenuView.setAlpha(1.0f);
    }

    public void bindItem(String text, int iconResource, boolean visible) {
        textView.setText(text);
        CombinedDrawable combinedDrawable = Theme.createCircleDrawableWithIcon(AndroidUtilities.dp(40), iconResource);
        Theme.setCombinedDrawableColor(combinedDrawable, Theme.getColor("files_folderIconBackground"), false);
        Theme.setCombinedDrawableColor(combinedDrawable, Theme.getColor("files_folderIcon"), true);
        imageView.setImageDrawable(combinedDrawable);
        // An INVISIBLE view is not drawn and gets no touches.
        dropMenuView.setVisibility(visible ? VISIBLE : INVISIBLE);
        // A ViewGroup skips onDraw by default, so without this call the divider would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setDimmed() {
        imageView.setAlpha(0.3f);
        textView.setAlpha(0.3f);
        dropMenuView.setAlpha(0.3f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The line sits at height - 1 so that it stays inside the view's bounds, and it runs
        // between the left and right padding.
        canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width is kept, but the height spec is ignored and always replaced by an
        // exact 63dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(63), MeasureSpec.EXACTLY));
    }

    public void setDropMenuIcon(int icon) {
        dropMenuView.setImageResource(icon);
    }

    public void setDropMenuListener(View.OnClickListener onClickListener) {
        dropMenuView.setOnClickListener(onClickListener);
    }

}
