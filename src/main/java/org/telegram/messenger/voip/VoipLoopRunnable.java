/*
 * Runnable that calls runLoop on the target given at construction, so the loop step can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipLoopRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipLoopRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runLoop();
    }
}
