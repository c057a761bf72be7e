package textfield;

/**
 * Reacts to a tap on a text field's icon.
 */
public interface IconClickHandler {
    void onIconClicked();
}
