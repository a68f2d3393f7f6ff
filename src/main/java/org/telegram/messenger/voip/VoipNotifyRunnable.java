/*
 * Runnable that calls runNotify on the target given at construction, so the notification can be
 * queued.
 */
package org.telegram.messenger.voip;

public final class VoipNotifyRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipNotifyRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runNotify();
    }
}
