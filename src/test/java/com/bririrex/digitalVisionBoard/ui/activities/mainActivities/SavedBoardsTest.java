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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import settings.WidgetPrefs;

@RunWith(RobolectricTestRunner.class)
public class SavedBoardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // the activity lists this folder, relative to the working directory, as written
    private final File folder = new File("data/user/0/" + app.getPackageName() + "/cache/digitalVisionBoard/");

    @After
    public void cleanUp() throws IOException {
        for (File f = folder; f != null && f.getPath().startsWith("data"); f = f.getParentFile()) {
            File[] files = f.listFiles();
            if (files != null) for (File c : files) if (c.isFile()) c.delete();
            f.delete();
        }
    }

    private static File png(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static String next(android.app.Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emptyStateLeadsToTheTemplates() {
        AllSavedImagesAct act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.noSavedLinearLAllSavedImagesAct).getVisibility());
        act.findViewById(R.id.noSavedBtnAllSavedImagesAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), next(act));
        act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        act.findViewById(R.id.noSavedLinearLAllSavedImagesAct).performClick();
        assertEquals(AllTemplatesAct.class.getName(), next(act));
    }

    @Test
    public void rowOpensEditorPinsWidgetAndCopiesTheDownload() throws IOException {
        File board = png(new File(folder, "board.png"), 0xFF2E7D32);
        AllSavedImagesAct act = Robolectric.buildActivity(AllSavedImagesAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = act.findViewById(R.id.recyclerViewAllSavedImagesAct);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertNotNull(((ImageView) row.findViewById(R.id.innerImgSavedBoardItem3)).getDrawable());

        row.findViewById(R.id.innerImgSavedBoardItem3).performClick();
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(CreateTemplateAct.class.getName(), editor.getComponent().getClassName());
        assertEquals(board.getAbsolutePath(), editor.getStringExtra("edited_img_path"));

        shadowOf(AppWidgetManager.getInstance(act)).setRequestPinAppWidgetSupported(true);
        row.findViewById(R.id.nextBtnSavedBoardItem3).performClick();
        assertEquals(board.getAbsolutePath(),
                new WidgetPrefs(app).sharedPreferences.getString("current_board_uri_widget", null));

        File volume = Files.createTempDirectory("volume").toFile();
        png(new File(volume, "Download/images.jpeg"), 0xFF1565C0);
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", volume, "Internal", Process.myUserHandle(), "mounted").build());
        row.findViewById(R.id.saveImgBtn).performClick();
        assertTrue(new File(volume, "Download/output1.jpeg").length() > 0);
    }

    @Test
    public void widgetShowsTheStoredBoardOpensSplashAndRefreshesOnSchedule() throws IOException {
        File first = png(new File(folder, "first.png"), 0xFF2E7D32);
        WidgetPrefs prefs = new WidgetPrefs(app);
        prefs.sharedPreferences.edit().putString("current_board_uri_widget", first.getAbsolutePath()).commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.board_widget_layout);
        ImageView image = widgets.getViewFor(id).findViewById(R.id.boardImgBoardWidget);
        assertEquals(0xFF2E7D32, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        widgets.getViewFor(id).findViewById(R.id.lnOutBoardWidget).performClick();
        assertEquals(SplashAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        File second = png(new File(folder, "second.png"), 0xFF6A1B9A);
        prefs.sharedPreferences.edit().putString("current_board_uri_widget", second.getAbsolutePath()).commit();
        new NewAppWidget().onReceive(app, new Intent("com.bririrex.digitalVisionBoard.ACTION_SCHEDULED_UPDATE")
                .putExtra("current_widget", "3"));
        image = widgets.getViewFor(id).findViewById(R.id.boardImgBoardWidget);
        assertEquals(0xFF6A1B9A, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
