package app.loader.uri;

/**
 * Builds a {@link ModelLoader}, asking the multi factory for any loader it wraps.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
