package org.telegram.messenger.voip;

/**
 * Runnable implementation that just delegates to the target receiver.
 */
public final class DelegatingRunnable implements Runnable {
    private final CallbackHost.CallbackTarget target;

    public DelegatingRunnable(CallbackHost.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Any exception from runAction propagates to whoever runs this Runnable.
        target.runAction();
    }
}
