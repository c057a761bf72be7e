// Stand-in for an obfuscated Firebase in-app-messaging internal (b4.a_2): the event transport, and a step that logs a response.
package b4;

import io.reactivex.functions.Consumer;

import wa.w_2;

public class a_2 implements Consumer<Object> {
    private final Object target;

    // kind picks the obfuscated lambda: 2 logs a response for target (a ba.o0_2); a(byte[]) is the transport's send.
    public a_2(Object target, int kind) {
        this.target = target;
    }

    // Sends an event (there is no transport backend: it is written to the log).
    public void a(byte[] event) {
        w_2.w("Sending event of " + event.length + " bytes");
    }

    @Override
    public void accept(Object response) {
        w_2.w("Impressions for " + target + ": " + response);
    }
}
