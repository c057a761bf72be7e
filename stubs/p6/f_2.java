// Stand-in for an obfuscated Play services tasks internal (p6.f_2): a listener that gets a task's result on success.
package p6;

public interface f_2<T> {
    void c(T result);
}
