/*
 * Wraps a call handler as a Runnable, so running it calls the handler's handleB method; useful
 * wherever a Runnable is expected.
 */
package org.telegram.messenger.voip;

public final class ForwardingRunnableB implements Runnable {
    private final VoipCallController.CallHandler target;

    public ForwardingRunnableB(VoipCallController.CallHandler target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.handleB();
    }
}
