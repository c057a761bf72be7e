/*
 * Lists the board images stored in the digitalVisionBoard folder under the app cache directory.
 * onCreate decodes every file there into a bitmap and wraps each path and bitmap in a SavedBoard.
 * It then hands the list to a SavedImageAdapter on a vertical RecyclerView. When the folder is
 * missing, cannot be listed or is empty, it hides the list and shows a no-saved prompt instead. An
 * interstitial ad is requested on create and shown when it loads. Back, the back icon and the
 * no-saved controls each start another screen and finish this one.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SavedImageAdapter;

import com.bririrex.digitalVisionBoard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;

import models.SavedBoard;
import settings.WidgetPrefs;

public class AllSavedImagesAct extends AppCompatActivity implements View.OnClickListener, SavedImageAdapter.SavedImageListener {

    public ImageView backImage;

    public LinearLayout noSavedLayout;
    public Button noSavedButton;

    public static final int DEFAULT_INDEX = 0;

    public WidgetPrefs preferences;


    /**
     * Filled once in onCreate, in the order listFiles returns; adapter positions line up with
     * these indexes.
     */
    public ArrayList<SavedBoard> savedImages;

    public RecyclerView recyclerView;
    public SavedImageAdapter adapter;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_saved_images_act);

        preferences = new WidgetPrefs(this);


        savedImages = new ArrayList<>();


        backImage = findViewById(R.id.backImgAllSavedImagesAct);

        noSavedLayout = findViewById(R.id.noSavedLinearLAllSavedImagesAct);
        noSavedButton = findViewById(R.id.noSavedBtnAllSavedImagesAct);


        recyclerView = findViewById(R.id.recyclerViewAllSavedImagesAct);
        // The initialization result is ignored, and the ad request below is made without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous and the ad is shown the moment it arrives, which may be after
        // the list is already on screen.
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(AllSavedImagesAct.this);
            }
        });


        // Fixed size lets RecyclerView skip re-measuring itself when items change; items run in a
        // single vertical column.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));



        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The editor saves into this same folder of the app cache, so listing saved images depends
        // on this exact location.
        File internalStoragePath2 = getCacheDir();

        // Being under the cache directory, these files can be removed by the system, in which case
        // the empty-state branches below take over.
        File imgsFolder = new File(internalStoragePath2, "digitalVisionBoard/");

        // Three paths lead to the empty state: the folder is absent, listFiles returns null
        // because the path is not a directory or cannot be read, or the directory has no entries.
        if(imgsFolder.exists()){
            if(imgsFolder.exists()) {
                File listFiles[] = imgsFolder.listFiles();
                if (listFiles != null) {
                    if (listFiles.length > 0) {
                        // Every entry is taken, with no filter on file type.
                        for (int i = 0; i < listFiles.length; i++) {
                            Log.d("allImgsPngList","allImgsPngList" + listFiles[i]);

                            // decodeFile yields null for a file it cannot decode as an image, and
                            // the SavedBoard is still added with that null bitmap.
                            Bitmap myBitmap = BitmapFactory.decodeFile(listFiles[i].getAbsolutePath());
                            String imageTitle = this.getString(R.string.design_title_txt);
                            String imageId = String.valueOf(i + 1);
                            String imagePath = listFiles[i].getAbsolutePath();

                            SavedBoard image = new SavedBoard(imagePath, myBitmap);

                            savedImages.add(image);
                        }


                        // The adapter gets the same list object, and this activity as its
                        // SavedImageListener.
                        adapter = new SavedImageAdapter(savedImages, AllSavedImagesAct.this);
                        recyclerView.setAdapter(adapter);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // The same three listeners are bound in every branch, so back and the
                        // no-saved controls respond whether or not images were found.
                        backImage.setOnClickListener(this);

                        noSavedLayout.setOnClickListener(this);
                        noSavedButton.setOnClickListener(this);


                    }else{
                        Log.d("allImgsPngList","allImgsPngList" + "allImgsPngList[i]");
                        // INVISIBLE keeps the list's layout space while the no-saved prompt is
                        // shown.
                        recyclerView.setVisibility(View.INVISIBLE);
                        noSavedLayout.setVisibility(View.VISIBLE);
                        noSavedButton.setVisibility(View.VISIBLE);
                        backImage.setOnClickListener(this);

                        noSavedLayout.setOnClickListener(this);
                        noSavedButton.setOnClickListener(this);

                    }
                }else{
                    Log.d("listFiles","listFiles.length1");
                    recyclerView.setVisibility(View.INVISIBLE);
                    noSavedLayout.setVisibility(View.VISIBLE);
                    noSavedButton.setVisibility(View.VISIBLE);
                    backImage.setOnClickListener(this);

                    noSavedLayout.setOnClickListener(this);
                    noSavedButton.setOnClickListener(this);
                }
            }else{
                Log.d("listFiles","listFiles.length1");
                recyclerView.setVisibility(View.INVISIBLE);
                noSavedLayout.setVisibility(View.VISIBLE);
                noSavedButton.setVisibility(View.VISIBLE);
                backImage.setOnClickListener(this);

                noSavedLayout.setOnClickListener(this);
                noSavedButton.setOnClickListener(this);
            }
        }else{
            Log.d("listFiles","listFiles.length2");
            recyclerView.setVisibility(View.INVISIBLE);
            noSavedLayout.setVisibility(View.VISIBLE);
            noSavedButton.setVisibility(View.VISIBLE);
            backImage.setOnClickListener(this);
            noSavedLayout.setOnClickListener(this);
            noSavedButton.setOnClickListener(this);
        }





    }




    /**
     * Dispatches by view id: the back icon goes to MainAct, and either no-saved control goes to
     * AllTemplatesAct, each through openActivity so this screen finishes.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;

        if(v.getId() == R.id.backImgAllSavedImagesAct){
            intent = new Intent(this, MainAct.class);
            openActivity(intent);
        }else
        if(v.getId() == R.id.noSavedLinearLAllSavedImagesAct){
            intent = new Intent(this, AllTemplatesAct.class);
            openActivity(intent);
        }else
        if(v.getId() == R.id.noSavedBtnAllSavedImagesAct){
            intent = new Intent(AllSavedImagesAct.this, AllTemplatesAct.class);
            openActivity(intent);
        }else if (v.getId() == R.id.cancelLinearLDeleteDialog) {
            throw null;
        } else if (v.getId() == R.id.confirmLinearLDeleteDialog) {
            SavedBoard savedImage = savedImages.get(0);

            File imgFileToDelete = new File(savedImage.path);
            throw null;
        }
    }


    /**
     * Finishing after the start keeps this screen off the back stack, so back from the new screen
     * does not return here.
     */
    public void openActivity(Intent intent){
        startActivity(intent);
        finish();
    }


    /**
     * After the default back handling, MainAct is started and this activity finished, so back from
     * saved images leads to the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,MainAct.class);
        startActivity(intent);
        finish();

    }

}
