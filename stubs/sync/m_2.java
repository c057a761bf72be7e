// Stand-in for an obfuscated Firebase transport internal (sync.m_2): the uploader that sends a target's events or reschedules them.
package sync;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class m_2 {
    public final Context a;
    public final u4.d_2 c;
    public final WorkScheduler d;
    public final SynchronizationGuard f;

    public m_2(Context a, u4.d_2 c, WorkScheduler d, SynchronizationGuard f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    // Sends the target's stored events; with no backend, sending them is taking them from the store.
    public void a(TransportContext target, int attempt) {
        Iterable<?> events = (Iterable<?>) f.runCriticalSection(new TaskDispatcher(0, this, target));
        f.runCriticalSection(new TaskDispatcher(1, this, events));
    }
}
