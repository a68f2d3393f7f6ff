/*
 * Wraps a single call to the controller's dispatchPendingUpdates in a Runnable, so it can be
 * passed wherever a Runnable is accepted.
 */
package org.telegram.messenger.voip;

public final class DispatchPendingUpdatesRunner implements Runnable {
    private final VoipCallController.CallbackTarget controller;

    public DispatchPendingUpdatesRunner(VoipCallController.CallbackTarget controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.dispatchPendingUpdates();
    }
}
