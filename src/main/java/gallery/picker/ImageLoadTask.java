/*
 * Runs as a no-argument Kotlin function that scans the device's external MediaStore images, newest
 * first, and fills the activity's allImages list. It then tells the album adapter on the UI thread
 * that its data changed. The activity list and the adapter come from the constructor, and the
 * adapter is notified only after the cursor has been read through.
 */
package gallery.picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.bririrex.digitalVisionBoard.helpers.Storage.BrowseAlbumAct;
import com.bririrex.digitalVisionBoard.helpers.Storage.ImageAlbumAdapter;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadTask extends Lambda implements Function0 {
    public final BrowseAlbumAct activity;
    public final ImageAlbumAdapter adapter;

    public ImageLoadTask(BrowseAlbumAct browseAlbumAct, ImageAlbumAdapter imageAlbumAdapter) {
        super(0);
        this.activity = browseAlbumAct;
        this.adapter = imageAlbumAdapter;
    }

    @Override
    public final Object invoke() {
        BrowseAlbumAct browseAlbumAct = this.activity;
        // From Android Q on, the collection is taken from getContentUri("external"); older
        // versions use EXTERNAL_CONTENT_URI. Rows are sorted by date_added, newest first.
        Cursor cursor = browseAlbumAct.getContentResolver().query(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added desc");
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // The MediaStore row id is passed on as the ImageItem timestamp below.
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        String imgName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        Intrinsics.checkExpressionValueIsNotNull(withAppendedId, "withAppendedId(MediaStor…EXTERNAL_CONTENT_URI, id)");
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        String imgPath = cursor.getString(columnIndex);
                        Intrinsics.checkExpressionValueIsNotNull(imgPath, "cursor.getString(columnIndex)");
                        // Integer division gives the size in whole KB. For example, 5,242,880
                        // bytes gives 5120, which is listed, while 10,240,000 bytes gives 10000,
                        // which is left out. A missing file has length 0, so it is listed.
                        int length = (int) ((new File(imgPath).length() / 1024));
                        Log.d("path", " Cropped ".concat(String.valueOf(length)));
                        ArrayList<ImageItem> allImages = browseAlbumAct.allImages;
                        // Only files below 10000 KB are listed.
                        if (length < 10000) {
                            Intrinsics.checkExpressionValueIsNotNull(imgName, "imgName");
                            allImages.add(new ImageItem(imgName, imgPath, id));
                        }
                    }
                }
            } finally {
                // The cursor is closed even if reading a column throws.
                cursor.close();
            }
        }

        // Notifying the adapter is posted to the UI thread because RecyclerView adapters must be
        // updated there. This happens even when the query returned no cursor.
        browseAlbumAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        // Function0 needs a return value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
