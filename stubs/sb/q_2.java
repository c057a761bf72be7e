// Stand-in for an obfuscated RxJava-style internal (sb.q_2): the Maybe peek, handing its value or error to an action.
package sb;

import gb.h_2;

import java.util.function.Consumer;

public final class q_2<T> extends h_2<T> {
    public q_2(h_2<T> source, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        super(peek(source, onSuccess, onError));
    }

    private static <T> h_2<T> peek(h_2<T> source, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        T value = value(source);
        Throwable error = error(source);
        try {
            if(value != null) {
                onSuccess.accept(value);
            }
            else if(error != null) {
                onError.accept(error);
            }
        }
        catch(RuntimeException ex) {
            return failed(ex);
        }
        return source;
    }
}
