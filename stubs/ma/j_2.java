// Stand-in for an obfuscated Firebase messaging internal (ma.j_2): hands an intent straight to the app's service.
package ma;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class j_2 {
    // The lock that a holds.
    public static final Object c = new Object();

    private j_2() {
    }

    // A finished task holding the started service's name (null if none), or the failure to start it.
    public static Task<Object> a(Context context, Intent intent) {
        synchronized(c) {
            try {
                return Tasks.<Object>forResult(context.startService(intent));
            }
            catch(RuntimeException ex) {
                return Tasks.forException(ex);
            }
        }
    }
}
