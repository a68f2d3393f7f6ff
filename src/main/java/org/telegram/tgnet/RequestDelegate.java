/*
 * One callback method that receives a TLObject response and a TL_error, in that order.
 */
package org.telegram.tgnet;

/**
 * Callback of a server request: the response, or the error when it failed.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
