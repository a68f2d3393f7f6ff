/*
 * Pairs a raw message with the number of the account it belongs to; both fields are public and can
 * be changed.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * A message of an account.
 */
public class MessageObject {
    public int currentAccount;
    public TLRPC.Message messageOwner;

    public MessageObject(int accountNum, TLRPC.Message message) {
        currentAccount = accountNum;
        messageOwner = message;
    }
}
