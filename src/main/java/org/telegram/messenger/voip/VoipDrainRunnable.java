/*
 * Runnable that calls runDrain on the target given at construction, so the drain can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipDrainRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipDrainRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runDrain();
    }
}
