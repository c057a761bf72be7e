/*
 * Robolectric tests for the sticker picker AddStickersAct. It shows a loading animation, loads the
 * sticker folders in the background, then builds one tab and one pager fragment with a grid for
 * each folder. A tapped sticker finishes the activity with its asset path as the result, while
 * back closes it with no result. waitFor and loadedGrid pump the main looper against a deadline so
 * the background loading and Glide can finish.
 */
package com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddStickersActTest {

    private static AddStickersAct start() {
        return Robolectric.buildActivity(AddStickersAct.class).setup().get();
    }

    /** Runs the main looper while the IO load and Glide work on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock by 20 ms and sleeps 10 ms of real time so other
        // threads progress. After 10 s, the final assert fails if the condition still does not
        // hold.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The grid of the pager's current page, once its first sticker image arrived. */
    private static RecyclerView loadedGrid(AddStickersAct activity) throws InterruptedException {
        // Done once the grid exists, has a child, and that child's image has a drawable, showing
        // that the first sticker image arrived.
        waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.recyclerViewStickerFragment);
            return grid != null && grid.getChildCount() > 0
                    && ((ImageView) grid.getChildAt(0).findViewById(R.id.imgStickerItem)).getDrawable() != null;
        });
        return activity.findViewById(R.id.recyclerViewStickerFragment);
    }

    @Test
    public void oneTabPerStickerFolderEachAGrid() throws InterruptedException {
        // the load starts on the main looper once onCreate has returned: the animation shows till then
        ActivityController<AddStickersAct> controller = Robolectric.buildActivity(AddStickersAct.class).create();
        AddStickersAct activity = controller.get();
        assertEquals(View.VISIBLE, activity.lottieAnimationView.getVisibility());
        // The remaining lifecycle steps match what setup() would run after create.
        controller.start().postCreate(null).resume().visible();

        RecyclerView grid = loadedGrid(activity);
        // Two folders give two tabs. The first folder holds three stickers.
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.GONE, activity.lottieAnimationView.getVisibility());
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, grid.getAdapter().getItemCount());

        // The page switches without animation, and the test waits until the second fragment has a
        // view before reading its grid.
        activity.viewPager.setCurrentItem(1, false);
        waitFor(() -> activity.stickerFragments.get(1).getView() != null);
        RecyclerView second = activity.stickerFragments.get(1).getView().findViewById(R.id.recyclerViewStickerFragment);
        assertEquals(2, second.getAdapter().getItemCount());
    }

    @Test
    public void aTappedStickerReturnsItsAssetPath() throws InterruptedException {
        AddStickersAct activity = start();
        // Child 1 of the first grid is the sticker whose path is asserted below.
        loadedGrid(activity).getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries 201 under "request_code_to_get_data" together with the sticker's
        // asset path.
        assertEquals(201, result.getIntExtra("request_code_to_get_data", 0));
        assertEquals("stickers/hearts/purple.png", result.getStringExtra("sticker_bitmap"));
    }

    @Test
    public void backButtonAndBackCloseWithoutResult() {
        AddStickersAct byButton = start();
        byButton.findViewById(R.id.backBtnAddStickersAct).performClick();
        AddStickersAct byBack = start();
        byBack.onBackPressed();

        // Both the back button and the system back end with RESULT_CANCELED and no result intent.
        for (AddStickersAct activity : new AddStickersAct[] {byButton, byBack}) {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertNull(shadowOf(activity).getResultIntent());
        }
    }
}
