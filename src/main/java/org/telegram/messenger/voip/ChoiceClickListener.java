package org.telegram.messenger.voip;

import android.content.DialogInterface;

/**
 * Forwards each dialog click to setDefaultTab, together with the message captured at construction.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final SortTabsFragment.TabViewHolder listener;
    private final String message;

    public ChoiceClickListener(SortTabsFragment.TabViewHolder listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        listener.setDefaultTab(message, di, which);
    }
}
