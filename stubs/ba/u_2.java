// Stand-in for an obfuscated Firebase messaging internal (ba.u_2): a continuation that passes a task's result on.
package ba;

import p6.a_2;
import p6.i_2;

public final class u_2 implements a_2<Object, Object> {
    // kind picks the obfuscated lambda; 15, the only one used, passes the result on.
    public u_2(int kind) {
    }

    @Override
    public Object then(i_2<Object> task) {
        return task.j();
    }
}
