// Stand-in for an obfuscated Play services internal (d6.f_2): platform version checks.
package d6;

import android.os.Build;

public final class f_2 {
    private f_2() {
    }

    // Whether the device runs Android 8.0 (API 26) or newer.
    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
