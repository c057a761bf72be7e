/*
 * Builds the quote list page from a string list in the arguments, shown vertically, and forwards a
 * chosen quote's text to the host activity.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.QuoteAdapter;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;

/**
 * Lists the quotes from its "all_quotes_txt_key" argument; a quote's next button hands it to the
 * activity, which must be a QuoteSelectionListener.
 */
public final class QuotesFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.txt_list_fragment, container, false);
        // The list comes from the fragment's arguments, so it survives recreation;
        // requireArguments throws if none were set.
        ArrayList<String> quotes = requireArguments().getStringArrayList("all_quotes_txt_key");
        // Cast once at view creation; a host that does not implement QuoteSelectionListener fails
        // here.
        QuoteSelectionListener listener = (QuoteSelectionListener) requireActivity();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewTxtListFragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new QuoteAdapter(requireContext(), quotes, new QuoteAdapter.OnQuoteClickListener() {
            @Override
            public void onQuoteClick(int position) {
                // The position indexes the same list the adapter shows.
                listener.onQuoteChosen(quotes.get(position));
            }
        }));
        return view;
    }
}
