/*
 * Click listener that passes every click, with the clicked view unchanged, to the controller's
 * onViewClick method.
 */
package org.telegram.messenger.voip;

import android.view.View;

public final class VoipClickListener implements View.OnClickListener {
    private final VoipCallController controller;

    public VoipClickListener(VoipCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.onViewClick(view);
    }
}
