/*
 * Runs the image picker against a content provider registered under the media authority, which
 * serves ROWS for the external images uri. image() creates a real file of a chosen size in a
 * temporary folder and adds its row. open() starts the picker with pick_files and a total count,
 * then waits until the grid shows the expected items. The tests cover newest-first order and the
 * size limit, a single pick that returns at once, check marks toggled in multi pick, and the
 * bounds on how many images Done accepts.
 */
package com.bririrex.digitalVisionBoard.helpers.Storage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import gallery.picker.ImageItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseAlbumActTest {
    /**
     * The column order matches the row arrays built in image(): id, name, path, date.
     */
    static final String[] COLUMNS = {"_id", "_display_name", "_data", "date_added"};
    /**
     * Static so the provider instance, which Robolectric creates, reads the rows each test adds.
     */
    static final List<Object[]> ROWS = new ArrayList<>();

    /** MediaStore stand-in: serves ROWS for the images Uri, ordered as "column [desc]" asks. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            // Any other uri gets an empty cursor with the same columns.
            if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) return cursor;
            // Copied so sorting never reorders ROWS itself.
            List<Object[]> rows = new ArrayList<>(ROWS);
            if (sortOrder != null) {
                // For "date_added DESC" the column is index 3; rows are sorted ascending by that
                // value and then reversed, so the newest comes first. Only columns holding a Long
                // can be sort keys, as the cast below requires.
                String[] order = sortOrder.split(" ");
                int column = Arrays.asList(COLUMNS).indexOf(order[0]);
                rows.sort(Comparator.comparingLong(row -> (Long) row[column]));
                // equalsIgnoreCase accepts both DESC and desc.
                if (order.length > 1 && order[1].equalsIgnoreCase("desc")) Collections.reverse(rows);
            }
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void registerMedia() {
        // ROWS outlives each test, so it is emptied before the provider is registered.
        ROWS.clear();
        // MediaStore uses the media authority, so queries on EXTERNAL_CONTENT_URI reach this
        // provider.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /** Adds a real file of the given size as an image row added at the given time. */
    private String image(long dateAdded, long bytes) throws Exception {
        // The name comes from dateAdded, so each image in one test needs its own date;
        // TemporaryFolder.newFile fails on a name that already exists.
        File file = tmp.newFile("img" + dateAdded + ".png");
        // setLength gives the file the wanted size without writing any content.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) { raf.setLength(bytes); }
        // _id and date_added both take dateAdded.
        ROWS.add(new Object[]{dateAdded, file.getName(), file.getPath(), dateAdded});
        return file.getPath();
    }

    private BrowseAlbumAct open(int total, int shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseAlbumAct.class)
                .putExtra("pick_files", true).putExtra("total_imgs_count", total);
        BrowseAlbumAct act = Robolectric.buildActivity(BrowseAlbumAct.class, intent).setup().get();
        // Polls for up to 500 rounds of idling the main looper and sleeping 10 ms, about 5
        // seconds, until the grid has at least the expected children; the assert then requires
        // exactly that many.
        for (int i = 0; i < 500 && act.recyclerView.getChildCount() < shown; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(shown, act.recyclerView.getChildCount());
        return act;
    }

    private View item(BrowseAlbumAct act, int position) {
        // Only positions with a bound holder work; for any other position the lookup returns null
        // and this throws.
        return act.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(BrowseAlbumAct act, int position) {
        item(act, position).performClick();
        // Idling runs what the click posted before the test checks results.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsImagesNewestFirstBelow10000Kb() throws Exception {
        // The three files are 10 bytes, exactly 10000 KB (10,240,000 bytes) and one byte less.
        // Only the file of exactly 10000 KB is left out, so the limit is strictly below it, and
        // date 3 comes first.
        String old = image(1, 10);
        image(2, 10000 * 1024);
        String newest = image(3, 10000 * 1024 - 1);
        // The total of 1 is the single-pick count, and two of the three images should appear.
        BrowseAlbumAct act = open(1, 2);
        assertEquals(newest, act.allImages.get(0).path);
        assertEquals(old, act.allImages.get(1).path);
        assertEquals(2, act.allImages.size());
    }

    @Test
    public void singlePickReturnsTappedImageUnderCode202() throws Exception {
        String old = image(1, 10);
        image(2, 10);
        BrowseAlbumAct act = open(1, 2);
        // Position 1 is the older image because the list is newest first.
        tap(act, 1);
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent data = shadowOf(act).getResultIntent();
        assertEquals(202, data.getIntExtra("request_code_to_get_data", 0));
        assertEquals(old, data.getStringExtra("cropped_compressed_img_path"));
    }

    @Test
    public void multiPickTapsToggleCheckMark() throws Exception {
        image(1, 10);
        // With a total of 8 the picker is in multi pick, so a tap toggles the mark instead of
        // returning.
        BrowseAlbumAct act = open(8, 1);
        tap(act, 0);
        assertEquals(View.VISIBLE, item(act, 0).findViewById(com.bririrex.digitalVisionBoard.R.id.checkedView).getVisibility());
        tap(act, 0);
        // An unchecked item's mark is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, item(act, 0).findViewById(com.bririrex.digitalVisionBoard.R.id.checkedView).getVisibility());
        assertFalse(act.isFinishing());
    }

    @Test
    public void doneReturnsOneToEightImages() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= 9; i++) paths.add(image(i, 10));
        BrowseAlbumAct act = open(8, 9);
        act.doneButton.performClick();
        assertEquals("You didn't choose any image", ShadowToast.getTextOfLatestToast());
        // Tapping all nine selects nine, one over the limit.
        for (int i = 0; i < 9; i++) tap(act, i);
        act.doneButton.performClick();
        assertEquals("Maximum 8 pictures allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // Unselecting position 0, the newest (date 9), leaves dates 1 to 8, which are the first
        // eight paths. Sorting the names img1.png to img8.png puts them in date order, and the
        // sort is needed because the returned order is not asserted.
        tap(act, 0);
        act.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        ArrayList<ImageItem> chosen = shadowOf(act).getResultIntent().getParcelableArrayListExtra("all_selected_imgs");
        List<String> chosenPaths = new ArrayList<>();
        for (ImageItem item : chosen) chosenPaths.add(item.path);
        Collections.sort(chosenPaths);
        assertEquals(paths.subList(0, 8), chosenPaths);
    }
}
