package org.telegram.messenger.voip;

import android.content.DialogInterface;

/**
 * Forwards each dialog click to setDefaultTab, together with the tab id captured at construction.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final SortTabsFragment.TabViewHolder holder;
    private final String tabId;

    public ChoiceClickListener(SortTabsFragment.TabViewHolder holder, String tabId) {
        this.holder = holder;
        this.tabId = tabId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.setDefaultTab(tabId, dialog, which);
    }
}
