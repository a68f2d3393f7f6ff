/*
 * Adapts a CallbackHost.CallbackTarget to the raw Comparator interface by forwarding each compare
 * call unchanged to its compareItems method.
 */
package org.telegram.messenger.voip;

import java.util.Comparator;

public final class DelegatingComparator implements Comparator {
    private final CallbackHost.CallbackTarget target;

    public DelegatingComparator(CallbackHost.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final int compare(Object param1, Object param2) {
        return this.target.compareItems(param1, param2);
    }
}
