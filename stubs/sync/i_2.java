// Stand-in for an obfuscated Firebase in-app-messaging internal (sync.i_2): the campaign fetch, or the click report once the id is known.
package sync;

import ba.b0_2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.protobuf.v_2;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public final class i_2 implements Function<Object, Maybe<Object>>, OnSuccessListener<Object> {
    private final Object owner;
    private final Object message;

    // kind picks the obfuscated lambda: 5 fetches campaigns, 6 (owner a ba.b0_2, message an fa.h_2) reports a click.
    public i_2(int kind, Object owner, Object message) {
        this.owner = owner;
        this.message = message;
    }

    // Fetches campaigns from the service: there is none here, so nothing comes back.
    @Override
    public Maybe<Object> apply(Object cached) {
        return Maybe.empty();
    }

    // Sends the click event for the installation id.
    @Override
    public void onSuccess(Object installationId) {
        b0_2 logger = (b0_2) owner;
        v_2.a_2 event = logger.a((fa.h_2) message, (String) installationId);
        event.l();
        r9.a_2.C((r9.a_2) event.e_3, r9.i_2.CLICK_EVENT_TYPE);
        logger.a.a(((r9.a_2) event.j()).g());
    }
}
