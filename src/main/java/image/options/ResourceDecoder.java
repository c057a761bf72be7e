package image.options;

import java.io.IOException;

import resource.DecodedResource;

public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if this decoder can decode the given source.
     *
     * @param source  The data to be decoded.
     * @param options The request specific configuration options.
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Reads source and builds a resource for the given width and height, reading request settings
     * from options.
     */
    DecodedResource<Z> decode(
            T source, int width, int height, Options options) throws IOException;
}
