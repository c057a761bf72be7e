package app.loader.uri;

import java.util.Collections;
import java.util.Map;

/**
 * Request headers by name; {@link #DEFAULT} adds none.
 */
public final class Headers {
    public static final Headers DEFAULT = new Headers(Collections.<String, String>emptyMap());

    public final Map<String, String> values;

    public Headers(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
