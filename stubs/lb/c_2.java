// Stand-in for an obfuscated RxJava-style internal (lb.c_2): a function from one value to another.
package lb;

public interface c_2<T, R> {
    R apply(T input);
}
