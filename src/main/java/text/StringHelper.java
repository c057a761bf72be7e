/*
 * Appends value then suffix to the caller's builder and returns its whole text, earlier contents
 * included.
 */
package text;

public final class StringHelper {

    private StringHelper() {
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
