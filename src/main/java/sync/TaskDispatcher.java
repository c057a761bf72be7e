/*
 * Holds several small callbacks in one class, one per kind. A campaign-fetch step turns a cached
 * Maybe into a fetched or default sa.e. A counter step returns a copy of an i0_2 map with one h0_2
 * counter raised by one. An impression step serializes a logged record. Transport-store calls run
 * inside a SynchronizationGuard, field setters store a value, and an action step logs
 * "fiam_action" and notifies listeners. A Task continuation restarts work for a 402 result.
 */
package sync;

import android.content.Context;
import android.content.Intent;

import ba.b0_2;
import ba.h0_2;
import ba.i0_2;
import ba.o0_2;
import ba.r_2;
import ba.u_2;
import ba.x;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.v_2;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.Objects;

import sync.i_2;
import sync.m_2;

import wa.w_2;

/**
 * Several operations share this class. kind picks the branch in apply, execute and run, while
 * onSuccess and then ignore it. primary and secondary are cast per branch, so kind must match the
 * objects given, or a ClassCastException follows.
 */
public final class TaskDispatcher implements SynchronizationGuard.CriticalSection, Action, Function, OnSuccessListener, Continuation {
    // Selects which of the combined operations this instance performs.
    public final int kind;
    /**
     * Its type depends on kind; each branch casts it to what it needs.
     */
    public final Object primary;
    public final Object secondary;

    public TaskDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 5 builds the campaign Maybe, and any other kind updates the counts map.
        switch(kind) {
            case 5: {
                x owner = (x) primary;
                Maybe cached = (Maybe) secondary;
                sa.b_2 payload = (sa.b_2) input;
                Maybe result;
                // When owner.n.a() is false, no fetch is made and cached is not used. The result
                // is a Maybe of an sa.e whose field is set to 1 through sa.e.B.
                if(!owner.n.a()) {
                    w_2.w("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    v_2.a_2 emptyBuilder = sa.e.F();
                    emptyBuilder.l();
                    sa.e.B((sa.e) emptyBuilder.e_3, 1L);
                    result = Maybe.just((sa.e) emptyBuilder.j());
                }
                else {
                    b4.b_2 filter = new b4.b_2(11);
                    Objects.requireNonNull(cached);
                    // The cached value is filtered, then fetched through i_2(5, owner, payload).
                    // If either step ends empty, switchIfEmpty emits a default sa.e with the field
                    // set to 1.
                    Maybe filtered = cached.filter(filter);
                    i_2 fetch = new i_2(5, owner, payload);
                    Maybe fetched = filtered.flatMap(fetch);
                    v_2.a_2 fallbackBuilder = sa.e.F();
                    fallbackBuilder.l();
                    sa.e.B((sa.e) fallbackBuilder.e_3, 1L);
                    Maybe withFallback = fetched.switchIfEmpty(Maybe.just((sa.e) fallbackBuilder.j()));
                    ba.l_2 firstStep = new ba.l_2(1);
                    // The four doOnSuccess steps run in the order attached, on each emitted value,
                    // before it reaches the subscriber.
                    Maybe firstPeek = withFallback.doOnSuccess(firstStep);
                    r9.m_2 secondStep = new r9.m_2(owner, 4);
                    Maybe secondPeek = firstPeek.doOnSuccess(secondStep);
                    ba.b_2 ownerJ = owner.j;
                    Objects.requireNonNull(ownerJ);
                    r_2 thirdStep = new r_2(ownerJ, 1);
                    Maybe thirdPeek = secondPeek.doOnSuccess(thirdStep);
                    o0_2 ownerK = owner.k;
                    Objects.requireNonNull(ownerK);
                    b4.a_2 fourthStep = new b4.a_2(ownerK, 2);
                    Maybe fourthPeek = thirdPeek.doOnSuccess(fourthStep);
                    b4.b_2 errorStep = new b4.b_2(3);
                    // Any error from the chain above goes to errorStep and is then replaced by an
                    // empty Maybe. The result therefore completes without a value instead of
                    // failing.
                    result = fourthPeek.doOnError(errorStep).onErrorResumeNext(Maybe.empty());
                }

                return result;
            }

            default: {
                i0_2 counts = (i0_2) primary;
                fa.m_2 source = (fa.m_2) secondary;
                h0_2 counter = (h0_2) input;
                // The counter is copied into a builder, one field is cleared with h0_2.C, and the
                // value is then set one higher.
                v_2.a_2 counterBuilder = h0_2.I(counter);
                counterBuilder.l();
                h0_2.C((h0_2) counterBuilder.e_3);
                // The new value comes from the original counter, so G() = 4 stores 5.
                long nextValue = counter.G() + 1L;
                counterBuilder.l();
                h0_2.B((h0_2) counterBuilder.e_3, nextValue);
                h0_2 updatedCounter = (h0_2) counterBuilder.j();
                v_2.a_2 countsBuilder = i0_2.E(counts);
                String key = source.b();
                Objects.requireNonNull(key);
                countsBuilder.l();
                // The copy of counts maps source.b() to the updated counter and replaces any entry
                // under the same key. A null key throws before the put.
                i0_2.B((i0_2) countsBuilder.e_3).put(key, updatedCounter);
                return (i0_2) countsBuilder.j();
            }
        }
    }

