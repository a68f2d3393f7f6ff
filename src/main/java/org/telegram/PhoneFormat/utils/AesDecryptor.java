/*
 * Decrypts a Base64 token with AES in CBC mode using a key taken from a password string, and
 * returns the plaintext bytes as a String. Setup and decryption errors are printed or logged
 * rather than thrown.
 */
package org.telegram.PhoneFormat.utils;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(final String token, final String pwd) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // key and IV are both the first 16 bytes of the password, zero-padded
        byte[] key = new byte[16];
        // getBytes uses the platform default charset, so the same password gives the same key only
        // while that charset does not change.
        byte[] pwdBytes = pwd.getBytes();
        int len = pwdBytes.length;
        // Only the first 16 bytes are used: a 20-byte password is cut to 16, and a 3-byte password
        // such as "abc" fills three bytes and leaves 13 zeros.
        if (len > key.length) {
            len = key.length;
        }
        System.arraycopy(pwdBytes, 0, key, 0, len);
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // If doFinal throws, this zero-filled buffer, one byte per token character, is what gets
        // returned as text.
        byte[] results = new byte[token.length()];
        try {
            // doFinal also removes the PKCS5 padding, so on success the array holds exactly the
            // plaintext bytes.
            results = cipher.doFinal(Base64.decode(token, Base64.NO_PADDING));
        } catch (Exception e) {
            Log.i("Erron in Decryption", e.toString());
        }
        // Decodes with the platform default charset, the same one used for the password bytes.
        return new String(results);
    }
}
