/*
 * Wraps a VoipCallController.CallbackTarget as a Runnable, so that running it calls the target's
 * onCallbackN with no arguments.
 */
package org.telegram.messenger.voip;

public final class DelegatingRunnableN implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public DelegatingRunnableN(VoipCallController.CallbackTarget callbackTarget) {
        this.target = callbackTarget;
    }

    @Override
    public final void run() {
        this.target.onCallbackN();
    }
}
