package core;

/**
 * The single value returned by functions that have nothing to return.
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
