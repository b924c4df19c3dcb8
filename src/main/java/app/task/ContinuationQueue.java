/*
 * Holds the continuations waiting on one task and sends them to their executors. enqueue adds
 * under a lock. drain empties the queue, with at most one thread draining at a time.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ContinuationQueue<TResult> {
  public final Object lock = new Object();
  public Queue<PendingCompletion<TResult>> pending;
  public boolean running;

  public final void drain(Task<TResult> task) {
    PendingCompletion<TResult> completion;
    synchronized (lock) {
      // Returns when nothing has ever been enqueued, or when another thread is already draining.
      // That draining thread's loop also picks up items added meanwhile.
      if (pending == null || running) {
        return;
      }
      running = true;
    }
    while (true) {
      synchronized (lock) {
        // Each entry is removed as it is polled, so it is dispatched once. running is cleared
        // under the same lock that sees the queue empty.
        completion = pending.poll();
        if (completion == null) {
          running = false;
          return;
        }
      }
      // Every entry must be a PendingContinuation. Any other PendingCompletion makes this cast
      // throw. Dispatch happens outside the lock.
      PendingContinuation pendingContinuation = (PendingContinuation)completion;
      pendingContinuation.executor.execute(new ContinuationRunnable(pendingContinuation, task));
    }
  }

  public final void enqueue(PendingCompletion<TResult> completion) {
    synchronized (lock) {
      if (pending == null) {
        // The queue is created on the first enqueue.
        pending = new ArrayDeque<>();
      }
      pending.add(completion);
    }
  }
}
