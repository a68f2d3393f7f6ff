/*
 * Runnable that calls runWake on the target given at construction, so the wake call can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipWakeRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipWakeRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runWake();
    }
}
