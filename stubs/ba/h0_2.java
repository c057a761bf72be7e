// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.h0_2): a counter message.
package ba;

import com.google.protobuf.v_2;

public final class h0_2 extends v_2 {
    private long count;

    public static v_2.a_2 I(h0_2 counter) {
        return new v_2.a_2(counter);
    }

    // Clears the count.
    public static void C(h0_2 counter) {
        counter.count = 0L;
    }

    public static void B(h0_2 counter, long value) {
        counter.count = value;
    }

    public long G() {
        return count;
    }
}
