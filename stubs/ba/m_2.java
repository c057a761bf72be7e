// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.m_2): a shown message with the logger that reports on it.
package ba;

public final class m_2 {
    public final b0_2 f;
    public final fa.h_2 h;

    public m_2(b0_2 f, fa.h_2 h) {
        this.f = f;
        this.h = h;
    }
}
