package observer;

/**
 * Handed to a {@link ResultObserver} so it can cancel the result it waits for.
 */
public interface Disposable {
}
