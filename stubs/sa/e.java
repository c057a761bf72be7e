// Stand-in for an obfuscated Firebase in-app-messaging internal (sa.e): a campaign fetch response message.
package sa;

import com.google.protobuf.v_2;

public final class e extends v_2 {
    private long b;

    public static v_2.a_2 F() {
        return new v_2.a_2(new e());
    }

    public static void B(e response, long value) {
        response.b = value;
    }
}
