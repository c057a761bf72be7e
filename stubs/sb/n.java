// Stand-in for an obfuscated RxJava-style internal (sb.n): the Maybe flatMap, replacing a value by the Maybe mapper gives.
package sb;

import gb.h_2;

import java.util.Objects;

public final class n<T, R> extends h_2<R> {
    public n(h_2<T> source, lb.c_2<? super T, ? extends h_2<? extends R>> mapper) {
        super(flatMap(source, mapper));
    }

    private static <T, R> h_2<? extends R> flatMap(h_2<T> source, lb.c_2<? super T, ? extends h_2<? extends R>> mapper) {
        T value = value(source);
        if(value == null) {
            Throwable error = error(source);
            return error == null ? empty() : failed(error);
        }
        try {
            return Objects.requireNonNull(mapper.apply(value));
        }
        catch(RuntimeException ex) {
            return failed(ex);
        }
    }
}
