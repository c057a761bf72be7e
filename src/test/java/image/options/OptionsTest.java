/*
 * Covers Option and Options. Options are equal by key only, an empty key is rejected, get tells a
 * stored null apart from an absent key, and the digest is fed in map order. WRITER feeds the key
 * bytes and then the UTF-8 value into the digest, so the result of updateDigest can be predicted
 * by hashing the joined key and value strings.
 */
package image.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private static final Option.Encoder<String> WRITER = (keyBytes, value, digest) -> {
        digest.update(keyBytes);
        digest.update(value.getBytes(StandardCharsets.UTF_8));
    };

    @Test
    public void optionsAreEqualByKeyAlone() {
        Option<?> option = Option.of("default", "size");
        // The constructor takes the key first and the default second. This option has key "size"
        // and a different default, yet it matches in both equals and hashCode.
        assertEquals(option, new Option<>("size", "other", WRITER));
        assertEquals(option.hashCode(), new Option<>("size", "other", WRITER).hashCode());
        assertNotEquals(option, Option.of("default", "width"));
    }

    @Test
    public void optionWithEmptyKeyThrows() {
        assertThrows(IllegalArgumentException.class, () -> Option.of("default", ""));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getGivesStoredValueStoredNullOrDefault() {
        Options options = new Options();
        Option<String> stored = Option.of("d1", "stored");
        Option<String> storedNull = Option.of("d2", "null");
        // values is filled directly so the test decides exactly what is stored, including an
        // explicit null.
        options.values.put(stored, "value");
        options.values.put(storedNull, null);
        assertEquals("value", options.get(stored));
        // A key stored with null yields null, not its default "d2". Only a key that is absent
        // falls back to its default, as with "d3".
        assertNull(options.get(storedNull));
        assertEquals("d3", options.get(Option.of("d3", "absent")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateDigestVisitsEntriesInMapOrder() throws Exception {
        Options options = new Options();
        options.values.put(new Option<>("b", "", WRITER), "2");
        options.values.put(new Option<>("a", "", WRITER), "1");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The entries were put as b then a, and the digest equals the hash of "b2a1". So
        // updateDigest follows the map's iteration order, which is insertion order here, not key
        // order.
        options.updateDigest(digest);

        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("b2a1".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected.digest(), digest.digest());
    }
}
