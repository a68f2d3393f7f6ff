/*
 * Two JUnit tests that share no state. The first checks what text reaches a StringWriter through a
 * writer with a limit of 10. The second starts a Setter thread and checks the future's timed and
 * blocking get, cancel, isDone and a repeated set.
 */
package net.hockeyapp.android.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The size-limited writer c_2 and the set-once future i.
 */
public class WriterAndFutureTest {

    /**
     * Writes pass until the limit, the one crossing it passes what fits, later ones nothing.
     */
    @Test
    public void writerPassesAtMostTheLimit() throws Exception {
        StringWriter out = new StringWriter();
        c_2 writer = new c_2(out, 10);
        writer.write("abcdefgh");
        // Chars 2 to 6 of "--ijklm" are "ijklm". With 8 characters already written, the expected
        // output shows only "ij" fitting under the limit of 10.
        writer.write("--ijklm".toCharArray(), 2, 5);
        assertEquals("abcdefghij", out.toString());
        // Once the limit is reached, the test expects a whole new write to add nothing.
        writer.write("nop");
        assertEquals("abcdefghij", out.toString());
    }

    /**
     * get waits for the value set from another thread; a second set throws; an unset future
     * times out with null and cannot be cancelled.
     */
    @Test
    public void futureIsSetOnce() throws Exception {
        i<String> future = new i<>();
        // With nothing set, the timed get is expected to return null after 20ms instead of
        // throwing.
        assertNull(future.get(20, TimeUnit.MILLISECONDS));
        assertFalse(future.cancel(true));
        assertFalse(future.isDone());
        new Setter(future).start();
        // This call comes before the Setter's roughly 50ms sleep has ended, so it expects to
        // receive the value set later from that thread.
        assertEquals("crash report", future.get());
        assertTrue(future.isDone());
        try {
            future.a("second");
            fail("a second set must throw");
        } catch (IllegalStateException expected) {
        }
        // The value read after the rejected second set must still be the first one.
        assertEquals("crash report", future.get(1, TimeUnit.SECONDS));
    }

    /**
     * Sets the future's value after a short wait.
     */
    static class Setter extends Thread {
        private final i<String> future;

        Setter(i<String> future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the thread without setting a value, which leaves the test's
                // untimed get with nothing to return.
                return;
            }
            future.a("crash report");
        }
    }
}
