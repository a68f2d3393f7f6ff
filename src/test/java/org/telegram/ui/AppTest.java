/*
 * Helpers the UI tests share: launch builds LaunchActivity through its full start, open clicks a
 * row of the root fragment and returns the pushed fragment, row forces a layout so a list position
 * is bound, and tap sends a down/up pair at a view's centre. Each action ends with idle so work
 * posted to the main looper has run before the caller reads state. exitStatus swaps in a
 * SecurityManager for one action and always puts the previous one back.
 */
package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.security.Permission;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Test helpers: start the app, open a screen from its root list, tap list rows as a finger does,
 * sign in a user, and keep System.exit out of the test JVM.
 */
public final class AppTest {
    private AppTest() {
    }

    public static LaunchActivity launch() {
        // setup runs create, start, post-create and resume and makes the activity visible, so its
        // views exist on return.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    public static ActionBarLayout layout(LaunchActivity activity) {
        // The ActionBarLayout is taken as the first child of the content frame.
        return (ActionBarLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static BaseFragment top(LaunchActivity activity) {
        ActionBarLayout layout = layout(activity);
        // The last fragment on the stack is the one shown.
        return layout.fragmentsStack.get(layout.fragmentsStack.size() - 1);
    }

    /**
     * Taps row `screen` of the root list (0 View ... 6 Sort tabs) and returns the screen it opens.
     */
    public static BaseFragment open(LaunchActivity activity, int screen) {
        // The root fragment's first child holds one row per screen, so the screen index is the
        // child index.
        ViewGroup rows = (ViewGroup) ((ViewGroup) layout(activity).fragmentsStack.get(0).getFragmentView()).getChildAt(0);
        rows.getChildAt(screen).performClick();
        // Runs the click's posted work so the new fragment is on the stack before top reads it.
        idle();
        return top(activity);
    }

    /**
     * Depth-first, returning the first RecyclerListView in child order, or null if the tree has
     * none.
     */
    public static RecyclerListView list(View view) {
        if (view instanceof RecyclerListView) {
            return (RecyclerListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                RecyclerListView found = list(((ViewGroup) view).getChildAt(a));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view bound at an adapter position, after a layout pass.
     */
    public static View row(RecyclerListView list, int position) {
        list.scrollToPosition(position);
        // A 1080×1920 measure and layout makes the list bind the scrolled-to position;
        // findViewHolderForAdapterPosition gives null for an unbound one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger tap on the middle of a view inside a list, once the double-tap window of the last
     * tap has passed: down and up on the list, then the main looper runs what the tap posted.
     */
    public static void tap(View target) {
        // Advances the main looper clock past the double-tap timeout, e.g. 301 ms with a 300 ms
        // timeout, so back-to-back taps are not read as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 1));
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        View view = target;
        // Adds each ancestor's left and top to turn the centre into list coordinates; the target
        // must sit inside a RecyclerListView or the climb leaves the view tree.
        while (!(view instanceof RecyclerListView)) {
            x += view.getLeft();
            y += view.getTop();
            view = (View) view.getParent();
        }
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time; the up follows 20 ms later at the same point, well
        // within a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void tapRow(RecyclerListView list, int position) {
        tap(row(list, position));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the signed-in user's id for account 0, as the sign-in does.
     */
    public static void signIn(int userId) {
        // commit writes synchronously, so the id is stored when this returns.
        ApplicationLoader.applicationContext.getSharedPreferences("userconfig", 0).edit().putInt("clientUserId", userId).commit();
    }

    /**
     * Runs the action with System.exit trapped; returns the exit status, or null when it did not
     * exit.
     */
    public static Integer exitStatus(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return null;
        } catch (ExitTrap.Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Turns System.exit into an exception and allows everything else.
     */
    static class ExitTrap extends SecurityManager {
        static class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            // Exit is unchecked and thrown from System.exit's permission check, so it unwinds to
            // exitStatus before the JVM stops.
            throw new Exit(status);
        }

        /**
         * Empty so every other permission check passes, including the one that restores the
         * previous manager.
         */
        @Override
        public void checkPermission(Permission permission) {
        }
    }
}
