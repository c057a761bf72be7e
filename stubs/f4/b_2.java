// Stand-in for the colour-picker library's dialog model (f4.b_2): holds the dialog's settings.
package f4;

import android.content.Context;

import java.util.List;

import y3.c_2;

public final class b_2 {
    public final Context context;
    public final String title;
    public final String positiveText;
    public final String negativeText;
    public final c_2 customColors;
    public final i4.b_2 shade;
    public final i4.a_2 shape;
    public final List<String> colors;

    public b_2(Context context, String title, String positiveText, String negativeText,
               c_2 customColors, i4.b_2 shade, i4.a_2 shape, List<String> colors) {
        this.context = context;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.customColors = customColors;
        this.shade = shade;
        this.shape = shape;
        this.colors = colors;
    }
}
