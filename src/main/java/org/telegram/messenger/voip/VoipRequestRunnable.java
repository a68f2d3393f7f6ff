/*
 * Holds a string and three untyped lists, fixed at construction, and when run passes them in that
 * order to the target's processRequest. This lets the call be deferred together with its
 * arguments. The lists are kept by reference, so later changes to them are seen at run time.
 */
package org.telegram.messenger.voip;

import java.util.ArrayList;

public final class VoipRequestRunnable implements Runnable {
    private final VoipCallController.CallbackTarget target;
    private final String text;
    private final ArrayList firstList;
    private final ArrayList secondList;
    private final ArrayList thirdList;

    public VoipRequestRunnable(VoipCallController.CallbackTarget target, String text, ArrayList firstList, ArrayList secondList, ArrayList thirdList) {
        this.target = target;
        this.text = text;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    @Override
    public final void run() {
        target.processRequest(this.text, this.firstList, this.secondList, this.thirdList);
    }
}
