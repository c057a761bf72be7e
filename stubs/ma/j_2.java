// Stand-in for an obfuscated Firebase messaging internal (ma.j_2): hands an intent straight to the app's service.
package ma;

import android.content.Context;
import android.content.Intent;

import p6.i_2;
import p6.t_2;

public final class j_2 {
    // The lock that a holds.
    public static final Object c = new Object();

    private j_2() {
    }

    // A finished task holding the started service's name (null if none), or the failure to start it.
    public static i_2<Object> a(Context context, Intent intent) {
        synchronized(c) {
            try {
                return new t_2<>(context.startService(intent), null);
            }
            catch(RuntimeException ex) {
                return new t_2<>(null, ex);
            }
        }
    }
}
