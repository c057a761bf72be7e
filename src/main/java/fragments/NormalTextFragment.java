/*
 * Collects free text for the board. The typed text is read only when the next button is pressed
 * and is passed on as a plain string, which is empty if nothing was typed.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bririrex.digitalVisionBoard.R;

/**
 * A text field and a button that hands the typed text to the activity, which must be a
 * QuoteTextListener.
 */
public final class NormalTextFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.normal_txt_fragment, container, false);
        EditText editText = view.findViewById(R.id.editTxtNormalTxtFragment);
        Button nextBtn = view.findViewById(R.id.nextBtnNormalTxtFragment);
        // The host is looked up and cast on each click, so a host without QuoteTextListener fails
        // only when the button is pressed.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuoteTextListener) requireActivity()).onNormalTextChosen(editText.getText().toString());
            }
        });
        return view;
    }
}
