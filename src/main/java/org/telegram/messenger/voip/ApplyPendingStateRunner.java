/*
 * Wraps a single call to the controller's applyPendingState in a Runnable, so it can be passed
 * wherever a Runnable is accepted.
 */
package org.telegram.messenger.voip;

public final class ApplyPendingStateRunner implements Runnable {
    private final VoipCallController.CallbackTarget controller;

    public ApplyPendingStateRunner(VoipCallController.CallbackTarget controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.applyPendingState();
    }
}
