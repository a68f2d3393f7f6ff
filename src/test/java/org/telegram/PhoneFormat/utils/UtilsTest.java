/*
 * Checks AesDecryptor.decrypt against tokens that encrypt builds with the JDK cipher, and checks
 * StatusNotifier's posts to NotificationCenter through an Observer registered for
 * myUpdateInterfaces1. The encryption helper fixes the token format the decryptor is held to: AES
 * in CBC mode with PKCS5 padding, key and IV both taken from the password, and Base64 without
 * padding or line breaks.
 */
package org.telegram.PhoneFormat.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.app.proxy.ProxyManager;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

/**
 * AesDecryptor on tokens the test encrypts, and StatusNotifier's notices to NotificationCenter.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * A token reads back with long and short passwords (key and IV the zero-padded first 16
     * bytes); a wrong password does not give the text.
     */
    @Test
    public void decryptsTokens() throws Exception {
        // The long password is cut to its first 16 bytes, and short is 5 bytes padded with 11 zero
        // bytes. A wrong password is only required not to yield the plain text.
        for (String password : new String[]{"a password longer than sixteen bytes", "short"}) {
            String token = encrypt("mtproto secret 42", password);
            assertEquals("mtproto secret 42", AesDecryptor.decrypt(token, password));
            assertNotEquals("mtproto secret 42", AesDecryptor.decrypt(token, "another password"));
        }
    }

    /**
     * Observers of myUpdateInterfaces1 get the message and the status, and an empty message from
     * postUpdate.
     */
    @Test
    public void statusNotifierPostsToObservers() {
        NotificationCenter center = NotificationCenter.getInstance(UserConfig.selectedAccount);
        Observer observer = new Observer();
        // The observer is registered on the selected account's center and removed in finally, so
        // it does not outlive the test.
        center.addObserver(observer, NotificationCenter.myUpdateInterfaces1);
        try {
            StatusNotifier notifier = new StatusNotifier(ApplicationLoader.applicationContext);
            notifier.postUpdateWithMessage(ProxyManager.ProxyStatus.CONNECTING, "Connecting to proxy");
            // The asserts straight after each post expect the notice to be delivered before the
            // call returns, with the message first and the status second.
            assertEquals(NotificationCenter.myUpdateInterfaces1, observer.id);
            assertArrayEquals(new Object[]{"Connecting to proxy", ProxyManager.ProxyStatus.CONNECTING}, observer.args);
            notifier.postUpdate(ProxyManager.ProxyStatus.CONNECTED);
            // postUpdate sends the empty string as the message, and a count of 2 shows each call
            // posts exactly once.
            assertArrayEquals(new Object[]{"", ProxyManager.ProxyStatus.CONNECTED}, observer.args);
            assertEquals(2, observer.count);
        } finally {
            center.removeObserver(observer, NotificationCenter.myUpdateInterfaces1);
        }
    }

    private static String encrypt(String text, String password) throws Exception {
        // copyOf truncates or zero-pads the password bytes to 16, the AES-128 key length, and the
        // same 16 bytes serve as the IV.
        byte[] key = Arrays.copyOf(password.getBytes(), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Keeps the last notification it was told of.
     */
    static class Observer implements NotificationCenter.NotificationCenterDelegate {
        int id;
        int count;
        Object[] args;

        @Override
        public void didReceivedNotification(int id, int account, Object... args) {
            // Only the latest id and arguments are kept; count records how many notices arrived.
            this.id = id;
            this.args = args;
            count++;
        }
    }
}
