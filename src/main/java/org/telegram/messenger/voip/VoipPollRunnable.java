/*
 * Runnable that calls runPoll on the target given at construction, so the poll can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipPollRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipPollRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runPoll();
    }
}
