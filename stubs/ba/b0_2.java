// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.b0_2): the event logger, sending events through its transport.
package ba;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.protobuf.v_2;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

import wa.w_2;

public final class b0_2 {
    // How often each analytics event was logged, by name.
    public static final HashMap<String, Integer> h = new HashMap<>();
    public final b4.a_2 a;
    public final Installation c;
    public final i_2 f;
    public final Executor g;

    public b0_2(b4.a_2 a, Installation c, i_2 f, Executor g) {
        this.a = a;
        this.c = c;
        this.f = f;
        this.g = g;
    }

    // A builder of the event on message for the installation id.
    public v_2.a_2 a(fa.h_2 message, String installationId) {
        return new v_2.a_2(new r9.a_2(message.b.b(), installationId));
    }

    // Logs an analytics event (there is no analytics backend: it is counted and written to the log).
    public void b(fa.h_2 message, String event, boolean withCampaign) {
        synchronized(h) {
            h.merge(event, 1, Integer::sum);
        }
        w_2.w(withCampaign ? event + " for campaign " + message.b.b() : event);
    }

    // This app installation, with an id made once.
    public static final class Installation {
        private final String id = UUID.randomUUID().toString();

        public Task<String> getId() {
            return Tasks.forResult(id);
        }
    }
}
