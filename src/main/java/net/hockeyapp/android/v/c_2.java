package net.hockeyapp.android.v;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that passes on at most a fixed number of characters and drops the rest.
 */
public class c_2 extends Writer {
  // Underlying writer.
  private final Writer b;
  // Maximum number of characters to pass on.
  private final int a;
  // Characters passed on so far.
  private int c = 0;

  /**
   * super(out) makes the underlying writer the lock object for this writer.
   */
  public c_2(Writer out, int limit) {
    super(out);

    this.b = out;
    this.a = limit;
  }

  @Override
  public void close() {
    try {
      // Closing is skipped when there is no underlying writer, and close errors are swallowed.
      if (b == null) return;
      b.close();
    } catch (IOException e) {
    }
  }

  @Override
  public void flush() {
    try {
      b.flush();
    } catch (IOException e) {
    }
  }

  @Override
  public void write(char[] chars, int offset, int length) {
    try {
      // Below the limit the whole chunk passes. Reaching or crossing it writes only what fits and
      // pins the count at the limit, so later writes pass nothing. With limit 10 and 8 written, a
      // 5-character write passes 2.
      if ((c + length) < a) {
        b.write(chars, offset, length);
        this.c += length;
      } else {
        int spaceLeft = a - c;
        b.write(chars, offset, spaceLeft);
        c = a;
      }
    } catch (IOException e) {
    }
  }
}
