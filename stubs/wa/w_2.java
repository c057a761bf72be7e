// Stand-in for an obfuscated Firebase in-app-messaging internal (wa.w_2): its logger.
package wa;

import android.util.Log;

public final class w_2 {
    private w_2() {
    }

    public static void w(String message) {
        Log.w("InAppMessaging", message);
    }
}
