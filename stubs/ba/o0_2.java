// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.o0_2): the impression store (holds nothing here).
package ba;

public final class o0_2 {
}
