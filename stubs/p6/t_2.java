// Stand-in for an obfuscated Play services tasks internal (p6.t_2): a task that finishes once, with a result or a failure.
package p6;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class t_2<T> extends i_2<T> {
    private boolean done;
    private T result;
    private Exception failure;
    private final List<Runnable> waiting = new ArrayList<>();

    // A finished task: failed when failure is not null, else holding result.
    public t_2(T result, Exception failure) {
        finish(result, failure);
    }

    private t_2() {
    }

    private void finish(T result, Exception failure) {
        List<Runnable> ready;
        synchronized(this) {
            this.result = result;
            this.failure = failure;
            done = true;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for(Runnable action : ready) {
            action.run();
        }
    }

    private void whenDone(Runnable action) {
        synchronized(this) {
            if(!done) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    // Hands the result to listener on executor once the task succeeds.
    public t_2<T> e(Executor executor, f_2<? super T> listener) {
        whenDone(() -> {
            if(failure == null) {
                executor.execute(() -> listener.c(result));
            }
        });
        return this;
    }

    @Override
    public synchronized T j() {
        if(!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if(failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    @Override
    public <R> i_2<R> f(Executor executor, a_2<T, R> continuation) {
        t_2<R> next = new t_2<>();
        whenDone(() -> executor.execute(() -> {
            R value;
            try {
                value = continuation.then(this);
            }
            catch(RuntimeException ex) {
                next.finish(null, ex);
                return;
            }
            next.finish(value, null);
        }));
        return next;
    }
}
