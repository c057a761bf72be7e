/*
 * Runs RetryTask and RetryCallback against an m_2 host. The host is built from the application, a
 * store holding one event "e1" for target, a WorkScheduler that records attempts in rescheduled,
 * and a SynchronizationGuard. run sets the active network and runs a RetryTask for attempt 2 whose
 * callback counts runs in done. When online, the stored events are gone and nothing is
 * rescheduled. When offline, or when the guard throws, target is rescheduled with attempt 3 and
 * "e1" stays. done rises once per run in every case.
 */
package sync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RetryTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TransportContext target = TransportContext.builder().setBackendName("b").build();
    private final List<Integer> rescheduled = new ArrayList<>();
    private int done;

    /**
     * Runs the section on the calling thread with no locking, so the task body finishes before run
     * returns.
     */
    private static final SynchronizationGuard GUARD = new SynchronizationGuard() {
        @Override
        public <T> T runCriticalSection(CriticalSection<T> section) {
            return section.execute();
        }
    };

    private m_2 host(SynchronizationGuard guard) {
        u4.d_2 store = new u4.d_2(Collections.singletonMap(target, Collections.singletonList("e1")));
        return new m_2(app, store, new WorkScheduler() {
            @Override
            public void schedule(TransportContext t, int attempt) {
                // Any other context records -1, so a reschedule aimed at the wrong target would
                // show in the list.
                rescheduled.add(t == target ? attempt : -1);
            }

            @Override
            public void schedule(TransportContext t, int attempt, boolean force) {
                // The forced overload records the same way, so the tests do not depend on which
                // overload is called.
                schedule(t, attempt);
            }
        }, guard);
    }

    private void run(m_2 host, NetworkInfo network) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        new RetryTask(host, target, 2, () -> done++).run();
    }

    private static NetworkInfo network(NetworkInfo.State state, NetworkInfo.DetailedState detail) {
        // Builds a Wi-Fi NetworkInfo marked available, with the given state and detailed state.
        return ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void onlineSendsStoredEvents() {
        m_2 host = host(GUARD);
        run(host, network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        // The stored list for target reads empty after an online run, which shows the events were
        // taken.
        assertTrue(host.c.J(target).isEmpty());
        assertTrue(rescheduled.isEmpty());
        assertEquals(1, done);
    }

    @Test
    public void offlineReschedulesWithNextAttempt() {
        m_2 host = host(GUARD);
        // Having no active network (null) and having a disconnected one both count as offline, and
        // each reschedules with 2 + 1 = 3.
        run(host, null);
        run(host, network(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        assertEquals(Arrays.asList(3, 3), rescheduled);
        assertEquals(Collections.singletonList("e1"), host.c.J(target));
        assertEquals(2, done);
    }

    @Test
    public void failingGuardReschedulesWithNextAttempt() {
        m_2 host = host(new SynchronizationGuard() {
            @Override
            public <T> T runCriticalSection(CriticalSection<T> section) {
                // The guard throws before the section runs, and that is handled the same way as
                // being offline.
                throw new SynchronizationException("busy", null);
            }
        });
        run(host, network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        assertEquals(Collections.singletonList(3), rescheduled);
        assertEquals(1, done);
    }

    @Test
    public void retryCallbackReschedulesWithAttemptPlusOne() {
        // The callback returns null and asks for attempt 7 + 1 = 8.
        assertNull(new RetryCallback(host(GUARD), target, 7).execute());
        assertEquals(Collections.singletonList(8), rescheduled);
    }
}
