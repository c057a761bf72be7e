package resource;

/**
 * The result of a decode or transformation, wrapping the decoded value.
 */
public interface DecodedResource<Z> {
}
