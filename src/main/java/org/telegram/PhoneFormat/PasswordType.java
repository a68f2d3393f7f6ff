package org.telegram.PhoneFormat;

/**
 * Holds a password together with its numeric type. Both fields are public and mutable.
 */
public class PasswordType {
    public int type;
    public String password;
    public PasswordType (int type, String password) {
        this.type = type;
        this.password = password;
    }
}
