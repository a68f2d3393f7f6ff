/*
 * Wraps a CallbackHost.CallbackTarget as a Runnable, so that running it calls the target's
 * runPendingAction.
 */
package org.telegram.messenger.voip;

public final class CallbackRunnableV implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public CallbackRunnableV(CallbackHost.CallbackTarget callbackTarget) {
        target = callbackTarget;
    }

    public final void run() {
        target.runPendingAction();
    }
}
