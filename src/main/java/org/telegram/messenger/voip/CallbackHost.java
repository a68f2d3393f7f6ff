/*
 * Declares only the nested CallbackTarget contract, one int-returning comparison and six
 * no-argument actions, with no state or call order of its own.
 */
package org.telegram.messenger.voip;

/**
 * Host of the callback target that the CallbackRunnable and Delegating adapters wrap.
 */
public interface CallbackHost {

    /**
     * Receiver of the adapters' calls; callers supply the implementation.
     */
    interface CallbackTarget {
        int compareItems(Object first, Object second);

        void runAction();

        void runDeferredAction();

        void runPendingAction();

        void runQueuedUpdate();

        void runScheduledTask();

        void runTask();
    }
}
