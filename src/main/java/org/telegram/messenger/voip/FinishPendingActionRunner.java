/*
 * Wraps a single call to the controller's finishPendingAction in a Runnable, so it can be passed
 * wherever a Runnable is accepted.
 */
package org.telegram.messenger.voip;

public final class FinishPendingActionRunner implements Runnable {
    private final VoipCallController.CallbackTarget controller;

    public FinishPendingActionRunner(VoipCallController.CallbackTarget controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.finishPendingAction();
    }
}
