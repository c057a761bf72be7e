/*
 * Exercises ActionClickListener, built with a handler and an int, using each of the three
 * textfield handlers: ClearTextHandler with 1, IconClickHandler with 2 and PasswordToggleHandler
 * with 3. Overridden refreshState methods, or the icon lambda, bump refreshed, so each test can
 * count how many times a click reached the handler.
 */
package gallery.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.ClearTextHandler;
import textfield.IconClickHandler;
import textfield.PasswordToggleHandler;

@RunWith(RobolectricTestRunner.class)
public class TextFieldActionsTest {
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());
    /**
     * A one-element array lets lambdas and anonymous classes change the count, since captured
     * locals must be effectively final. JUnit makes a fresh test instance per method, so the count
     * starts at 0 in every test.
     */
    private final int[] refreshed = new int[1];

    @Test
    public void clearActionEmptiesTheFieldAndRefreshes() {
        field.setText("typed");
        new ActionClickListener(new ClearTextHandler(field) {
            @Override
            public void refreshState() {
                refreshed[0]++;
            }
        }, 1).onClick(field);
        assertEquals("", field.getText().toString());
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void iconActionCallsTheHandler() {
        IconClickHandler handler = () -> refreshed[0]++;
        new ActionClickListener(handler, 2).onClick(field);
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void passwordActionTogglesMaskAndKeepsTheCursor() {
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        ActionClickListener toggle = new ActionClickListener(new PasswordToggleHandler(field) {
            @Override
            public void refreshState() {
                refreshed[0]++;
            }
        }, 3);

        // Each click flips the mask, from the password transformation to null and back to the same
        // shared instance. The selection end stays at 3 both times, and each click calls
        // refreshState once, so the count ends at 2.
        toggle.onClick(field);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(field);
        assertSame(PasswordTransformationMethod.getInstance(), field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertEquals(2, refreshed[0]);
    }
}
