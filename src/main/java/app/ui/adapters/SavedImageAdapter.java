/*
 * Shows saved boards as image rows with three actions per row. Tapping the image opens the board
 * in the editor. The next button asks the launcher to pin the app widget and records the board's
 * path for it. The save button writes a JPEG copy into the Download folder of the primary storage
 * volume. Rows are bound from this adapter's list, but every click reads the board at the same
 * position from the listener, which must be the AllSavedImagesAct.
 */
package app.ui.adapters;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.createActivities.CreateTemplateAct;
import com.bririrex.digitalVisionBoard.ui.activities.mainActivities.AllSavedImagesAct;
import com.bririrex.digitalVisionBoard.ui.widgets.NewAppWidget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.SavedBoard;

public final class SavedImageAdapter extends RecyclerView.Adapter {
    public final List<SavedBoard> boards;
    public final SavedImageListener listener;

    public interface SavedImageListener {

    }


    /**
     * The list is held by reference; it supplies only the bitmaps shown in rows.
     */
    public SavedImageAdapter(ArrayList<SavedBoard> boards, SavedImageListener listener) {
        this.boards = boards;
        this.listener = listener;
    }

    public class SavedImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public final SavedImageListener listener;

        public SavedImageViewHolder(View itemView, SavedImageListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = itemView.findViewById(R.id.innerImgSavedBoardItem3);
            Button nextBtn = itemView.findViewById(R.id.nextBtnSavedBoardItem3);
            Button saveBtn = itemView.findViewById(R.id.saveImgBtn);
            // The image and both buttons share this handler, which tells them apart by view id.
            imageView.setOnClickListener(this);
            nextBtn.setOnClickListener(this);
            saveBtn.setOnClickListener(this);
        }

        /**
         * Marks the whole handler as needing API 26, yet the pin branch still checks the version
         * at run time.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // without this check, app will crash if the position is -1
                return;
            }
            if (view.getId() == R.id.innerImgSavedBoardItem3) {
                final AllSavedImagesAct allSavedImagesAct = (AllSavedImagesAct) listener;
                // The board is read from the activity's savedImages, not this adapter's list, so
                // the two must match by position.
                SavedBoard currentBoard = allSavedImagesAct.savedImages.get(position);
                Intent jumpToCreateTemplateAct = new Intent(allSavedImagesAct, CreateTemplateAct.class);
                // The editor receives only the file path, under the edited_img_path key, not the
                // bitmap.
                jumpToCreateTemplateAct.putExtra("edited_img_path", currentBoard.path);
                allSavedImagesAct.openActivity(jumpToCreateTemplateAct);
            }
            else if(view.getId() == R.id.nextBtnSavedBoardItem3) {
                final AllSavedImagesAct allSavedImagesAct = (AllSavedImagesAct) listener;
                SavedBoard currentBoard = allSavedImagesAct.savedImages.get(position);
                // Widget pinning goes through the system AppWidgetManager, with the NewAppWidget
                // provider as the target.
                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(allSavedImagesAct);
                ComponentName myProvider = new ComponentName(allSavedImagesAct, NewAppWidget.class);

                Bundle myExtras = new Bundle();
                myExtras.putString("ggg", "ggg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, a launcher without pin support gets neither a pin
                    // request nor a toast.
                    if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                        Intent myIntent = new Intent(allSavedImagesAct, NewAppWidget.class);
                        myIntent.setAction("com.bririrex.digitalVisionBoard.CURRENT_WIDGET_ACTION_");
                        myIntent.putExtra("current_widget", 3);
                        // The success callback is a broadcast PendingIntent over an empty intent;
                        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and
                        // above.
                        PendingIntent broadcast = PendingIntent.getBroadcast(allSavedImagesAct, 0,
                                new Intent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        Log.d("received", "mAppWidgetManager");
                        mAppWidgetManager.requestPinAppWidget(myProvider, myExtras, broadcast);
                        Log.d("currentWidgetId1", "appWidgetId");
                        // The path is stored as soon as the request returns, before the user
                        // accepts or declines the pin, so the preference holds the last board
                        // asked for.
                        allSavedImagesAct.preferences.sharedPreferences.edit().putString("current_board_uri_widget", currentBoard.path).apply();
                    }
                } else {
                    // Below API 26 no pin request is made; the add_board_toast message is shown
                    // instead.
                    Toast.makeText(allSavedImagesAct, allSavedImagesAct.getString(R.string.add_board_toast), Toast.LENGTH_LONG).show();
                }
            }
            else if(view.getId() == R.id.saveImgBtn) {
                final AllSavedImagesAct allSavedImagesAct = (AllSavedImagesAct) listener;
                SavedBoard currentBoard = allSavedImagesAct.savedImages.get(position);
                StorageManager storageManager = (StorageManager) (allSavedImagesAct)
                        .getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                StorageVolume primaryVolume = storageVolumes.get(0);
                // The first listed volume is the primary one, whose folder older versions give
                // through Environment, as StorageVolume.getDirectory needs API 30.
                File volumeDirectory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? primaryVolume.getDirectory() : Environment.getExternalStorageDirectory();
                // Reads the row's board, and copies it into the Download folder of that volume.
                Bitmap bitmap = BitmapFactory.decodeFile(currentBoard.path);
                // decodeFile returns null when the file is missing or is not a decodable image;
                // the user sees an error and nothing is written.
                if (bitmap == null) {
                    Toast.makeText(allSavedImagesAct, allSavedImagesAct.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes at JPEG quality 100, the highest setting, whatever format the source
                // file had; any transparency is lost, as JPEG has no alpha.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The whole encoded image is held in memory before it is written.
                byte[] byteArray = stream.toByteArray();
                // Named after the board, so each board keeps its own copy: board.png gives
                // board.jpeg.
                File outputImageFile = new File(volumeDirectory.getPath() + "/Download/"
                        + new File(currentBoard.path).getName().replace(".png", ".jpeg"));
                // Try-with-resources closes the stream on both paths; an existing file of the same
                // name is overwritten, and success shows no message.
                try (FileOutputStream fileOutputStream = new FileOutputStream(outputImageFile)) {
                    fileOutputStream.write(byteArray);
                } catch (IOException e) {
                    Log.d("saveImgBtn", e.toString());
                    // Write failures end here, including a missing Download folder or no storage
                    // permission.
                    Toast.makeText(allSavedImagesAct, allSavedImagesAct.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_3_board_item_raw, parent, false);
        return new SavedImageAdapter.SavedImageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedImageAdapter.SavedImageViewHolder viewHolder = (SavedImageViewHolder) holder;
        // Binding uses this adapter's list, unlike the click handler.
        SavedBoard currentBoard = boards.get(position);

        Bitmap board = currentBoard.bitmap;
        // Rows whose board has no bitmap are cleared, so a recycled row shows no other board.
        if(board != null) {
            viewHolder.imageView.setImageBitmap(board);
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return boards.size();
    }
}
