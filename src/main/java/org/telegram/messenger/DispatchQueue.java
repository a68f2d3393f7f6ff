/*
 * Wraps a single-thread executor, so each posted runnable runs after the one before it has
 * finished, and never two at once.
 */
package org.telegram.messenger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One background thread that runs what is posted to it, in order.
 */
public class DispatchQueue {
    private final ExecutorService executor;

    public DispatchQueue(String threadName) {
        executor = Executors.newSingleThreadExecutor(new QueueThreadFactory(threadName));
    }

    public void postRunnable(Runnable runnable) {
        // A runnable that throws ends its thread; the executor starts a new one for later posts,
        // so the queue keeps working.
        executor.execute(runnable);
    }

    /**
     * Names the thread; it does not keep the process alive.
     */
    private static class QueueThreadFactory implements ThreadFactory {
        private final String name;

        QueueThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        }
    }
}
