// Stand-in for an obfuscated RxJava-style internal (sb.d_2): the Maybe that holds nothing; d is its one instance.
package sb;

import gb.h_2;

public final class d_2 extends h_2<Object> {
    public static final d_2 d = new d_2();

    private d_2() {
        super(h_2.empty());
    }
}
