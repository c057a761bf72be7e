// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.i0_2): a message of counters by key.
package ba;

import com.google.protobuf.v_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i0_2 extends v_2 {
    private LinkedHashMap<String, h0_2> counters = new LinkedHashMap<>();

    public static v_2.a_2 E(i0_2 counts) {
        return new v_2.a_2(counts);
    }

    // The counters, to read or (on a builder's copy) to edit.
    public static Map<String, h0_2> B(i0_2 counts) {
        return counts.counters;
    }

    @Override
    protected v_2 copy() {
        i0_2 copy = (i0_2) super.copy();
        copy.counters = new LinkedHashMap<>(counters);
        return copy;
    }
}
