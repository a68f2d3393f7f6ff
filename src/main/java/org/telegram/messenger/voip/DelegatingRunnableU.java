/*
 * Wraps a VoipCallController.CallbackTarget as a Runnable, so that running it calls the target's
 * onCallbackU with no arguments.
 */
package org.telegram.messenger.voip;

public final class DelegatingRunnableU implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public DelegatingRunnableU(VoipCallController.CallbackTarget callbackTarget) {
        this.target = callbackTarget;
    }

    @Override
    public final void run() {
        this.target.onCallbackU();
    }
}
