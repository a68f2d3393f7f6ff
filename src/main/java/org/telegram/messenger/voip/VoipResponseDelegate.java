/*
 * Request delegate that hands each response and error pair, as received, to the controller's
 * onResponse method.
 */
package org.telegram.messenger.voip;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class VoipResponseDelegate implements RequestDelegate {
    private final VoipCallController controller;

    public VoipResponseDelegate(VoipCallController controller) {
        this.controller = controller;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        controller.onResponse(response, error);
    }
}
