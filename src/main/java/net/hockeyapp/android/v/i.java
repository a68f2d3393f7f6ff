package net.hockeyapp.android.v;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Future whose value is set once from outside.
 */
public class i<T> implements Future<T> {

  // Released once the value has been set.
  private CountDownLatch latch;
  // The value, once set.
  private T value;

  public i() {
    this.latch = new CountDownLatch(1);
  }

  /**
   * Synchronized so two setters cannot both pass the isDone check. A second call always throws.
   */
  public synchronized void a(T value) {
    if (isDone()) throw new IllegalStateException();
    this.value = value;
    latch.countDown();
  }

  @Override
  public boolean cancel(boolean ifRunning) {
    // Cancelling is never supported; only a call to a(T) completes this future.
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    return latch.getCount() == 0;
  }

  @Override
  public T get() throws InterruptedException {
    latch.await();
    return value;
  }

  @Override
  public T get(long timeout, TimeUnit timeUnit) throws InterruptedException {
    // Returns whatever the value holds when the wait ends. That is null if the time ran out before
    // a value was set.
    latch.await(timeout, timeUnit);
    return value;
  }
}
