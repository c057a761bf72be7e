// Stand-in for the colour-picker library's dialog model (f4.b_2): the dialog's context hears the chosen colour.
package f4;

import android.content.Context;

import java.util.List;

import y3.c_2;

public final class b_2 {
    public final Context context;

    public b_2(Context context, String title, String positiveText, String negativeText,
               c_2 customColors, i4.b_2 shade, i4.a_2 shape, List<String> colors) {
        this.context = context;
    }
}
