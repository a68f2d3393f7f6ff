/*
 * Wraps a CallbackHost.CallbackTarget as a Runnable, so that running it calls the target's
 * runQueuedUpdate.
 */
package org.telegram.messenger.voip;

public final class CallbackRunnableL implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public CallbackRunnableL(CallbackHost.CallbackTarget callbackTarget) {
        target = callbackTarget;
    }

    public final void run() {
        target.runQueuedUpdate();
    }
}
