/*
 * Wraps a CallbackHost.CallbackTarget as a Runnable, so that running it calls the target's
 * runDeferredAction.
 */
package org.telegram.messenger.voip;

public final class CallbackRunnableC implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public CallbackRunnableC(CallbackHost.CallbackTarget callbackTarget) {
        target = callbackTarget;
    }

    public final void run() {
        target.runDeferredAction();
    }
}
