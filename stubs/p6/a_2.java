// Stand-in for an obfuscated Play services tasks internal (p6.a_2): a continuation that makes a value from a finished task.
package p6;

public interface a_2<T, R> {
    R then(i_2<T> task);
}
