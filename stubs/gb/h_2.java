// Stand-in for an obfuscated RxJava-style internal (gb.h_2): a small synchronous Maybe holding a value, nothing, or an error.
package gb;

import java.util.Objects;

public class h_2<T> {
    private final T value;
    private final Throwable error;

    private h_2(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    // Holds what outcome holds; the operators in sb work out their outcome at once.
    protected h_2(h_2<? extends T> outcome) {
        this(outcome.value, outcome.error);
    }

    // A Maybe holding value.
    public static <T> h_2<T> e(T value) {
        return new h_2<>(Objects.requireNonNull(value), null);
    }

    // This Maybe, or other when this one holds nothing.
    public final h_2<T> h(h_2<? extends T> other) {
        return value == null && error == null ? new h_2<>(other) : this;
    }

    // This Maybe, or next when this one ended in an error.
    public final h_2<T> f(h_2<? extends T> next) {
        return error != null ? new h_2<>(next) : this;
    }

    protected static <T> T value(h_2<T> maybe) {
        return maybe.value;
    }

    protected static Throwable error(h_2<?> maybe) {
        return maybe.error;
    }

    protected static <T> h_2<T> empty() {
        return new h_2<>(null, null);
    }

    protected static <T> h_2<T> failed(Throwable error) {
        return new h_2<>(null, error);
    }
}
