/*
 * Runnable that calls runSkip on the target given at construction, so the skip can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipSkipRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipSkipRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runSkip();
    }
}
