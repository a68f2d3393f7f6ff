/*
 * Defines the read and write pair that each data class overrides, both empty here. An object's
 * size comes from running its own serializer against a counting NativeByteBuffer.
 */
package org.telegram.tgnet;

/**
 * Base of the messenger's data objects: each kind reads and writes its own fields.
 */
public class TLObject {

    public void readParams(NativeByteBuffer stream, boolean exception) {
    }

    public void serializeToStream(NativeByteBuffer stream) {
    }

    /**
     * The number of bytes serializeToStream writes.
     */
    public int getObjectSize() {
        // The counting buffer stores nothing. A class that overrides neither method reports 0, and
        // a FileLocation reports 4 + 8 + 4 = 16.
        NativeByteBuffer counter = new NativeByteBuffer(true);
        serializeToStream(counter);
        return counter.length();
    }
}
