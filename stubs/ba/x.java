// Stand-in for an obfuscated Firebase in-app-messaging internal (ba.x): the campaign stream owner and its helpers.
package ba;

public final class x {
    public final DataCollection n;
    public final b_2 j;
    public final o0_2 k;

    public x(DataCollection n, b_2 j, o0_2 k) {
        this.n = n;
        this.j = j;
        this.k = k;
    }

    // Whether automatic data collection is on.
    public static final class DataCollection {
        private final boolean enabled;

        public DataCollection(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean a() {
            return enabled;
        }
    }
}
