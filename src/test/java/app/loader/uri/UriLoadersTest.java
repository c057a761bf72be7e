/*
 * Checks the three UriLoader factories and the HttpLoader factory under Robolectric, which
 * supplies a working ContentResolver. The local loaders accept only uris with a file, content or
 * android.resource scheme, key each load by the uri alone, and differ only in the fetcher they
 * build. The http loader accepts http and https and wraps the uri's full text in a GlideUrl with
 * default headers. It hands that GlideUrl to the loader it got from the multi-model factory and
 * returns that loader's result unchanged.
 */
package app.loader.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import image.options.Options;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signature.ObjectKey;

@RunWith(RobolectricTestRunner.class)
public class UriLoadersTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void uriLoaderMatchesLocalSchemesOnly() {
        // Null goes in for the multi-model factory, so building a local loader must not use it.
        ModelLoader<Uri, InputStream> loader = new UriLoader.StreamFactory(resolver).build(null);
        assertTrue(loader.matches(Uri.parse("file:///sdcard/a.png")));
        assertTrue(loader.matches(Uri.parse("content://media/external/images/1")));
        assertTrue(loader.matches(Uri.parse("android.resource://pkg/7")));
        assertFalse(loader.matches(Uri.parse("http://host/a.png")));
        // A bare path has no scheme and is rejected.
        assertFalse(loader.matches(Uri.parse("/sdcard/a.png")));
    }

    @Test
    public void eachFactoryKeysByUriAndBuildsItsFetcher() {
        Uri uri = Uri.parse("content://media/external/images/1");
        ModelLoader.LoadData<?> stream =
                new UriLoader.StreamFactory(resolver).build(null).buildLoadData(uri, 10, 20, new Options());
        ModelLoader.LoadData<?> fd =
                new UriLoader.ParcelFileDescriptorFactory(resolver).build(null).buildLoadData(uri, 1, 1, new Options());
        ModelLoader.LoadData<?> asset =
                new UriLoader.AssetFileDescriptorFactory(resolver).build(null).buildLoadData(uri, 5, 5, new Options());
        // The sizes differ across the three calls (10 by 20, 1 by 1, 5 by 5), yet each key equals
        // a fresh ObjectKey of the uri, because that key compares only the wrapped uri.
        assertEquals(new ObjectKey(uri), stream.sourceKey);
        assertEquals(new ObjectKey(uri), fd.sourceKey);
        assertEquals(new ObjectKey(uri), asset.sourceKey);
        assertTrue(stream.fetcher instanceof StreamLocalUriFetcher);
        assertTrue(fd.fetcher instanceof FileDescriptorLocalUriFetcher);
        assertTrue(asset.fetcher instanceof AssetFileDescriptorLocalUriFetcher);
    }

    @Test
    public void httpLoaderMatchesHttpAndPassesGlideUrlOn() {
        // A one-element array lets the anonymous loader pass the model it received back to the
        // test.
        final GlideUrl[] seen = new GlideUrl[1];
        // Empty load data, checked only by identity below.
        final ModelLoader.LoadData<InputStream> result = new ModelLoader.LoadData<>(null, null);
        final ModelLoader<GlideUrl, InputStream> inner = new ModelLoader<GlideUrl, InputStream>() {
            @Override
            public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int w, int h, Options o) {
                seen[0] = model;
                return result;
            }

            @Override
            public boolean matches(GlideUrl model) {
                return true;
            }
        };
        ModelLoader<Uri, InputStream> loader = new HttpLoader.HttpLoaderFactory().build(
                new MultiModelLoaderFactory() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
                        // The factory must ask for a GlideUrl to InputStream loader; any other
                        // pair fails here, inside build.
                        assertEquals(GlideUrl.class, modelClass);
                        assertEquals(InputStream.class, dataClass);
                        return (ModelLoader<M, D>) inner;
                    }
                });
        assertTrue(loader.matches(Uri.parse("http://host/a.png")));
        assertTrue(loader.matches(Uri.parse("https://host/a.png")));
        assertFalse(loader.matches(Uri.parse("content://media/1")));

        // assertSame shows the inner loader's load data comes back as is rather than rebuilt, and
        // the query part stays in the url passed on.
        assertSame(result, loader.buildLoadData(Uri.parse("https://host/a.png?s=1"), 8, 8, new Options()));
        assertEquals("https://host/a.png?s=1", seen[0].url);
        assertSame(Headers.DEFAULT, seen[0].headers);
    }
}
