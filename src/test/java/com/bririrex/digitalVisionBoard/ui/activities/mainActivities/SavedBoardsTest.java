/*
 * Robolectric tests for the saved-boards list and the home-screen widget, driven by small
 * solid-colour image files written into a folder of the app cache. With the folder empty, both the
 * button and the empty layout lead to the templates screen. A row's image opens the editor with
 * the file path, its next button stores that path in WidgetPrefs, and its save button copies the
 * board into the Download folder of a fake storage volume. The widget draws the board whose path
 * is stored, opens the splash screen on tap, and redraws after a scheduled-update broadcast.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.createActivities.CreateTemplateAct;
import com.bririrex.digitalVisionBoard.ui.activities.startActivities.SplashAct;
import com.bririrex.digitalVisionBoard.ui.widgets.NewAppWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import settings.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
public class SavedBoardsTest {
    /**
     * The application instance shared by the file helpers, the preferences and the system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    // the activity lists this folder of the app cache, which Robolectric makes anew for each test
    private final File folder = new File(app.getCacheDir(), "digitalVisionBoard");

    /**
     * Writes a 4x4 bitmap filled with one colour, creating parent folders first. A ".png" name
     * gives PNG, and any other name gives JPEG at quality 100. The file is returned for chaining.
     */
    private static File png(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Reads the class of the next launched activity. The caller must expect a launch, because no
     * null check is made.
     */
    private static String next(android.app.Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emptyStateLeadsToTheTemplates() {
        // Nothing has been written to the folder, so the empty-state layout shows.
        AllSavedImagesAct act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.noSavedLinearLAllSavedImagesAct).getVisibility());
        act.findViewById(R.id.noSavedBtnAllSavedImagesAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), next(act));
        // A fresh activity checks that tapping the whole empty layout leads to the same screen as
        // the button.
        act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        act.findViewById(R.id.noSavedLinearLAllSavedImagesAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), next(act));
    }

    @Test
    public void rowOpensEditorPinsWidgetAndSavesItsBoardToDownload() throws IOException {
        File board = png(new File(folder, "board.png"), Color.WHITE);
        File gone = png(new File(folder, "gone.png"), Color.BLACK);
        AllSavedImagesAct act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        // Idling lets any posted loading fill the adapter before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = act.findViewById(R.id.recyclerViewAllSavedImagesAct);
        assertEquals(2, list.getAdapter().getItemCount());
        // No list order is assumed. For example, if savedImages[0] is gone.png, then at is 1 and
        // the other child is board's row.
        int at = act.savedImages.get(0).path.equals(board.getAbsolutePath()) ? 0 : 1;
        View row = list.getChildAt(at);
        assertNotNull(((ImageView) row.findViewById(R.id.innerImgSavedBoardItem3)).getDrawable());

        row.findViewById(R.id.innerImgSavedBoardItem3).performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(CreateTemplateAct.class.getName(), editor.getComponent().getClassName());
        // The editor receives the absolute file path under "edited_img_path".
        assertEquals(board.getAbsolutePath(), editor.getStringExtra("edited_img_path"));

        // Pin-widget support is switched on before the next button is tapped, and its stored path
        // is then read back from WidgetPrefs.
        shadowOf(AppWidgetManager.getInstance(act)).setRequestPinAppWidgetSupported(true);
        row.findViewById(R.id.nextBtnSavedBoardItem3).performClick();
        assertEquals(board.getAbsolutePath(),
                new WidgetPrefs(app).sharedPreferences.getString("current_board_uri_widget", null));

        // A temp directory with a Download subfolder is registered as the primary mounted volume.
        // The save button writes there, naming the copy board.jpeg after board.png.
        File volume = Files.createTempDirectory("volume").toFile();
        new File(volume, "Download").mkdirs();
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", volume, "Internal", Process.myUserHandle(), "mounted").build());
        row.findViewById(R.id.saveImgBtn).performClick();
        Bitmap copy = BitmapFactory.decodeFile(new File(volume, "Download/board.jpeg").getPath());
        // White rather than black shows that the copy came from board, not gone.
        assertEquals(Color.WHITE, copy.getPixel(1, 1));

        // a row whose file is gone since the list was shown saves nothing and says so
        assertTrue(gone.delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as Android, which decodes no missing file
        // 1 - at is the other row, whose file was just deleted.
        list.getChildAt(1 - at).findViewById(R.id.saveImgBtn).performClick();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // Only board.jpeg is present, so the failed save wrote no file.
        assertEquals(1, new File(volume, "Download").list().length);
    }

    @Test
    public void widgetShowsTheStoredBoardOpensSplashAndRefreshesOnSchedule() throws IOException {
        // Each test image has a distinct colour, so one pixel tells which file the widget drew.
        File first = png(new File(folder, "first.png"), 0xFF2E7D32);
        WidgetPrefs prefs = new WidgetPrefs(app);
        // commit() writes synchronously, so the path is stored before the widget is created.
        prefs.sharedPreferences.edit().putString("current_board_uri_widget", first.getAbsolutePath()).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget makes the provider render it with the stored board.
        int id = widgets.createWidget(NewAppWidget.class, R.layout.board_widget_layout);
        ImageView image = widgets.getViewFor(id).findViewById(R.id.boardImgBoardWidget);
        assertEquals(0xFF2E7D32, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        widgets.getViewFor(id).findViewById(R.id.lnOutBoardWidget).performClick();
        assertEquals(SplashAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        File second = png(new File(folder, "second.png"), 0xFF6A1B9A);
        prefs.sharedPreferences.edit().putString("current_board_uri_widget", second.getAbsolutePath()).commit();
        // The scheduled-update broadcast is sent straight to a new provider instance after the
        // stored path changes to second.
        new NewAppWidget().onReceive(app, new Intent("com.bririrex.digitalVisionBoard.ACTION_SCHEDULED_UPDATE")
                .putExtra("current_widget", "3"));
        // The ImageView is looked up again after the update rather than reused from before.
        image = widgets.getViewFor(id).findViewById(R.id.boardImgBoardWidget);
        assertEquals(0xFF6A1B9A, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
