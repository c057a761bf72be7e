// Stand-in for an obfuscated Firebase in-app-messaging internal (fa.h_2): an in-app message, with its campaign metadata in b.
package fa;

public final class h_2 {
    public final m_2 b;

    public h_2(m_2 b) {
        this.b = b;
    }
}
