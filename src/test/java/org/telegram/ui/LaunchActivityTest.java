/*
 * Walks the root list of LaunchActivity: for each row it clicks, checks which fragment class is on
 * top, saves a screenshot and goes back, then goes back once more from the root. save measures,
 * lays out and draws the whole window at 1080×1920 into a bitmap, which relies on the native
 * graphics mode set on the class.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import org.telegram.messenger.voip.ChatsSettingsFragment;
import org.telegram.messenger.voip.EmojiSettingsFragment;
import org.telegram.messenger.voip.ForwardSettingsFragment;
import org.telegram.messenger.voip.HiddenModeSettingsFragment;
import org.telegram.messenger.voip.MediaAndFilesSettingsFragment;
import org.telegram.messenger.voip.SortTabsFragment;
import org.telegram.messenger.voip.ViewSettingsFragment;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The start: LaunchActivity opens on the list of the seven settings screens; a tap opens one and
 * back closes it. Also the README's start command: each screen is saved as a PNG under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivityTest {
    /**
     * Order matches the root list's rows: index a is the screen that row a opens.
     */
    private static final Class<?>[] SCREENS = {ViewSettingsFragment.class, ChatsSettingsFragment.class, ForwardSettingsFragment.class,
            HiddenModeSettingsFragment.class, MediaAndFilesSettingsFragment.class, EmojiSettingsFragment.class, SortTabsFragment.class};

    @Test
    public void rootListOpensEachScreenAndBackReturns() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        ActionBarLayout layout = (ActionBarLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, layout.fragmentsStack.size());
        save(activity, "root");
        ViewGroup rows = (ViewGroup) ((ViewGroup) layout.fragmentsStack.get(0).getFragmentView()).getChildAt(0);
        assertEquals(SCREENS.length, rows.getChildCount());
        for (int a = 0; a < SCREENS.length; a++) {
            // No idle follows the click, so the test requires the fragment to be pushed
            // synchronously.
            rows.getChildAt(a).performClick();
            BaseFragment top = layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
            assertEquals(SCREENS[a], top.getClass());
            save(activity, SCREENS[a].getSimpleName());
            activity.onBackPressed();
            // Back pops exactly the opened screen, leaving only the root.
            assertEquals(1, layout.fragmentsStack.size());
        }
        activity.onBackPressed();
        // Back on the lone root finishes the activity, and the layout then reports nothing to pop.
        assertTrue(activity.isFinishing());
        assertFalse(layout.onBackPressed());
    }

    private static void save(LaunchActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory; mkdirs does nothing when
        // the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Same-named files are overwritten on each run; the quality argument is ignored for PNG,
        // which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
