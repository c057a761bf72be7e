// Stand-in for an obfuscated Firebase in-app-messaging internal (sa.b_2): the client details sent with a campaign fetch.
package sa;

public final class b_2 {
}
