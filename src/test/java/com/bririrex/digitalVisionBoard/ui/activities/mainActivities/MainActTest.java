/*
 * Robolectric tests that drive the home screen MainAct. With storage read permission granted, its
 * three buttons launch the templates, saved-images and share screens. Without the permission, a
 * click requests it under a per-screen request code, and onRequestPermissionsResult routes by that
 * code. Back presses are counted in the "app_opened" preference, and the fifth one opens a rate
 * dialog. Each step builds a fresh activity through start(), so every click or back is read from
 * that activity's own shadow.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bririrex.digitalVisionBoard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    /**
     * Single-entry permission list, paired with the one-element grant-result arrays passed to
     * onRequestPermissionsResult below.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * setup() runs the activity through create, start, resume and visible. Idling the main looper
     * afterwards runs work posted during startup before any assertion.
     */
    private MainAct start() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /**
     * getNextStartedActivity pops the launch queue, so a second call returns the following launch
     * or null. Null here means the activity started nothing.
     */
    private static String nextScreen(MainAct act) {
        Intent next = shadowOf(act).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensWithPermission() {
        // The permission is granted on the application shadow before any activity is built, and it
        // holds for every start() in this test.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainAct act = start();
        act.findViewById(R.id.createLinearLMainAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), nextScreen(act));
        // A new activity per button keeps each click's launch separate from the last.
        act = start();
        act.findViewById(R.id.savedLinearLMainAct).performClick();
        assertEquals(AllSavedImagesAct.class.getName(), nextScreen(act));
        act = start();
        act.findViewById(R.id.shareLinearLMainAct).performClick();
        assertEquals(ShareBoardsAct.class.getName(), nextScreen(act));
        // Of the three routes, only the share route is asserted to finish MainAct.
        assertTrue(act.isFinishing());
        // ShareBoardsAct is built directly to check that its layout inflates content.
        ShareBoardsAct share = Robolectric.buildActivity(ShareBoardsAct.class).setup().get();
        assertTrue(((android.view.ViewGroup) share.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void withoutPermissionTheRequestCarriesTheScreenCode() {
        // No grant is made here, so the click goes down the permission-request path.
        MainAct act = start();
        act.findViewById(R.id.createLinearLMainAct).performClick();
        assertFalse(act.isFinishing());
        // The create button asks under code 103. The routing test below reuses that code for its
        // denied case.
        assertEquals(103, shadowOf(act).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionResultRouting() {
        int granted = PackageManager.PERMISSION_GRANTED;
        MainAct act = start();
        // A granted result for 104 opens the saved-images screen, matching the saved button's
        // route.
        act.onRequestPermissionsResult(104, STORAGE, new int[]{granted});
        assertEquals(AllSavedImagesAct.class.getName(), nextScreen(act));
        act = start();
        act.onRequestPermissionsResult(105, STORAGE, new int[]{granted});
        // A granted result for 105 launches nothing and leaves MainAct running, unlike the share
        // button's granted path.
        assertNull(nextScreen(act));
        assertFalse(act.isFinishing());
        // A denied result launches nothing and shows the permission_denied toast instead.
        act.onRequestPermissionsResult(103, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(nextScreen(act));
        assertEquals(act.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    // each back closes the screen, so every exit is counted on a new home screen
    private AlertDialog backUntilRateDialog() {
        // Round i builds a fresh screen whose back press finishes it with no dialog and stores i,
        // so the counter ends at 4.
        for (int i = 1; i <= 4; i++) {
            MainAct act = start();
            act.onBackPressed();
            assertTrue(act.isFinishing());
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(i, act.preferences.sharedPreferences.getInt("app_opened", 0));
        }
        // The fifth screen's back press opens the dialog. The screen is kept in rateAct so callers
        // can reach it.
        rateAct = start();
        rateAct.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Set only by backUntilRateDialog, so tests read it after calling that helper.
     */
    private MainAct rateAct;

    @Test
    public void fifthBackShowsRateDialogAndYesOpensStorePage() {
        AlertDialog dialog = backUntilRateDialog();
        MainAct act = rateAct;
        assertTrue(dialog.isShowing());
        // Yes stores rated=true, closes the dialog and starts an ACTION_VIEW intent whose URI ends
        // with "id=" plus the package name.
        dialog.findViewById(R.id.yesImgRateLayout).performClick();
        assertTrue(act.preferences.sharedPreferences.getBoolean("rated", false));
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + act.getPackageName()));
        // once rated, Back just counts and closes
        act.onBackPressed();
        // The counter reads 5 against the loop's 4, so only one of the two back presses on this
        // screen was counted.
        assertEquals(5, act.preferences.sharedPreferences.getInt("app_opened", 0));
    }

    @Test
    public void rateDialogNoClosesWithoutRating() {
        AlertDialog dialog = backUntilRateDialog();
        MainAct act = rateAct;
        // No closes the dialog and finishes the screen, leaving rated false.
        dialog.findViewById(R.id.noImgRateLayout).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(act.isFinishing());
        assertFalse(act.preferences.sharedPreferences.getBoolean("rated", false));
    }
}
