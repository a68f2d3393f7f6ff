/*
 * Runnable that calls runCleanup on the target given at construction, so cleanup can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipCleanupRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipCleanupRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runCleanup();
    }
}
