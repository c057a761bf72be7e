// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.r_2): a step that hands a fetched response to the cache.
package ba;

import io.reactivex.functions.Consumer;

import wa.w_2;

public final class r_2 implements Consumer<Object> {
    // kind picks the obfuscated lambda; 1, the only one used, caches the response (the stand-in cache keeps nothing).
    public r_2(b_2 cache, int kind) {
    }

    @Override
    public void accept(Object response) {
        w_2.w("Caching campaigns: " + response);
    }
}
