// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.l_2): a step that logs a fetched response.
package ba;

import io.reactivex.functions.Consumer;

import wa.w_2;

public final class l_2 implements Consumer<Object> {
    // kind picks the obfuscated lambda; 1, the only one used, logs the response.
    public l_2(int kind) {
    }

    @Override
    public void accept(Object response) {
        w_2.w("Fetched campaigns: " + response);
    }
}
