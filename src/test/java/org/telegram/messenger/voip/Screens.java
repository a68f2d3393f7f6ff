/*
 * Holds steps shared by the settings tests, all run on the main thread under Robolectric. Lists
 * and rows are reached through AppTest.list and AppTest.row, and taps go through AppTest.tapRow.
 * Dialogs come from ShadowDialog.getLatestDialog, and their views are found by walking the view
 * tree, so an entry can be pressed by its visible text.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.AppTest;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Shared steps of the settings-screen tests: rows bound again from the stores, switch flips, views
 * found by class or text, and dialog entries pressed.
 */
final class Screens {
    private Screens() {
    }

    static RecyclerListView list(BaseFragment fragment) {
        return AppTest.list(fragment.getFragmentView());
    }

    /**
     * The row after the adapter binds every row again from the stores.
     */
    static View bound(BaseFragment fragment, int row) {
        RecyclerListView list = list(fragment);
        // notifyDataSetChanged makes the list bind every row again from the stored settings, so
        // the returned view shows what was saved, not only what the tapped cell drew.
        list.getAdapter().notifyDataSetChanged();
        return AppTest.row(list, row);
    }

    /**
     * Taps each switch row: the tapped cell shows the flipped value at once, and so does the row
     * when bound again from the stores.
     */
    static void switches(BaseFragment fragment, int... rows) {
        for (int row : rows) {
            // The tapped cell is kept to check that it updates at once; the second bound() then
            // checks the stored value.
            TextCheckCell tapped = (TextCheckCell) bound(fragment, row);
            boolean before = tapped.isChecked();
            tapRow(fragment, row);
            assertEquals("row " + row, !before, tapped.isChecked());
            assertEquals("row " + row, !before, ((TextCheckCell) bound(fragment, row)).isChecked());
        }
    }

    /**
     * Pairs values by index, so both arrays must be in the same order; extra values in after are
     * ignored, and a shorter after throws ArrayIndexOutOfBoundsException.
     */
    static void assertFlipped(boolean[] before, boolean[] after) {
        for (int a = 0; a < before.length; a++) {
            assertEquals("value " + a, !before[a], after[a]);
        }
    }

    static void tapRow(BaseFragment fragment, int row) {
        AppTest.tapRow(list(fragment), row);
    }

    /**
     * Depth first: the root comes before its children, and children are visited in index order.
     * Subclasses match too, so asking for TextView also returns EditText views.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) root).getChildCount(); a++) {
                found.addAll(all(((ViewGroup) root).getChildAt(a), type));
            }
        }
        return found;
    }

    /**
     * Returns the first TextView, in all()'s order, whose text matches exactly, or null if none
     * does.
     */
    static TextView text(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the entry showing the text in the latest dialog: the text itself or the cell that
     * holds it.
     */
    static void press(String text) {
        View view = text(latest().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the label to the nearest ancestor with a click listener, for example the
        // list cell that holds the text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the posted work so the click's effects, such as closing and storing, are done
        // before press returns.
        AppTest.idle();
    }
}
