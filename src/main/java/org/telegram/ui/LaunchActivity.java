/*
 * An activity whose whole content is an ActionBarLayout. onCreate presents SettingsListFragment as
 * the first fragment, and a back press goes to the layout first; the activity only handles it
 * itself when the layout's onBackPressed returns false. SettingsListFragment builds a scrolling
 * column of TextSettingsCell rows from two parallel arrays, and each row's ScreenClickListener
 * maps the row's index to a settings fragment to present.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.voip.ChatsSettingsFragment;
import org.telegram.messenger.voip.EmojiSettingsFragment;
import org.telegram.messenger.voip.ForwardSettingsFragment;
import org.telegram.messenger.voip.HiddenModeSettingsFragment;
import org.telegram.messenger.voip.MediaAndFilesSettingsFragment;
import org.telegram.messenger.voip.SortTabsFragment;
import org.telegram.messenger.voip.ViewSettingsFragment;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The app's start: holds the fragment stack and opens on the list of the settings screens.
 */
public class LaunchActivity extends Activity {
    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        actionBarLayout.presentFragment(new SettingsListFragment());
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Root screen: one row per settings screen; a tap presents that screen.
     */
    public static class SettingsListFragment extends BaseFragment {
        /**
         * TITLE_KEYS and TITLE_RES are parallel, and the same index also picks the screen in
         * ScreenClickListener, so all three must stay in the same order.
         */
        private static final String[] TITLE_KEYS = {"ViewSettings", "ChatsSettings", "ForwardSettings", "HiddenModeSettings", "MediaAndFilesSettings", "EmojiAndStickersSettings", "SortTabs"};
        private static final int[] TITLE_RES = {R.string.ViewSettings, R.string.ChatsSettings, R.string.ForwardSettings, R.string.HiddenModeSettings, R.string.MediaAndFilesSettings, R.string.EmojiAndStickersSettings, R.string.SortTabs};

        @Override
        public View createView(Context context) {
            actionBar.setTitle(LocaleController.getString("Settings", R.string.Settings));
            ScrollView scrollView = new ScrollView(context);
            scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The column has match width and wrap height, so the ScrollView can scroll it once the
            // rows exceed the screen.
            scrollView.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            for (int a = 0; a < TITLE_KEYS.length; a++) {
                TextSettingsCell cell = new TextSettingsCell(context);
                cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                // A null value leaves the value side empty. Every row except the last gets a
                // divider, so the seven rows give dividers under rows 0 to 5.
                cell.setTextAndValue(LocaleController.getString(TITLE_KEYS[a], TITLE_RES[a]), null, a != TITLE_KEYS.length - 1);
                // Each row gets its own listener that holds that row's index.
                cell.setOnClickListener(new ScreenClickListener(a));
                linearLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            }
            fragmentView = scrollView;
            return fragmentView;
        }

        /**
         * Presents the settings screen of the tapped row.
         */
        class ScreenClickListener implements View.OnClickListener {
            final int screen;

            ScreenClickListener(int screen) {
                this.screen = screen;
            }

            @Override
            public void onClick(View v) {
                BaseFragment fragment;
                // Indices 0 to 5 follow the TITLE_KEYS order. Any other index, which here can only
                // be 6 (SortTabs), goes to the default branch.
                switch (screen) {
                    case 0:
                        fragment = new ViewSettingsFragment();
                        break;
                    case 1:
                        fragment = new ChatsSettingsFragment();
                        break;
                    case 2:
                        fragment = new ForwardSettingsFragment();
                        break;
                    case 3:
                        fragment = new HiddenModeSettingsFragment();
                        break;
                    case 4:
                        fragment = new MediaAndFilesSettingsFragment();
                        break;
                    case 5:
                        fragment = new EmojiSettingsFragment();
                        break;
                    default:
                        fragment = new SortTabsFragment();
                        break;
                }
                presentFragment(fragment);
            }
        }
    }
}
