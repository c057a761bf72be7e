// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.i_2): the click listeners and the executor they hear on.
package ba;

import java.util.Map;
import java.util.concurrent.Executor;

public final class i_2 {
    public final Executor a;
    public final Map<Object, a_2> b;

    public i_2(Executor a, Map<Object, a_2> b) {
        this.a = a;
        this.b = b;
    }

    public interface a_2 {
        void a(fa.h_2 message, fa.a_2 action);
    }
}
