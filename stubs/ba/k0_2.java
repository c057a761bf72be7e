// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.k0_2): holds d, the shared empty counters message.
package ba;

public final class k0_2 {
    public static final i0_2 d = new i0_2();

    private k0_2() {
    }
}
