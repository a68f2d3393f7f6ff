/*
 * List item click listener that forwards the clicked view and its adapter position, unchanged, to
 * the controller's onListItemClick method.
 */
package org.telegram.messenger.voip;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public final class VoipItemClickListener implements RecyclerListView.OnItemClickListener {
    private final VoipCallController controller;

    public VoipItemClickListener(VoipCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(View view, int position) {
        controller.onListItemClick(view, position);
    }
}
