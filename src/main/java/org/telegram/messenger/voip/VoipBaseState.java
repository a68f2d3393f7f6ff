package org.telegram.messenger.voip;

/**
 * Base type of the voip states; AbstractVoipState adds the state field.
 */
public abstract class VoipBaseState {
}
