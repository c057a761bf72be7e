/*
 * Shows a list of color swatches in a RecyclerView and reports taps by row position. Each row
 * inflates color_item_raw and is painted with the list entry at its position. A tap on the row
 * calls the adapter's listener with the current adapter position, so the caller looks the color up
 * in its own list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Entries go straight to setBackgroundColor, so they must be packed ARGB color values, not
     * resource ids; the adapter keeps the caller's list by reference.
     */
    public final ArrayList<Integer> colors;
    public final OnColorClickListener listener;

    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    public final Context context;

    public ColorAdapter(Context context, @NonNull ArrayList<Integer> txtColorsList, @NonNull OnColorClickListener onColorItemClickListener) {
        super();
        this.context = context;
        this.colors = txtColorsList;
        this.listener = onColorItemClickListener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout colorView;
        private final OnColorClickListener listener;

        public ColorViewHolder(@NonNull final View itemView, @NonNull final OnColorClickListener onFontItemClickListener) {
            super(itemView);
            this.listener = onFontItemClickListener;
            colorView = itemView.findViewById(R.id.colorLnItem);
            // The whole row, not just the swatch view, receives taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // Uses the adapter's listener; the holder's own field holds the same object, handed in
            // by onCreateViewHolder.
            ColorAdapter.this.listener.onColorClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_item_raw, parent, false);
        return new ColorAdapter.ColorViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorAdapter.ColorViewHolder viewHolder = (ColorViewHolder) holder;
        ContextCompat.getColor(context, R.color.black);
        int txtColorResId = colors.get(position);
        View currentCardView = viewHolder.colorView;
        // Example: an entry of 0xFFFF0000 paints the row opaque red.
        currentCardView.setBackgroundColor(txtColorResId);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
