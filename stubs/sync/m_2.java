// Stand-in for an obfuscated Firebase transport internal (sync.m_2): the uploader that sends a target's events or reschedules them.
package sync;

import android.content.Context;

import n4.s_2;

public final class m_2 {
    public final Context a;
    public final u4.d_2 c;
    public final Scheduler d;
    public final v4.b_2 f;

    public m_2(Context a, u4.d_2 c, Scheduler d, v4.b_2 f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    // Sends the target's stored events; with no backend, sending them is taking them from the store.
    public void a(s_2 target, int attempt) {
        Iterable<?> events = (Iterable<?>) f.l(new TaskDispatcher(0, this, target));
        f.l(new TaskDispatcher(1, this, events));
    }

    // Runs an upload for target again later.
    public interface Scheduler {
        void a(s_2 target, int attempt);
    }
}
