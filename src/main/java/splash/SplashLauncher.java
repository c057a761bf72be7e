package splash;

import android.app.Activity;
import android.content.Intent;

import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.MainAct;

/**
 * Posted by the splash screen: opens the home screen and closes the splash.
 */
public final class SplashLauncher implements Runnable {
    public final Activity activity;

    public SplashLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainAct.class));
        activity.finish();
    }
}
