/*
 * Only a namespace for the ProxyStatus enum, with no state or methods of its own.
 */
package org.telegram.PhoneFormat.app.proxy;

/**
 * Holds the proxy states that StatusNotifier reports.
 */
public class ProxyManager {

    /**
     * The states a proxy connection can be in.
     */
    public enum ProxyStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}
