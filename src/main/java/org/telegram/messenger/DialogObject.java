/*
 * Classifies a dialog by its peer: a channel is a peer with a nonzero channel_id.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * What kind of peer a dialog is with.
 */
public class DialogObject {

    public static boolean isChannel(TLRPC.Dialog dialog) {
        return dialog.peer != null && dialog.peer.channel_id != 0;
    }
}
