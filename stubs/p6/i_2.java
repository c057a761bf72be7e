// Stand-in for an obfuscated Play services tasks internal (p6.i_2): a task, read by j() and continued by f().
package p6;

import java.util.concurrent.Executor;

public abstract class i_2<T> {
    // The result; throws when the task is not finished or failed.
    public abstract T j();

    // A task finished with what continuation makes of this one, run on executor once this one finishes.
    public abstract <R> i_2<R> f(Executor executor, a_2<T, R> continuation);
}
