/*
 * Wraps a CallbackHost.CallbackTarget as a Runnable, so that running it calls the target's
 * runScheduledTask.
 */
package org.telegram.messenger.voip;

public final class CallbackRunnableL0 implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public CallbackRunnableL0(CallbackHost.CallbackTarget callbackTarget) {
        target = callbackTarget;
    }

    public final void run() {
        target.runScheduledTask();
    }
}
