/*
 * Runnable that calls runPause on the target given at construction, so the pause can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipPauseRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipPauseRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runPause();
    }
}
