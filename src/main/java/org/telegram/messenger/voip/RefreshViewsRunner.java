/*
 * Wraps a single call to the controller's refreshViews in a Runnable, for use wherever a Runnable
 * is accepted.
 */
package org.telegram.messenger.voip;

public final class RefreshViewsRunner implements Runnable {
    private final VoipCallController.CallbackTarget controller;

    public RefreshViewsRunner(VoipCallController.CallbackTarget controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.refreshViews();
    }
}
