// Stand-in for Play services' Task: completes once with a result or an exception, then runs what waits on it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    void complete(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = waiting;
            waiting = null;
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    /**
     * No cancelled state exists here, so there is no CancellationException for a cancelled task.
     */
    public synchronized <X extends Exception> T getResult(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception == null) {
            return result;
        }
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        // Play services throws RuntimeExecutionException here; this stub throws a plain
        // RuntimeException.
        throw new RuntimeException(exception);
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                Task<R> inner = continuation.then(this);
                inner.whenComplete(() -> next.complete(inner.result, inner.exception));
            } catch (Exception e) {
                next.complete(null, e);
            }
        }));
        return next;
    }
}
