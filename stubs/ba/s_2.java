// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.s_2): holds client details as a Maybe, c by default.
package ba;

import io.reactivex.Maybe;

import sa.b_2;

public final class s_2 {
    public static final b_2 c = new b_2();
    public Maybe<b_2> b = Maybe.just(c);
}
