/*
 * Runnable that, when run, calls runAbort on the target it was built with, so that call can be
 * posted.
 */
package org.telegram.messenger.voip;

public final class VoipAbortRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipAbortRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runAbort();
    }
}
