/*
 * Keeps one process-wide store backed by a private SharedPreferences file. getInstance creates it
 * lazily while holding INSTANCE_LOCK, so threads that call at the same time get the same object.
 */
package signin.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStore {
    public static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    public static SignInStore instance;
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInStore(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                // Uses the application context, so the store does not hold on to the caller's
                // Activity.
                instance = new SignInStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }
}
