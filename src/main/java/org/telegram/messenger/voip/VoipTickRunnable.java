/*
 * Runnable that calls runTick on the target given at construction, so each tick can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipTickRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipTickRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runTick();
    }
}
