/*
 * Runnable that calls runStart on the target given at construction, so the start can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipStartRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipStartRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runStart();
    }
}
