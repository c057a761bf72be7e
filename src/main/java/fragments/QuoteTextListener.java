package fragments;

import androidx.annotation.NonNull;

/**
 * Told the text the user typed.
 */
public interface QuoteTextListener {
    void onNormalTextChosen(@NonNull String txt);
}
