/*
 * Adapts one CallbackTarget to Runnable: each run() calls its onStateCallback, so the call can be
 * handed to anything that executes Runnables.
 */
package org.telegram.messenger.voip;

public final class StateCallbackRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public StateCallbackRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.onStateCallback();
    }
}
