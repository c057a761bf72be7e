/*
 * Starts the app the way the launcher would and checks when it hands over to the home screen. The
 * launcher activity is found through the package manager, started, and the main looper is advanced
 * to one millisecond short of 500 ms after creation, when nothing may have started yet. One more
 * millisecond follows, after which the home screen must be the started activity and the splash
 * must be finishing. A second test checks that the messaging event action resolves to the app's
 * messaging service.
 */
package com.bririrex.digitalVisionBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.bririrex.digitalVisionBoard.services.MyFireBaseMessagingService;
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.MainAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does and prints the screen that is up once the splash is over. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void launcherOpensSplashThenHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Read before setup so the wait counts from the splash's creation. For example, created at
        // 100 with the clock still at 100 gives an idle of 499 ms, ending at 599, and the next 1
        // ms reaches 600, exactly 500 after creation.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 499 - SystemClock.uptimeMillis()));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // The started class is taken from the intent's component and run through setup, so the
        // home screen must actually open.
        Activity up = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals(MainAct.class, up.getClass());
        System.out.println("Screen up: " + up.getClass().getSimpleName());
    }

    @Test
    public void messagingServiceIsRegistered() {
        // The intent is limited to this package, so only the app's own services can match.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MyFireBaseMessagingService.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
    }
}
