package net.hockeyapp.android.v;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that passes on at most a fixed number of characters and drops the rest.
 */
public class c_2 extends Writer {
  // Underlying writer.
  private final Writer out;
  // Maximum number of characters to pass on.
  private final int limit;
  // Characters passed on so far.
  private int written = 0;

  /**
   * super(out) makes the underlying writer the lock object for this writer.
   */
  public c_2(Writer out, int limit) {
    super(out);

    this.out = out;
    this.limit = limit;
  }

  @Override
  public void close() {
    try {
      // Closing is skipped when there is no underlying writer, and close errors are swallowed.
      if (out == null) return;
      out.close();
    } catch (IOException e) {
    }
  }

  @Override
  public void flush() {
    try {
      out.flush();
    } catch (IOException e) {
    }
  }

  @Override
  public void write(char[] chars, int offset, int length) {
    try {
      // Below the limit the whole chunk passes. Reaching or crossing it writes only what fits and
      // pins the count at the limit, so later writes pass nothing. With limit 10 and 8 written, a
      // 5-character write passes 2.
      if ((written + length) < limit) {
        out.write(chars, offset, length);
        this.written += length;
      } else {
        int spaceLeft = limit - written;
        out.write(chars, offset, spaceLeft);
        written = limit;
      }
    } catch (IOException e) {
    }
  }
}
