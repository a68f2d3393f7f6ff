/*
 * Runnable that calls runClose on the target given at construction, so the close can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipCloseRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipCloseRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runClose();
    }
}
