// Stand-in for the colour-picker library's positive-button listener (f4.a_2): hands on the chosen swatch.
package f4;

import android.content.DialogInterface;

import d4.g_2;

public final class a_2 implements DialogInterface.OnClickListener {
    public final b_2 dialog;
    public final g4.a_2 swatches;

    public a_2(b_2 dialog, g4.a_2 swatches) {
        this.dialog = dialog;
        this.swatches = swatches;
    }

    // The dialog's context hears the chosen colour when it is a colour listener and one was chosen.
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String color = swatches.selectedColor();
        if (color != null && dialog.context instanceof g_2.b_2) {
            ((g_2.b_2) dialog.context).n(color);
        }
    }
}
