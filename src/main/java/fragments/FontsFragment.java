/*
 * Builds the font list page. It reads the styled texts from the arguments, shows them in a
 * vertical list, and forwards a tapped row's item to the host activity.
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

import app.ui.adapters.StyleAdapter;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;

import models.StyledText;

/**
 * Shows one row per styled text from its "all_fonts_key" argument; a tapped row goes to the
 * activity, which must be a FontSelectionListener.
 */
public final class FontsFragment extends Fragment {

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.txt_list_fragment, container, false);
        ArrayList<StyledText> styles =
                (ArrayList<StyledText>) requireArguments().getSerializable("all_fonts_key");
        // The cast runs when the view is created, so a host that is not a FontSelectionListener
        // fails here rather than at the first tap.
        FontSelectionListener listener = (FontSelectionListener) requireActivity();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewTxtListFragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new StyleAdapter(requireContext(), styles, new StyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(int position) {
                // The adapter reports a position into the same list it was given, so the lookup
                // returns the row the user saw.
                listener.onStyledTextChosen(styles.get(position));
            }
        }));
        return view;
    }
}
