// Stand-in for an obfuscated RxJava-style internal (nb.a_2): shared function objects; d is the action that does nothing.
package nb;

import java.util.function.Consumer;

public final class a_2 {
    public static final c_2 d = new c_2();

    private a_2() {
    }

    public static final class c_2 implements Consumer<Object> {
        private c_2() {
        }

        @Override
        public void accept(Object value) {
        }
    }
}
