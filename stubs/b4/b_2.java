// Stand-in for an obfuscated Firebase in-app-messaging internal (b4.b_2): a filter on cached responses, or an error step.
package b4;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import wa.w_2;

public final class b_2 implements Predicate<Object>, Consumer<Object> {
    // kind picks the obfuscated lambda: 11 filters cached values, 3 logs an error.
    public b_2(int kind) {
    }

    // Keeps a cached value when it is a campaign response.
    @Override
    public boolean test(Object cached) {
        return cached instanceof sa.e;
    }

    @Override
    public void accept(Object error) {
        w_2.w("Service fetch error: " + error);
    }
}
