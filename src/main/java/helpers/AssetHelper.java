package helpers;

import android.app.Activity;
import android.content.Context;

/**
 * Gives its users the context whose assets they read.
 */
public final class AssetHelper {
    public final Context context;

    public AssetHelper(Context context, Activity activity) {
        this.context = context;
    }
}
