// Stand-in for an obfuscated Firebase transport internal (v4.a_2): thrown when the guard cannot run a critical section.
package v4;

public final class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
