// Stand-in for an obfuscated Firebase in-app-messaging/transport internal (r9.m_2): a store clean-up, or a step that logs a response.
package r9;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.functions.Consumer;

import wa.w_2;

public final class m_2 implements SynchronizationGuard.CriticalSection<Object>, Consumer<Object> {
    private final Object target;

    // kind picks the obfuscated lambda: 0 cleans target (a u4.d_2), 4 logs a response for target (a ba.x).
    public m_2(Object target, int kind) {
        this.target = target;
    }

    // Cleans the store: the in-memory store keeps nothing stale, so there is nothing to remove.
    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void accept(Object response) {
        w_2.w("Campaigns for " + target + ": " + response);
    }
}
