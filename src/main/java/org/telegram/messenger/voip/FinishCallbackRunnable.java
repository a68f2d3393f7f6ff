/*
 * Adapts one CallbackTarget to Runnable: each run() calls its onFinishCallback, so the call can be
 * handed to anything that executes Runnables.
 */
package org.telegram.messenger.voip;

public final class FinishCallbackRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public FinishCallbackRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.onFinishCallback();
    }
}
