/*
 * Runnable that calls runRefresh on the target given at construction, so the refresh can be
 * queued.
 */
package org.telegram.messenger.voip;

public final class VoipRefreshRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipRefreshRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runRefresh();
    }
}
