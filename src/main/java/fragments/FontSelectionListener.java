package fragments;

import androidx.annotation.NonNull;

import models.StyledText;

/**
 * Told which styled text the user picked.
 */
public interface FontSelectionListener {
    void onStyledTextChosen(@NonNull StyledText styledText);
}
