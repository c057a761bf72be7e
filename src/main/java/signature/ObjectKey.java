/*
 * Wraps one object as a cache key whose equality and hash follow that object.
 */
package signature;

import java.security.MessageDigest;

import image.options.DigestKey;

/**
 * A cache key made from one object: equal objects give equal keys.
 */
public final class ObjectKey implements DigestKey {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Digest input is the text only, so objects unequal by equals but alike in toString feed
        // the same bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
