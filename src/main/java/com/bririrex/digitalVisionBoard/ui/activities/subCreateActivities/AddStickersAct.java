/*
 * Screen that lets the user pick a sticker and returns it to whoever started it. onCreate finds
 * the views, shows the Lottie loading animation and launches a ShowViewPagerCoroutine on a
 * main-thread coroutine scope, passing it this activity. When a StickerFragment reports a
 * selection through onStickerSelected, the sticker string is put into the result intent and the
 * screen finishes. onDestroy cancels the scope, and Back closes the screen without a result.
 */
package com.bririrex.digitalVisionBoard.ui.activities.subCreateActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapters.StickerPagerAdapter;

import assets.AssetLister;

import com.airbnb.lottie.LottieAnimationView;
import com.bririrex.digitalVisionBoard.R;
import com.google.android.material.tabs.TabLayout;

import fragments.StickerFragment;

import stickers.viewpager.ShowViewPagerCoroutine;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AddStickersAct extends AppCompatActivity implements StickerFragment.StickerSelectionListener {

    // Define variables
    public StickerPagerAdapter stickerPagerAdapter;
    public ArrayList<StickerFragment> stickerFragments;
    public LottieAnimationView lottieAnimationView;


    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public AssetLister stickerHelper ;

    // Cancelled in onDestroy, so a load still running does not touch the closed screen.
    public CoroutineScope coroutineScope;


    @Override
    public final void onStickerSelected(@NonNull final String sticker) {
        // Throws NullPointerException straight away if a Java caller ignores the @NonNull
        // contract, before any result is set.
        Objects.requireNonNull(sticker);
        Intent intent = new Intent();
        // The code 201 goes into the result extras under "request_code_to_get_data", next to the
        // sticker under "sticker_bitmap". AddTxtAct uses 203 and 204 under the same key, so the
        // value tells these replies apart.
        int requestCode = 201;
        intent.putExtra("request_code_to_get_data", requestCode);
        intent.putExtra("sticker_bitmap", sticker);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_stickers_act);
        stickerHelper = new AssetLister(this) ;
        Button backBtn =
                findViewById(R.id.backBtnAddStickersAct);
        // The back button goes through onBackPressed, so it behaves exactly like the system Back
        // key.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView title =
                findViewById(R.id.titleAddStickersAct);
        lottieAnimationView =
                findViewById(R.id.lottieAnimationViewAddStickersAct);
        tabLayout =
                findViewById(R.id.tabLayoutAddStickersAct);
        viewPager =
                findViewById(R.id.viewPagerAddStickersAct);

            // The loading animation is made visible before the coroutine is launched below.
            lottieAnimationView.setVisibility(View.VISIBLE);

        stickerFragments = new ArrayList<>();

        ArrayList<String> allStickersData = new ArrayList<>();
        ArrayList<String> allCategoriesList = new ArrayList<>();

        // The CoroutineScope factory adds a Job when the context has none, and that Job is what
        // lets onDestroy cancel the scope. Dispatchers.Main makes the launched work start on the
        // UI thread.
        coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

        // The lambda adapts the suspending show call to launch's (scope, continuation) form.
        // ShowViewPagerCoroutine receives the outer scope and this activity, while show receives
        // the launched coroutine's own scope. With CoroutineStart.DEFAULT the coroutine is
        // scheduled at once.
        BuildersKt.launch(coroutineScope
                , EmptyCoroutineContext.INSTANCE
                , CoroutineStart.DEFAULT
                , (scope, continuation) -> new ShowViewPagerCoroutine(coroutineScope, this).show(scope, continuation));


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with a null cause sends a CancellationException to the launched coroutine at
        // its next suspension point, so it does not keep working on the destroyed screen.
        CoroutineScopeKt.cancel(coroutineScope, null);
    }

    @Override
    public final void onBackPressed() {
        // Back never calls setResult, so the caller receives RESULT_CANCELED and no sticker.
        super.onBackPressed();
        finish();
    }
}
