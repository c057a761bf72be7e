/*
 * Tests TaskDispatcher, which is built from an int and two objects. Each test pairs one int with
 * the method it calls: apply, onSuccess, execute, run or then. logger builds a b0_2 whose
 * transport collects sent events in sent and whose executor runs work on the calling thread.
 * counter builds an h0_2 holding a given count. logged searches ShadowLog to check which messages
 * were written.
 */
package sync;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import ba.b0_2;
import ba.h0_2;
import ba.i0_2;
import ba.x;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.protobuf.v_2;

import io.reactivex.Maybe;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final List<byte[]> sent = new ArrayList<>();

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    private b0_2 logger(ba.i_2 listeners) {
        // Overriding a(byte[]) captures each event instead of only writing its size to the log.
        b4.a_2 transport = new b4.a_2(null, 0) {
            @Override
            public void a(byte[] event) {
                sent.add(event);
            }
        };
        return new b0_2(transport, new b0_2.Installation(), listeners, Runnable::run);
    }

    private static h0_2 counter(long count) {
        // Builds an h0_2 through v_2's builder, with its count set to count before the build.
        v_2.a_2 builder = h0_2.I(new h0_2());
        builder.l();
        h0_2.B((h0_2) builder.e_3, count);
        return (h0_2) builder.j();
    }

    @Test
    public void applyFetchFallsBackToEmptyResponseAndSkipsFetchWhenCollectionIsOff() {
        sa.e cached = (sa.e) sa.e.F().j();
        // The test runs once with data collection off and once with it on. In both runs the result
        // is an sa.e, but a different object from the cached one, and only the off run logs the
        // disabled message.
        for(boolean on : new boolean[] {false, true}) {
            ShadowLog.clear();
            x owner = new x(new x.DataCollection(on), new ba.b_2(), new ba.o0_2());
            Object result = ((Maybe<?>) new TaskDispatcher(5, owner, Maybe.just(cached)).apply(new sa.b_2())).blockingGet();
            assertTrue(result instanceof sa.e);
            assertNotSame(cached, result);
            assertEquals(!on, logged("Automatic data collection is disabled"));
        }
    }

    @Test
    public void applyDefaultPutsCounterOneHigherUnderSourceKey() {
        v_2.a_2 builder = i0_2.E(new i0_2());
        builder.l();
        i0_2.B((i0_2) builder.e_3).put("c2", counter(9));
        i0_2 counts = (i0_2) builder.j();
        h0_2 counter = counter(4);
        // With 1, the counter under source key "c1" becomes 4 + 1 = 5 and "c2" stays 9. The input
        // counter still reads 4 and counts still has no "c1", so the work is done on copies.
        i0_2 out = (i0_2) new TaskDispatcher(1, counts, new fa.m_2("c1", false)).apply(counter);
        assertEquals(5, i0_2.B(out).get("c1").G());
        assertEquals(9, i0_2.B(out).get("c2").G());
        assertEquals(4, counter.G());
        assertNull(i0_2.B(counts).get("c1"));
    }

    @Test
    public void onSuccessSendsImpressionEventForInstallationId() {
        b0_2 logger = logger(new ba.i_2(Runnable::run, new HashMap<>()));
        // The event sent for installation id "id-1" has to mention the impression type, campaign
        // "c1" and that id.
        new TaskDispatcher(0, logger, new fa.h_2(new fa.m_2("c1", false))).onSuccess("id-1");
        String event = new String(sent.get(0), UTF_8);
        assertTrue(event, event.contains("IMPRESSION_EVENT_TYPE") && event.contains("c1") && event.contains("id-1"));
    }

    @Test
    public void executeReadsStoredEventsThenDropsSentOnes() {
        TransportContext target = TransportContext.builder().setBackendName("b").build();
        Map<TransportContext, List<String>> stored = Collections.singletonMap(target, Arrays.asList("e1", "e2"));
        m_2 host = new m_2(null, new u4.d_2(stored), null, null);
        // Kind 0 returns all stored events for target. Kind 1, given ["e1"], returns null and
        // leaves only "e2" stored.
        assertEquals(Arrays.asList("e1", "e2"), new TaskDispatcher(0, host, target).execute());
        assertNull(new TaskDispatcher(1, host, Collections.singletonList("e1")).execute());
        assertEquals(Collections.singletonList("e2"), host.c.J(target));
    }

    @Test
    public void runStoresResponseOrClientDetails() {
        ba.e holder = new ba.e();
        sa.e response = (sa.e) sa.e.F().j();
        // Kind 2 puts the response into holder.d. Kind 4 replaces details.b with a Maybe of the
        // given value.
        new TaskDispatcher(2, holder, response).run();
        assertSame(response, holder.d);
        ba.s_2 details = new ba.s_2();
        sa.b_2 value = new sa.b_2();
        new TaskDispatcher(4, details, value).run();
        assertSame(value, details.b.blockingGet());
    }

    @Test
    public void runClickQueuesListenersAndLogsOnlyForNonTestMessages() {
        for(boolean testMessage : new boolean[] {false, true}) {
            ShadowLog.clear();
            sent.clear();
            List<Runnable> queued = new ArrayList<>();
            List<Object> heard = new ArrayList<>();
            ba.i_2.a_2 listener = (message, action) -> heard.add(action);
            // The executor only queues runnables, so listeners hear the click only after the queue
            // is run. An event is sent and "fiam_action" is logged only when the message is not a
            // test message.
            b0_2 logger = logger(new ba.i_2(queued::add, Collections.singletonMap("l", listener)));
            fa.a_2 action = new fa.a_2();
            new TaskDispatcher(3, new ba.m_2(logger, new fa.h_2(new fa.m_2("c1", testMessage))), action).run();
            assertTrue(heard.isEmpty());
            queued.forEach(Runnable::run);
            assertEquals(Collections.singletonList(action), heard);
            assertEquals(testMessage ? 0 : 1, sent.size());
            assertEquals(!testMessage, logged("fiam_action"));
        }
    }

    @Test
    public void thenHandsIntentOnOnlyFor402() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "sync.Uploads");
        TaskDispatcher dispatcher = new TaskDispatcher(0, app, intent);
        Task<Integer> ok = Tasks.forResult(200);
        // A task with result 200 comes back unchanged and starts no service. For 402, then returns
        // a different task and starts the given intent.
        assertSame(ok, dispatcher.then(ok));
        assertNull(shadowOf(app).getNextStartedService());
        Task<Integer> refused = Tasks.forResult(402);
        assertNotSame(refused, dispatcher.then(refused));
        assertSame(intent, shadowOf(app).getNextStartedService());
    }
}
