// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.e): holds the latest campaign response in d.
package ba;

public final class e {
    public sa.e d;
}
