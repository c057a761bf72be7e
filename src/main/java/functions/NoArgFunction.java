package functions;

/**
 * A function that takes no argument and returns a result.
 */
public interface NoArgFunction {
    Object invoke();
}