    @Override
    public final void onSuccess(Object input) {
        // Runs the same way for every kind. The input string and message build a record through
        // logger.a. The record is tagged as an impression, serialized to bytes and passed to
        // logger.a.a.
        b0_2 logger = (b0_2) this.primary;
        fa.h_2 message = (fa.h_2) this.secondary;
        String value = (String) input;
        r9.i_2 eventType = r9.i_2.IMPRESSION_EVENT_TYPE;
        v_2.a_2 builder = logger.a(message, value);
        builder.l();
        r9.a_2.C((r9.a_2) builder.e_3, eventType);
        byte[] bytes = ((r9.a_2) builder.j()).g();
        logger.a.a(bytes);
    }

    @Override
    public final Object execute() {
        // Kind 0 returns host.c.J(target), and any other kind writes the Iterable with host.c.f
        // and returns null.
        switch(kind) {
            case 0: {
                m_2 host = (m_2) primary;
                TransportContext target = (TransportContext) secondary;
                return host.c.J(target);
            }

            default: {
                m_2 host = (m_2) primary;
                Iterable items = (Iterable) secondary;
                host.c.f(items);
                return null;
            }
        }
    }

    @Override
    public final void run() {
        switch(kind) {
            // Kind 2 stores secondary in primary's field d.
            case 2: {
                ((ba.e) primary).d = (sa.e) secondary;
                return;
            }

            case 3: {
                ba.m_2 source = (ba.m_2) primary;
                fa.a_2 action = (fa.a_2) secondary;
                b0_2 logger = source.f;
                Objects.requireNonNull(logger);
                fa.h_2 message = source.h;
                // When message.b.a is false, the id is requested without waiting. Its listener
                // runs later on logger.g, while "fiam_action" is logged right away.
                if(!message.b.a) {
                    Task idTask = logger.c.getId();
                    i_2 onId = new i_2(6, logger, message);
                    idTask.addOnSuccessListener(logger.g, onId);
                    logger.b(message, "fiam_action", true);
                }

                ba.i_2 listeners = logger.f;
                // Each listener in listeners.b gets a v8.e task submitted to listeners.a. This
                // happens whatever the check above decided.
                for(ba.i_2.a_2 listener : listeners.b.values()) {
                    Objects.requireNonNull(listener);
                    v8.e notifyTask = new v8.e(listener, message, action, 3);
                    listeners.a.execute(notifyTask);
                }

                return;
            }

            default: {
                // Any other kind stores Maybe.just(value) in holder.b, replacing the previous
                // Maybe.
                ba.s_2 holder = (ba.s_2) primary;
                sa.b_2 value = (sa.b_2) secondary;
                Objects.requireNonNull(holder);
                holder.b = Maybe.just(value);
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // kind is not checked here. primary must be a Context and secondary an Intent.
        Context context = (Context) this.primary;
        Intent intent = (Intent) this.secondary;
        // The task's result is read only from Android O on and must be an Integer. Only 402 starts
        // ma.j_2.a; otherwise the task is returned as it is.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402 ? ma.j_2.a(context, intent).continueWith(new ma.h_2(2), new u_2(15)) : task;
    }
}
