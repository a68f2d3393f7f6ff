/*
 * Fixed list of seven side-menu entries in which position, id and name share one index, so
 * getId(p) returns p and getName(p) returns the label loaded through LocaleController at
 * construction.
 */
package org.telegram.ui.Adapters;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/**
 * The side menu's entries: the profile header (id 0) and a divider (id 1), then the buttons from
 * id 2 on.
 */
public class DrawerLayoutAdapter {
    /**
     * Ids equal positions; adding an entry needs a matching name at the same index in names.
     */
    private static final int[] IDS = {0, 1, 2, 3, 4, 5, 6};
    private String[] names;

    public DrawerLayoutAdapter(Context context) {
        names = new String[]{
                null,
                null,
                LocaleController.getString("NewGroup", R.string.NewGroup),
                LocaleController.getString("NewChannel", R.string.NewChannel),
                LocaleController.getString("Contacts", R.string.Contacts),
                LocaleController.getString("SavedMessages", R.string.SavedMessages),
                LocaleController.getString("Settings", R.string.Settings)
        };
    }

    public int getItemCount() {
        return IDS.length;
    }

    public int getId(int position) {
        // Positions outside 0..6 throw ArrayIndexOutOfBoundsException.
        return IDS[position];
    }

    /**
     * The button's name; null for the header and the divider.
     */
    public String getName(int position) {
        return names[position];
    }
}
