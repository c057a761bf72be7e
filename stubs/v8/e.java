// Stand-in for an obfuscated Firebase in-app-messaging internal (v8.e): tells one click listener about an action on a message.
package v8;

public final class e implements Runnable {
    private final ba.i_2.a_2 listener;
    private final fa.h_2 message;
    private final fa.a_2 action;

    // kind picks the obfuscated lambda; 3, the only one used, reports a click.
    public e(ba.i_2.a_2 listener, fa.h_2 message, fa.a_2 action, int kind) {
        this.listener = listener;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        listener.a(message, action);
    }
}
