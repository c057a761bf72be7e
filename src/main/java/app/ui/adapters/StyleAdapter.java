/*
 * Previews text styles as rows, each showing its sample text in the style's typeface and color,
 * and reports taps by position. It reuses the quote row layout with the next button hidden, so the
 * whole row takes the click. The click is passed to the adapter's listener with the current
 * adapter position.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;

import models.StyledText;

public final class StyleAdapter extends RecyclerView.Adapter {
    public final ArrayList<StyledText> styles;
    public final OnStyleClickListener listener;

    public interface OnStyleClickListener {
        void onStyleClick(int position);
    }

    /**
     * The style list is held by reference, not copied.
     */
    public StyleAdapter(Context context, @NonNull ArrayList<StyledText> txtStyleList, @NonNull OnStyleClickListener onFontItemClickListener) {
        super();
        this.styles = txtStyleList;
        this.listener = onFontItemClickListener;
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout styleView;
        public final TextView quoteView;

        private final OnStyleClickListener listener;

        public StyleViewHolder(@NonNull final View itemView, @NonNull final OnStyleClickListener onFontItemClickListener) {
            super(itemView);
            this.listener = onFontItemClickListener;
            styleView = itemView.findViewById(R.id.quoteLnItem);
            quoteView = itemView.findViewById(R.id.quoteTvItem);
            Button nextBtn = itemView.findViewById(R.id.quoteNextBtnItem);
            // GONE removes the button from layout, so it takes no space and cannot be clicked.
            nextBtn.setVisibility(View.GONE);
            // The row itself listens instead, so a tap anywhere on it selects the style.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // Reports the position only; the caller maps it back to its own style list.
            StyleAdapter.this.listener.onStyleClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quote_item_raw, parent, false);
        return new StyleAdapter.StyleViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StyleAdapter.StyleViewHolder viewHolder = (StyleViewHolder) holder;
        StyledText txtStyle = styles.get(position);
        TextView txtStyleView = viewHolder.quoteView;
        // Each step checks the text view, as the layout may not contain quoteTvItem.
        if (txtStyleView != null) {
            txtStyleView.setText(txtStyle.text);
        }
        // The typeface is applied only when the style has one, while text and color are applied
        // for every row.
        if (txtStyle.typeface != null && txtStyleView != null) {
            txtStyleView.setTypeface(txtStyle.typeface);
        }
        Log.d("currentTxtStyle.color", String.valueOf(txtStyle.color));
        if(txtStyleView != null) {
            // setTextColor runs on every bind, so a recycled row always shows its own style's
            // color.
            txtStyleView.setTextColor(txtStyle.color);
        }

    }

    @Override
    public int getItemCount() {
        return styles.size();
    }
}
