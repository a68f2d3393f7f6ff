/*
 * Reads and writes little-endian int32, int64 and count-prefixed UTF-8 strings over a
 * java.nio.ByteBuffer, which is either freshly allocated or wraps a given array. In counting mode
 * no ByteBuffer exists: each write only adds its size to len, and length() reports that sum. Each
 * read takes an exception flag; true rethrows any failure as a RuntimeException, and false logs it
 * and returns 0 or an empty string.
 */
package org.telegram.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.telegram.messenger.FileLog;

/**
 * Little-endian byte buffer the data objects are read from and written to. A buffer made with
 * NativeByteBuffer(true) stores nothing and only counts the bytes written to it.
 */
public class NativeByteBuffer {
    public ByteBuffer buffer;
    /**
     * Set only by the boolean constructor; when it is true, buffer stays null and every write adds
     * to len instead.
     */
    private boolean justCalc;
    private int len;

    public NativeByteBuffer(int size) {
        buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public NativeByteBuffer(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public NativeByteBuffer(boolean calculate) {
        justCalc = calculate;
    }

    /**
     * Bytes written so far.
     */
    public int length() {
        // In counting mode this is the summed write sizes; otherwise it is the ByteBuffer
        // position.
        return justCalc ? len : buffer.position();
    }

    public void writeInt32(int x) {
        if (justCalc) {
            len += 4;
        } else {
            buffer.putInt(x);
        }
    }

    public void writeInt64(long x) {
        if (justCalc) {
            len += 8;
        } else {
            buffer.putLong(x);
        }
    }

    /**
     * The UTF-8 bytes, after their count as an int32.
     */
    public void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The count is in UTF-8 bytes, not chars, so "hé" takes 4 + 3 = 7 bytes.
        writeInt32(bytes.length);
        if (justCalc) {
            len += bytes.length;
        } else {
            buffer.put(bytes);
        }
    }

    public int readInt32(boolean exception) {
        try {
            // Any failure lands in the catch, including BufferUnderflowException when fewer than 4
            // bytes remain.
            return buffer.getInt();
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read int32 error", e);
            }
            FileLog.e(e);
        }
        return 0;
    }

    public long readInt64(boolean exception) {
        try {
            return buffer.getLong();
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read int64 error", e);
            }
            FileLog.e(e);
        }
        return 0;
    }

    public String readString(boolean exception) {
        try {
            // The length comes first; a negative count, or one beyond the remaining bytes, fails
            // into the catch.
            byte[] bytes = new byte[buffer.getInt()];
            buffer.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (exception) {
                throw new RuntimeException("read string error", e);
            }
            FileLog.e(e);
        }
        return "";
    }

    /**
     * Hands the bytes back once they are read: the buffer is let go and not read again.
     */
    public void reuse() {
        // After this, length() and the writes throw NullPointerException, while the reads fall
        // into their catch.
        buffer = null;
    }
}
