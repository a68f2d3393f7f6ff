/*
 * Holds a url on a TLObject whose inherited read and write do nothing, so serializing it writes no
 * bytes.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/**
 * A file on the web, known by its address.
 */
public class WebFile extends TLObject {
    public String url;
}
