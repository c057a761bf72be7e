// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.s_2): holds client details as a Maybe, c by default.
package ba;

import gb.h_2;

import sa.b_2;

public final class s_2 {
    public static final b_2 c = new b_2();
    public h_2<b_2> b = h_2.e(c);
}
