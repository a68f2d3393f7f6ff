/*
 * Runnable that calls runFlush on the target given at construction, so the flush can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipFlushRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipFlushRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runFlush();
    }
}
