package app.loader.uri;

import com.bumptech.glide.load.data.DataFetcher;

import image.options.DigestKey;
import image.options.Options;

/**
 * Turns a model of type Model into load data: a cache key and a fetcher for the Data.
 */
public interface ModelLoader<Model, Data> {

    /**
     * The cache key of one load and the fetcher that reads its data.
     */
    final class LoadData<Data> {
        public final DigestKey sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(DigestKey sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean matches(Model model);
}
