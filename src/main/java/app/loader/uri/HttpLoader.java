/*
 * Lets http and https Uris load through whatever loader is registered for GlideUrl models. matches
 * accepts a Uri by its scheme alone, and buildLoadData rewrites the Uri as a GlideUrl of its full
 * string with default headers, passing size and options through unchanged. The nested factory
 * builds this loader from the multi-factory's GlideUrl-to-InputStream loader.
 */
package app.loader.uri;

import android.net.Uri;

import image.options.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for http/https {@link Uri Uris} by delegating to a {@link GlideUrl} loader.
 */
public final class HttpLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                    "http", "https"
            )));

    public final ModelLoader<GlideUrl, Data> httpLoader;

    public static final class HttpLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public HttpLoader(ModelLoader<GlideUrl, Data> httpLoader) {
        this.httpLoader = httpLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        GlideUrl url = new GlideUrl(model.toString(), Headers.DEFAULT);
        return httpLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean matches(Uri model) {
        // A Uri without a scheme gives null, which the set does not contain, so such a Uri is not
        // matched.
        return SCHEMES.contains(model.getScheme());
    }
}
