package sync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RetryTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final n4.j_2 target = new n4.j_2();
    private final List<Integer> rescheduled = new ArrayList<>();
    private int done;

    private m_2 host(v4.b_2 guard) {
        u4.d_2 store = new u4.d_2(Collections.singletonMap(target, Collections.singletonList("e1")));
        return new m_2(app, store, (t, attempt) -> rescheduled.add(t == target ? attempt : -1), guard);
    }

    private void run(m_2 host, NetworkInfo network) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        new RetryTask(host, target, 2, () -> done++).run();
    }

    private static NetworkInfo network(NetworkInfo.State state, NetworkInfo.DetailedState detail) {
        return ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void onlineSendsStoredEvents() {
        m_2 host = host(new v4.b_2());
        run(host, network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        assertTrue(host.c.J(target).isEmpty());
        assertTrue(rescheduled.isEmpty());
        assertEquals(1, done);
    }

    @Test
    public void offlineReschedulesWithNextAttempt() {
        m_2 host = host(new v4.b_2());
        run(host, null);
        run(host, network(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        assertEquals(Arrays.asList(3, 3), rescheduled);
        assertEquals(Collections.singletonList("e1"), host.c.J(target));
        assertEquals(2, done);
    }

    @Test
    public void failingGuardReschedulesWithNextAttempt() {
        m_2 host = host(new v4.b_2() {
            @Override
            public Object l(a_2 section) {
                throw new v4.a_2("busy");
            }
        });
        run(host, network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        assertEquals(Collections.singletonList(3), rescheduled);
        assertEquals(1, done);
    }

    @Test
    public void retryCallbackReschedulesWithRequestPlusOne() {
        assertNull(new RetryCallback(host(new v4.b_2()), target, 7).d());
        assertEquals(Collections.singletonList(8), rescheduled);
    }
}
