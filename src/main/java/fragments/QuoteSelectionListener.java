package fragments;

import androidx.annotation.NonNull;

/**
 * Told which quote the user moved on with.
 */
public interface QuoteSelectionListener {
    void onQuoteChosen(@NonNull String quote);
}
