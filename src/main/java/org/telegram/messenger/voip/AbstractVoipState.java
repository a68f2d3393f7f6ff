/*
 * Abstract VoipBaseState that adds one public int field, state, for its subclasses.
 */
package org.telegram.messenger.voip;

public abstract class AbstractVoipState extends VoipBaseState {
    public int state;
}
