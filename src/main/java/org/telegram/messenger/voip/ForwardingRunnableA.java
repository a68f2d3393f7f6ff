/*
 * Wraps a call handler as a Runnable, so running it calls the handler's handleA method; useful
 * wherever a Runnable is expected.
 */
package org.telegram.messenger.voip;

public final class ForwardingRunnableA implements Runnable {
    private final VoipCallController.CallHandler target;

    public ForwardingRunnableA(VoipCallController.CallHandler target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.handleA();
    }
}
