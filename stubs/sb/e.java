// Stand-in for an obfuscated RxJava-style internal (sb.e): the Maybe filter, keeping the value when predicate accepts it.
package sb;

import gb.h_2;

import java.util.function.Predicate;

public final class e<T> extends h_2<T> {
    public e(h_2<T> source, Predicate<? super T> predicate) {
        super(filter(source, predicate));
    }

    private static <T> h_2<T> filter(h_2<T> source, Predicate<? super T> predicate) {
        T value = value(source);
        if(value == null) {
            return source;
        }
        try {
            return predicate.test(value) ? source : empty();
        }
        catch(RuntimeException ex) {
            return failed(ex);
        }
    }
}
