/*
 * Checks that SignInStore.getInstance returns one shared store and that, even when given a
 * ContextWrapper, it writes to the application's "com.google.android.gms.signin" preferences.
 */
package signin.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInStoreTest {
    @Test
    public void getInstanceSharesOneStoreOnTheApplicationPrefs() {
        // Clearing the static instance first keeps this test independent of any store another test
        // created.
        SignInStore.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        SignInStore store = SignInStore.getInstance(new ContextWrapper(app));
        assertSame(store, SignInStore.getInstance(new ContextWrapper(app)));

        // commit writes at once, so reading the same file through the application right after sees
        // "a@b".
        store.prefs.edit().putString("account", "a@b").commit();
        assertEquals("a@b", app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
                .getString("account", null));
        // A null context throws even though a store is already cached.
        assertThrows(NullPointerException.class, () -> SignInStore.getInstance(null));
    }
}
