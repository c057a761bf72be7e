/*
 * Shows quotes as rows of quote_item_raw and reports which row's next button was pressed. Binding
 * puts the quote text into the row's text view. The click handler passes the current adapter
 * position to the adapter's listener, leaving the caller to decide what the button does.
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

public final class QuoteAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> quotes;
    public final OnQuoteClickListener listener;

    public interface OnQuoteClickListener {
        void onQuoteClick(int position);
    }

    /**
     * The quote list is held by reference, so the caller changes it and then notifies the adapter
     * to update rows.
     */
    public QuoteAdapter(Context context, @NonNull ArrayList<String> quoteList, @NonNull OnQuoteClickListener onQuoteItemClickListener) {
        super();
        this.quotes = quoteList;
        this.listener = onQuoteItemClickListener;
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout quoteLnItem;
        public final TextView quoteView;

        private final OnQuoteClickListener listener;

        public QuoteViewHolder(@NonNull final View itemView, @NonNull final OnQuoteClickListener onQuoteItemClickListener) {
            super(itemView);
            this.listener = onQuoteItemClickListener;
            quoteLnItem = itemView.findViewById(R.id.quoteLnItem);
            quoteView = itemView.findViewById(R.id.quoteTvItem);
            Button nextBtn = itemView.findViewById(R.id.quoteNextBtnItem);

            // Only the next button listens for clicks; a tap elsewhere in the row reports nothing.
            nextBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            // The adapter's listener is the one passed to the constructor, the same object the
            // holder stores.
            QuoteAdapter.this.listener.onQuoteClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quote_item_raw, parent, false);
        return new QuoteAdapter.QuoteViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuoteAdapter.QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        String quote = quotes.get(position);
        TextView txtQuoteView = viewHolder.quoteView;
        // If the row layout lacks quoteTvItem, findViewById gives null and only the log runs.
        if (txtQuoteView != null) {
            txtQuoteView.setText(quote);
        }
        // Logs each bound quote under the allQuoteList tag.
        Log.d("allQuoteList", quote);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
