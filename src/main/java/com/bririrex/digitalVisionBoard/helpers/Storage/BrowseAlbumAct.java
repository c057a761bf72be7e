package com.bririrex.digitalVisionBoard.helpers.Storage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririrex.digitalVisionBoard.R;

import java.util.ArrayList;
import java.util.HashMap;

import gallery.picker.ActionClickListener;
import gallery.picker.ImageItem;
import gallery.picker.ImageLoadTask;

/**
 * Grid of the device's images. With total_imgs_count 1 a tap returns that image at once (code
 * 202); otherwise taps toggle a check mark and the done button returns the chosen images.
 */
public class BrowseAlbumAct extends AppCompatActivity implements ImageAlbumAdapter.OnImageClickListener {

    private static final int GRID_COLUMNS = 3;

    public RecyclerView recyclerView;
    public Button doneButton;
    public ImageAlbumAdapter adapter;

    public final ArrayList<ImageItem> allImages = new ArrayList<>();
    // Chosen images keyed by path.
    public final HashMap<String, ImageItem> selectedImages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_album_act);

        recyclerView = findViewById(R.id.recyclerViewBrowseAlbumAct);
        doneButton = findViewById(R.id.doneBtnBrowseAlbumAct);

        // Without pick_files the images are only shown; any count but 1 means multi-pick.
        boolean pickFiles = getIntent().getBooleanExtra("pick_files", false);
        int totalImgsCount = getIntent().getIntExtra("total_imgs_count", 8);
        int imageSize = getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;

        recyclerView.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS));
        adapter = new ImageAlbumAdapter(this, allImages, selectedImages, imageSize, pickFiles, totalImgsCount, this);
        recyclerView.setAdapter(adapter);
        doneButton.setOnClickListener(new ActionClickListener(this, 0));

        // MediaStore is read off the UI thread; the task notifies the adapter on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ImageLoadTask(BrowseAlbumAct.this, adapter).invoke();
            }
        }).start();
    }

    /**
     * Single-pick mode: the tapped image goes back to the editor under code 202.
     */
    @Override
    public void onImageClick(ImageItem image) {
        Intent intent = new Intent();
        intent.putExtra("request_code_to_get_data", 202);
        intent.putExtra("cropped_compressed_img_path", image.path);
        setResult(RESULT_OK, intent);
        finish();
    }
}
