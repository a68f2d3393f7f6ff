package org.telegram.PhoneFormat;

/**
 * One entry of the password type list: its numeric type and, in password, the label the list
 * shows. Both fields are public and mutable.
 */
public class PasswordType {
    public int type;
    public String password;
    public PasswordType (int type, String password) {
        this.type = type;
        this.password = password;
    }
}
