// Stand-in for an obfuscated Firebase messaging internal (ba.u_2): a continuation that passes a task's result on.
package ba;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class u_2 implements Continuation<Object, Object> {
    // kind picks the obfuscated lambda; 15, the only one used, passes the result on.
    public u_2(int kind) {
    }

    @Override
    public Object then(Task<Object> task) {
        return task.getResult();
    }
}
