package app.loader.uri;

/**
 * A url string with the headers to send with it.
 */
public final class GlideUrl {
    public final String url;
    public final Headers headers;

    public GlideUrl(String url, Headers headers) {
        this.url = url;
        this.headers = headers;
    }
}
