/*
 * Runnable that calls the controller's runHandler method, so that method can be posted where a
 * Runnable is expected.
 */
package org.telegram.messenger.voip;

public final class VoipHandlerRunnable implements Runnable {
    private final VoipCallController controller;

    public VoipHandlerRunnable(VoipCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.runHandler();
    }
}
