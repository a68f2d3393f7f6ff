/*
 * Builds a scrolling single-column list of font rows from three parallel arrays and saves the
 * chosen code. createView sets up the action bar, whose back button reports id -1 to
 * BackClickListener. It then adds one FontSettingsCell per entry and tints the row whose code
 * equals MyConfig1.fontType. Each row gets its own FontClickListener holding that row's code; a
 * tap writes the code under "font_type" through MyConfig1.putInt2 and calls finishFragment.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Font choice reached from View settings: one row per font code, the stored one marked; a tap
 * stores "font_type" and closes the screen.
 */
public class FontSelectFragment extends BaseFragment {
    /**
     * Font codes in list order, with the labels View settings shows for them.
     */
    private static final int[] FONT_CODES = {0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * FONT_CODES, FONT_KEYS and FONT_RES are all read at the same index a, so an entry added to
     * one must go into all three at the same position.
     */
    private static final String[] FONT_KEYS = {"SystemFont", "ShabnamLight", "Shabnam", "ShabnamBold", "Yekan", "VazirLight", "Vazir", "VazirBold", "Tanha", "Samim", "SamimMedium", "SamimBold", "Afsaneh", "Dastnevis", "Homa", "Morvarid", "Titr"};
    /**
     * Paired with FONT_KEYS, because LocaleController.getString receives a key and its resource id
     * together.
     */
    private static final int[] FONT_RES = {R.string.SystemFont, R.string.ShabnamLight, R.string.Shabnam, R.string.ShabnamBold, R.string.Yekan, R.string.VazirLight, R.string.Vazir, R.string.VazirBold, R.string.Tanha, R.string.Samim, R.string.SamimMedium, R.string.SamimBold, R.string.Afsaneh, R.string.Dastnevis, R.string.Homa, R.string.Morvarid, R.string.Titr};

    @Override
    public View createView(Context context) {
        // actionBar is the bar that ActionBarLayout.buildPage made just before calling createView,
        // so it is set here; giving it an image also makes the back button visible.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("FontType", R.string.FontType));
        // A new listener is set on each build; only id -1, which is the back button, closes the
        // screen.
        actionBar.setActionBarMenuOnItemClick(new BackClickListener());

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        for (int a = 0; a < FONT_CODES.length; a++) {
            FontSettingsCell cell = new FontSettingsCell(context);
            // The divider is drawn on every row except the last one, index 16.
            cell.setTextAndDivider(LocaleController.getString(FONT_KEYS[a], FONT_RES[a]), a != FONT_CODES.length - 1);
            // If no code equals the stored fontType, no row is marked.
            if (FONT_CODES[a] == MyConfig1.fontType) {
                cell.setTextColor(Theme.getColor("actionBarDefault"));
            }
            cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            // The code is captured, not the row index, so the row at index 1 stores code 2.
            cell.setOnClickListener(new FontClickListener(FONT_CODES[a]));
            linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        // buildPage also stores the returned view in fragmentView, so both assignments name the
        // same view.
        fragmentView = scrollView;
        return fragmentView;
    }

    class BackClickListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            if (id == -1) {
                finishFragment();
            }
        }
    }

    /**
     * Stores the tapped row's font code and goes back to View settings, which rebinds on resume.
     */
    class FontClickListener implements View.OnClickListener {
        final int fontCode;

        FontClickListener(int fontCode) {
            this.fontCode = fontCode;
        }

        @Override
        public void onClick(View v) {
            // The code is stored before finishFragment, so whatever shows after this screen closes
            // can already read it.
            MyConfig1.putInt2("font_type", fontCode);
            finishFragment();
        }
    }
}
