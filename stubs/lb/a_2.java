// Stand-in for an obfuscated RxJava-style internal (lb.a_2): an action without input.
package lb;

public interface a_2 {
    void run();
}
