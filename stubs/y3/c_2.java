// Stand-in for the colour-picker library's custom colour set (y3.c_2): nothing reads it here.
package y3;

import android.content.Context;

public final class c_2 {
    public c_2(Context context, String[] hexColors, int[] colors) {
    }
}
