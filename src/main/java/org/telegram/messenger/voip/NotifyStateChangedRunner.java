/*
 * Wraps a single call to the controller's notifyStateChanged in a Runnable, so it can be passed
 * wherever a Runnable is accepted.
 */
package org.telegram.messenger.voip;

public final class NotifyStateChangedRunner implements Runnable {
    private final VoipCallController.CallbackTarget controller;

    public NotifyStateChangedRunner(VoipCallController.CallbackTarget controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.notifyStateChanged();
    }
}
