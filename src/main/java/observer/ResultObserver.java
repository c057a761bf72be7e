package observer;

/**
 * Receives the lifecycle events of a single asynchronous result of type T.
 */
public interface ResultObserver<T> {
    // Method to handle onStart event
    void onStart();

    // Method to handle onSuccess event, takes the result as parameter
    void onSuccess(T result);

    // Method to handle onSubscribe event, takes the disposable as parameter
    void onSubscribe(Disposable disposable);

    // Method to handle onError event, takes the error as parameter
    void onError(Throwable error);
}
