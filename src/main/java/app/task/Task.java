/*
 * Declares the task API. A task exposes its result and completion state, and continueWith chains a
 * continuation that runs on the given executor and yields a new task.
 */
package app.task;

import java.util.concurrent.Executor;

import app.continuation.Continuation;

public abstract class Task<TResult> {

  public abstract TResult getResult();

  public abstract boolean isComplete();

  public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor,
      Continuation<TResult, TContinuationResult> continuation);
}
