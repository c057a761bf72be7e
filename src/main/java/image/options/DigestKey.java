package image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes what identifies it into a digest.
 */
public interface DigestKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
