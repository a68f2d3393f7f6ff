/*
 * Runnable that calls runUpdate on the target given at construction, so the update can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipUpdateRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipUpdateRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runUpdate();
    }
}
