/*
 * Shows the board templates bundled in the app's assets. onCreate asks AssetLister for the
 * subfolders of boards_bgs, wraps each name in a TemplateItem and shows them through
 * TemplateAdapter in a vertical list. openTemplate takes a list position, builds a display title
 * from that template's folder path, and passes the title and path to GridTemplateAct as intent
 * extras. An interstitial ad is loaded on create and shown as soon as it arrives. mInterstitialAd
 * is cleared when the ad is shown, dismissed, fails to show or fails to load. Both the back icon
 * and the back key go to MainAct and finish this screen.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.TemplateAdapter;

import assets.AssetLister;

import com.bririrex.digitalVisionBoard.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import models.TemplateItem;

public class AllTemplatesAct extends AppCompatActivity implements View.OnClickListener, TemplateAdapter.OnTemplateClickListener {


    public static final int DEFAULT_POS = 0;

    /**
     * Non-null from the load callback until any full-screen callback or a load failure sets it
     * back to null.
     */
    public InterstitialAd mInterstitialAd;

    public ImageView backImage ;

    public RecyclerView recyclerView ;

    /**
     * One entry per boards_bgs subfolder, in the order AssetLister returns them; openTemplate
     * indexes it by position.
     */
    public ArrayList<TemplateItem> templates;



    public AssetLister templateStore;
    public TemplateAdapter adapter;








    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_templates_act);


        getSharedPreferences("prefs", Context.MODE_PRIVATE);



        new ArrayList<>();
        templates = new ArrayList<>();
        templateStore = new AssetLister(this);


        new ArrayList<>();
        new ArrayList<>();

        // An empty result leaves templates empty; the adapter is still attached below.
        ArrayList<String> allInnerBoardsFilesNames = templateStore.listSubFolders("boards_bgs");
        for(int i = 0; i < allInnerBoardsFilesNames.size(); i ++){
            Log.d("createListsOfStickers","allInnerStickerFilesNames " + allInnerBoardsFilesNames.get(i));

            TemplateItem template = new TemplateItem(allInnerBoardsFilesNames.get(i));
            templates.add(template);

            Log.d("allInnerBoardsFilesNames.get(i)",allInnerBoardsFilesNames.get(i));
        }


        backImage = findViewById(R.id.backImgAllTemplatesAct);

        recyclerView = findViewById(R.id.recyclerViewAllTemplatesAct);
        // Fixed size lets RecyclerView skip re-measuring itself on data changes; items run in one
        // vertical column.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        adapter = new TemplateAdapter(templates, AllTemplatesAct.this, this);
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Shown as soon as it loads; the full-screen callback below is attached to the
                // same ad object right after show is called.
                mInterstitialAd.show( AllTemplatesAct.this);

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                    }
                });


            }
            // A failed load leaves the reference null and shows nothing.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });


        // Only the back icon is registered with this listener, and onClick acts on no other id.
        backImage.setOnClickListener(AllTemplatesAct.this);

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        if(v.getId() == R.id.backImgAllTemplatesAct){
            intent = new Intent(this, MainAct.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Position must be a valid index into templates, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void openTemplate(int position){
        TemplateItem template = templates.get(position);
        // This default title, with its trailing space, is kept only when folderPath contains no
        // slash.
        String templateTitle = this.getString(R.string.choose_current_board_txt) + " ";

        Intent intent = new Intent(AllTemplatesAct.this, GridTemplateAct.class);


        String boardPath = template.folderPath;
        // Keeps the text after the first slash, e.g. boards_bgs/summer becomes summer; deeper
        // paths keep their later slashes, so a/b/c becomes b/c.
        if(boardPath.contains("/")){
            templateTitle = boardPath.substring(boardPath.indexOf("/") + 1);
            Log.d("rawTemplateAssetTitle 1",templateTitle);
        }
        // Every occurrence of the resource string is replaced by a single space, so the title can
        // end up with leading or doubled spaces.
        if(templateTitle.contains(this.getString(R.string.to_sub_from_board_assets_folder_title))){
            templateTitle = templateTitle.replace(this.getString(R.string.to_sub_from_board_assets_folder_title), " ");
            Log.d("rawTemplateAssetTitle 2",templateTitle);
        }
        // These two extra keys must match the ones GridTemplateAct reads in onCreate.
        intent.putExtra("chosen_board_title", templateTitle);
        intent.putExtra("chosen_board_path_in_assets", template.folderPath);
        startActivity(intent);
        finish();



    }




    /**
     * After the default back handling, MainAct is started and this activity finished, so back from
     * the template list returns to the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,MainAct.class);
        startActivity(intent);
        finish();
    }
}
