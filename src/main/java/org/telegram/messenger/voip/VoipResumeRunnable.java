/*
 * Runnable that calls runResume on the target given at construction, so the resume can be queued.
 */
package org.telegram.messenger.voip;

public final class VoipResumeRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;

    public VoipResumeRunnable(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runResume();
    }
}
