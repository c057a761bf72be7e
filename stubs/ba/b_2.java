// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.b_2): the campaign cache (holds nothing here).
package ba;

public final class b_2 {
}
