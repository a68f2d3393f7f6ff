/*
 * Runnable that calls runReset on the target given at construction, so the reset can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipResetRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipResetRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runReset();
    }
}
