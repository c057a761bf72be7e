// Stand-in for the colour-picker library's swatch adapter (g4.a_2): one tappable swatch per "#argb" string.
package g4;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Gives each colour string a 48dp view, painted from its hex digits after the leading character. A
 * tap moves the selection and redraws both the old and new swatches, which draws the thick dark
 * outline. selectedColor returns the chosen string, or null before any tap.
 */
public final class a_2 extends RecyclerView.Adapter<a_2.SwatchHolder> {
    public final List<String> colors;
    // Swatch shape: a circle for CIRCLE, else a square.
    public i4.a_2 f;
    // Outline every swatch, so a swatch in the background's colour still shows.
    public boolean g;
    public int selected = RecyclerView.NO_POSITION;

    public a_2(List<String> colors) {
        this.colors = colors;
    }

    public String selectedColor() {
        return selected == RecyclerView.NO_POSITION ? null : colors.get(selected);
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(f == i4.a_2.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // The strings come from Integer.toHexString, so reading them back gives the colour itself.
        drawable.setColor((int) Long.parseLong(colors.get(position).substring(1), 16));
        if (position == selected) {
            drawable.setStroke(6, Color.DKGRAY);
        } else if (g) {
            drawable.setStroke(2, Color.LTGRAY);
        }
        holder.itemView.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class SwatchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwatchHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selected;
            selected = position;
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(position);
        }
    }
}
