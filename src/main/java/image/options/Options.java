/*
 * Maps Option keys to chosen values and returns each option's default when no value is set. It
 * feeds every entry into a MessageDigest through that option's encoder, so equal option sets can
 * produce equal cache digests.
 */
package image.options;

import java.security.MessageDigest;

import image.cache.HashCachingMap;

public final class Options implements DigestKey {

    public final HashCachingMap values = new HashCachingMap<>();


    @Override
    public void updateDigest(MessageDigest pDigest) {
        // Entries are visited by index in the map's storage order, and each one passes its cached
        // key bytes, its value and the digest to its own encoder.
        for (int i = 0; i < values.size; i++) {
            Option option = (Option) values.keyAt(i);
            Object value =  values.valueAt(i);
            option.encoder.update(getKeyBytes(option), value, pDigest);
        }
    }

    private static <T> byte[] getKeyBytes(Option<T> option) {
        // The key is encoded with CHARSET the first time and the bytes are stored on the Option,
        // so later digests reuse them.
        if (option.keyBytes != null) {
            return option.keyBytes;
        } else {
            String key = option.key;
            option.keyBytes = key.getBytes(CHARSET);
            return option.keyBytes;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> pOption) {
        // containsKey comes first, so a value stored explicitly as null is returned as null rather
        // than replaced by the default.
        return values.containsKey(pOption)
                ? (T) values.getOrDefault(pOption, null) : pOption.value;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
