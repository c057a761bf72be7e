// Stand-in for the colour-picker library's custom colour set (y3.c_2): the hex names and colour values.
package y3;

import android.content.Context;

public final class c_2 {
    public final Context context;
    public final String[] hexColors;
    public final int[] colors;

    public c_2(Context context, String[] hexColors, int[] colors) {
        this.context = context;
        this.hexColors = hexColors;
        this.colors = colors;
    }
}
