/*
 * Robolectric tests for the template catalogue AllTemplatesAct and the per-board GridTemplateAct,
 * which read board folders under boards_bgs in the assets. They check the number of catalogue
 * rows, the title and asset path passed to the grid, and that a loaded interstitial delays the
 * grid launch until the looper runs. They also check the fallback title for a path with no slash,
 * the grid's cell count, the editor launch that finishes the grid, and the back arrow to the
 * catalogue.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.createActivities.CreateTemplateAct;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import models.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the attached children for the row whose title matches. It then waits up to 500
     * rounds of idle plus a 10 ms sleep, about 5 s, for the preview image loaded off the main
     * thread. It fails if the row or the preview never shows.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, String title) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            TextView name = holder.itemView.findViewById(R.id.templateNameTvTemplateItem);
            if (title.equals(name.getText().toString())) {
                ImageView preview = holder.itemView.findViewById(R.id.imgTemplateItem);
                for (int t = 0; t < 500 && preview.getDrawable() == null; t++) {
                    idle();
                    Thread.sleep(10);
                }
                assertNotNull("preview of " + title, preview.getDrawable());
                return holder;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void oneRowPerBoardFolderAndATapOpensItsGrid() throws Exception {
        AllTemplatesAct act = Robolectric.buildActivity(AllTemplatesAct.class).setup().get();
        idle();
        RecyclerView list = act.findViewById(R.id.recyclerViewAllTemplatesAct);
        // One row per board folder, three in all.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, "Travel Dreams").itemView.performClick();
        Intent grid = shadowOf(act).getNextStartedActivity();
        assertEquals(GridTemplateAct.class.getName(), grid.getComponent().getClassName());
        assertEquals("Travel Dreams", grid.getStringExtra("chosen_board_title"));
        // The title's space becomes an underscore in the asset path: "Travel Dreams" gives
        // "boards_bgs/Travel_Dreams".
        assertEquals("boards_bgs/Travel_Dreams", grid.getStringExtra("chosen_board_path_in_assets"));
    }

    @Test
    public void aLoadedAdIsShownBeforeTheTemplateOpens() throws Exception {
        AllTemplatesAct act = Robolectric.buildActivity(AllTemplatesAct.class).setup().get();
        idle();
        // The ad is loaded through the SDK and stored in the activity's field from the load
        // callback.
        InterstitialAd.load(act, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                act.mInterstitialAd = interstitialAd;
            }
        });
        idle();
        assertNotNull(act.mInterstitialAd);
        RecyclerView list = act.findViewById(R.id.recyclerViewAllTemplatesAct);
        row(list, "Health Goals").itemView.performClick();
        // With an ad present, the click starts nothing at once. The grid launch appears only after
        // the looper runs.
        assertNull(shadowOf(act).getNextStartedActivity());
        idle();
        Intent grid = shadowOf(act).getNextStartedActivity();
        assertEquals("boards_bgs/Health_Goals", grid.getStringExtra("chosen_board_path_in_assets"));
    }

    @Test
    public void aPathWithoutASlashIsTitledWithTheChooseText() {
        AllTemplatesAct act = Robolectric.buildActivity(AllTemplatesAct.class).setup().get();
        // A path with no slash is appended, and openTemplate receives its index, the last one.
        act.templates.add(new TemplateItem("plain"));
        act.openTemplate(act.templates.size() - 1);
        // The expected title is the choose text followed by one trailing space.
        assertEquals(act.getString(R.string.choose_current_board_txt) + " ",
                shadowOf(act).getNextStartedActivity().getStringExtra("chosen_board_title"));
    }

    @Test
    public void gridShowsAllButTheFirstFileAndATapOpensTheEditor() {
        Intent intent = new Intent().putExtra("chosen_board_title", "Career Growth")
                .putExtra("chosen_board_path_in_assets", "boards_bgs/Career_Growth");
        GridTemplateAct act = Robolectric.buildActivity(GridTemplateAct.class, intent).setup().get();
        idle();
        assertEquals("Career Growth", ((TextView) act.findViewById(R.id.chooseTitleTvGridTemplateAct)).getText().toString());
        RecyclerView grid = act.findViewById(R.id.recyclerViewGridTemplateAct);
        // Two cells are shown for this folder, consistent with the test's name that the first file
        // is left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(CreateTemplateAct.class.getName(), editor.getComponent().getClassName());
        // The first cell maps to the folder path plus "/board_2.png".
        assertEquals("boards_bgs/Career_Growth/board_2.png", editor.getStringExtra("chosen_board"));
        assertTrue(act.isFinishing());
        // A fresh grid checks that the back arrow opens the catalogue.
        act = Robolectric.buildActivity(GridTemplateAct.class, intent).setup().get();
        act.findViewById(R.id.backImgGridTemplateAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
