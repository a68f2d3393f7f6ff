/*
 * Request delegate that passes the response and the error, either of which may be null, straight
 * to the target's onLoaderResponse.
 */
package org.telegram.messenger.voip;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class VoipLoaderResponseDelegate implements RequestDelegate {
    private final VoipCallController.CallbackTarget target;

    public VoipLoaderResponseDelegate(VoipCallController.CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        target.onLoaderResponse(response, error);
    }
}
