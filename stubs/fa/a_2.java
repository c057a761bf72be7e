// Stand-in for an obfuscated Firebase in-app-messaging internal (fa.a_2): an action on a message (nothing in it is read here).
package fa;

public final class a_2 {
}
