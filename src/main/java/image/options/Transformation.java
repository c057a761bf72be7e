/*
 * Turns a decoded resource into one sized for the given output width and height, using a Context.
 */
package image.options;

import resource.DecodedResource;

public interface Transformation<T> extends DigestKey {

    DecodedResource transform(
            android.content.Context context,
            DecodedResource resource,
            int outWidth,
            int outHeight);
}
