package org.telegram.messenger.voip;

/**
 * Same as {@link DelegatingRunnable} except for the delegation of a different
 * method.
 */
public final class DelegatingTaskRunnable implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public DelegatingTaskRunnable(CallbackHost.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Calls runTask, not runAction. The two runnable classes differ only in this call.
        target.runTask();
    }
}
