/*
 * Stores entries in two parallel lists kept index for index, so every lookup is a linear scan.
 * Equality and the hash ignore order, while keyAt, valueAt and toString follow insertion order.
 */
package image.cache;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An array map that keeps its entries in insertion order and caches its hash code until the
 * next change.
 */
public final class HashCachingMap<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    public int size;
    /**
     * Zero means not yet computed.
     */
    private int hashCode;

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int index = keys.indexOf(key);
        return index < 0 ? defaultValue : values.get(index);
    }

    /**
     * Replaces the value of a present key in its place, or adds the entry at the end.
     */
    public V put(K key, V value) {
        // Cleared before any change, a replaced value included, so the next hashCode call
        // recomputes.
        hashCode = 0;
        int index = keys.indexOf(key);
        if (index >= 0) {
            // A present key keeps its index and size is unchanged; the old value is returned.
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size++;
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HashCachingMap)) {
            return false;
        }
        HashCachingMap<?, ?> other = (HashCachingMap<?, ?>) o;
        if (other.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            K key = keys.get(i);
            V value = values.get(i);
            // Keys are matched by lookup, not by index, so {a=1, b=2} equals {b=2, a=1}.
            int index = other.keys.indexOf(key);
            if (index < 0 || !Objects.equals(value, other.values.get(index))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A map whose hash sums to zero is recomputed on every call.
        if (hashCode == 0) {
            int result = 0;
            for (int i = 0; i < size; i++) {
                // Each entry adds its key hash XOR its value hash, with null counting as zero;
                // addition makes the result order-independent, matching equals.
                result += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
            }
            hashCode = result;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
