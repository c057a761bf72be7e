package textfield;

import android.widget.EditText;

/**
 * The show/hide password end icon of a text field: the field it masks and what redraws after it.
 */
public abstract class PasswordToggleHandler {
    public EditText textField;

    protected PasswordToggleHandler(EditText textField) {
        this.textField = textField;
    }

    public abstract void refreshState();
}
