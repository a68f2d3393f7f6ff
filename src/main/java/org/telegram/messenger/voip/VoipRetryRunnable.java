/*
 * Runnable that calls runRetry on the target given at construction, so the retry can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipRetryRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipRetryRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runRetry();
    }
}
