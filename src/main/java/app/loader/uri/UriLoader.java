package app.loader.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import image.options.Options;

import signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for Uris with the {@link ContentResolver#SCHEME_FILE},
 * {@link ContentResolver#SCHEME_CONTENT} and
 * {@link ContentResolver#SCHEME_ANDROID_RESOURCE} schemes.
 *
 * <p>The actual data is fetched by a {@link DataFetcher} built by the given
 * {@link FetcherFactory}.</p>
 *
 * @param <Data> The type of data that can be retrieved for Uris (InputStream, ParcelFileDescriptor,
 *               AssetFileDescriptor).
 */
public final class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Only these three schemes are accepted by matches. The set is unmodifiable, so callers cannot
     * widen it at run time.
     */
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Every Uri this loader accepts is turned into a fetcher by this factory, and the factory
     * fixes which Data type is produced.
     */
    public final FetcherFactory<Data> delegateFactory;

    /**
     * Factory for producing a DataFetcher for a Uri.
     *
     * @param <Data> The type of data to be retrieved by the DataFetcher.
     */
    public interface FetcherFactory<Data> {
        /**
         * Called once per load request. The factories below return a new fetcher on every call.
         */
        DataFetcher<Data> loadFetcher(Uri uri);
    }

    /**
     * Constructor for creating a UriLoader.
     *
     * @param concreteFactory The {@link FetcherFactory} used to build new
     *                        {@link DataFetcher} instances for the handled Uris.
     */
    public UriLoader(FetcherFactory<Data> concreteFactory) {
        this.delegateFactory = concreteFactory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The cache key is built from the Uri alone, so width, height and options do not change
        // it. Two requests for the same Uri share a key whatever size is asked.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), delegateFactory.loadFetcher(uri));
    }

    /**
     * Returns {@code true} for "file", "content" and "android.resource" schemes.
     */
    @Override
    public boolean matches(Uri model) {
        // A Uri without a scheme gives null from getScheme. The set holds no null, so such a Uri
        // is not matched.
        return SCHEMES.contains(model.getScheme());
    }

    /**
     * Factory for producing {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link Uri Uris}.
     */
    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> loadFetcher(Uri uri) {
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory itself serves as the FetcherFactory, so the loader built here uses this
            // factory's ContentResolver.
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory for producing InputStreams from {@link Uri Uris}.
     */
    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> loadFetcher(Uri uri) {
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
    }

    /**
     * A factory for producing AssetFileDescriptors from {@link Uri Uris}.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, FetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> loadFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
    }
}
