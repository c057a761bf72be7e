package permissions;

import android.app.Activity;
import android.content.Context;

/**
 * The context that permissions are checked against and the activity that asks for them.
 */
public final class PermissionRequester {
    public final Context context;
    public final Activity activity;

    public PermissionRequester(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
