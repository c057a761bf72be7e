/*
 * Shows the contents of one template asset folder as a two-column grid. onCreate reads the board
 * title and folder path from the extras AllTemplatesAct sets, lists that folder through
 * AssetLister, drops the first entry, and hands the remaining paths to StickerAdapter. An
 * interstitial ad is loaded and shown when it arrives. Back, by icon or key, returns to
 * AllTemplatesAct and finishes this screen.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.StickerAdapter;

import assets.AssetLister;

import com.bririrex.digitalVisionBoard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import models.AssetItem;

public class GridTemplateAct extends AppCompatActivity implements View.OnClickListener , StickerAdapter.OnStickerClickListener {



    public static final int DEFAULT_INDEX = 0;

    public ImageView backImage ;
    public TextView titleText ;

    public RecyclerView recyclerView ;

    public Bundle extras;
    public String boardTitle;
    public String boardPath;


    public AssetLister templateStore;
    public ArrayList<String> boardList;
    public StickerAdapter adapter;










    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_template_act);



        // Fallback title used only when no extras arrive; in that case titleText keeps the
        // layout's own text, because setText runs only inside the extras branch.
        boardTitle = this.getString(R.string.choose_current_board_txt);

        templateStore = new AssetLister(this);
        boardList = new ArrayList<>();

        backImage = findViewById(R.id.backImgGridTemplateAct);
        titleText = findViewById(R.id.chooseTitleTvGridTemplateAct);
        recyclerView = findViewById(R.id.recyclerViewGridTemplateAct);


        extras = getIntent().getExtras();
        if(extras != null){
            // Bundle.getString returns null for a missing key, so a caller that omits these extras
            // leaves boardTitle and boardPath null.
            boardTitle = extras.getString("chosen_board_title");
            boardPath = extras.getString("chosen_board_path_in_assets");
            titleText.setText(boardTitle);



            new ArrayList<>();
            // Only each AssetItem's path string is kept, in the order AssetLister returns them.
            ArrayList<AssetItem> boardAssets = templateStore.getAssetItems(boardPath);

            if (boardAssets.size() > 0) {
                for(int i = 0 ; i < boardAssets.size(); i++) {
                    Log.d("getListOfBoardsInsideInnerFolderAsset", boardAssets.get(i).path);
                    boardList.add(boardAssets.get(i).path);
                }
            }

        }


        recyclerView.setHasFixedSize(true);
        // Two columns of equal width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The first listed asset is left out of the grid, e.g. entries a, b, c show as b, c; the
        // size check avoids an exception on an empty list.
        if(boardList.size() > 0){
            boardList.remove(0);
        }

        // The adapter is built even when boardList is empty, so the grid is attached in every
        // case.
        adapter = new StickerAdapter(boardList, this, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(GridTemplateAct.this);
            }
        });


        backImage.setOnClickListener(GridTemplateAct.this);

    }


    /**
     * Only the back icon is registered, so only its id is handled.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        if(v.getId() == R.id.backImgGridTemplateAct){
            intent = new Intent(this, AllTemplatesAct.class);
            startActivity(intent);
            finish();
        }
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,AllTemplatesAct.class);
        startActivity(intent);
        finish();
    }
}
