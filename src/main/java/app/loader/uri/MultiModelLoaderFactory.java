package app.loader.uri;

/**
 * Hands out a loader for a model class and data class; supplied by the caller that registers
 * the loaders.
 */
public interface MultiModelLoaderFactory {
    <Model, Data> ModelLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass);
}
