/*
 * Runnable that calls runStop on the target given at construction, so the stop can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipStopRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipStopRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runStop();
    }
}
