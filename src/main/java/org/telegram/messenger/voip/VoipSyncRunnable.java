/*
 * Runnable that calls runSync on the target given at construction, so the sync can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipSyncRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipSyncRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runSync();
    }
}
