package textfield;

import android.widget.EditText;

/**
 * The clear-text end icon of a text field: the field it empties and what redraws after it.
 */
public abstract class ClearTextHandler {
    public EditText editText;

    protected ClearTextHandler(EditText editText) {
        this.editText = editText;
    }

    public abstract void refreshState();
}
