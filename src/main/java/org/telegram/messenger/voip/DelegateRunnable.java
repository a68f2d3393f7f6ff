/*
 * Adapts a VoipCallController.CallbackTarget to Runnable: each run() forwards straight to the
 * target's runCallback.
 */
package org.telegram.messenger.voip;

public final class DelegateRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public DelegateRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runCallback();
    }
}
