/*
 * Defines a named option with a default value and an encoder that writes the option into a
 * MessageDigest. The key must not be empty, and it alone decides equality and hashing.
 */
package image.options;

import android.text.TextUtils;

import java.security.MessageDigest;

import text.StringHelper;

public final class Option<T> {

    /**
     * Used by of(), so options made that way add nothing to a digest.
     */
    public static final Encoder<Object> EMPTY_ENCODER =
            new Encoder<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public final T value;
    public final Encoder<T> encoder;
    public final String key;
    // Filled lazily from the key when the digest is first updated.
    public volatile byte[] keyBytes;


    public interface Encoder<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }


    public static Option of(Object defaultValue, String key) {
        // The arguments are reordered here, because of() takes the default first and the key
        // second.
        return new Option<>(key, defaultValue, EMPTY_ENCODER);
    }

    public Option(String key, T value, Encoder<T> encoder) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key =  key;
        this.value = value;
        this.encoder =  encoder;
    }


    @Override
    public boolean equals(Object o) {
        // Only the key is compared, so two options with the same key but different defaults or
        // encoders are equal.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return  key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("Option{key='"), key, "'}");
    }
}
