/*
 * Home screen that leads to the template list, the saved boards list and the share screen, with
 * the first two gated behind READ_EXTERNAL_STORAGE. The codes 103 (templates) and 104 (saved)
 * serve as both the permission request code and the openScreen selector, so a grant in
 * onRequestPermissionsResult opens the screen the tap asked for. onBackPressed counts exits in the
 * app_opened preference. Once that count passes 3 while rated is unset, it shows a rate dialog
 * instead of exiting. The dialog's images route back into onClick, which opens the store details
 * page or closes the screen. onCreate also enables Firebase analytics and messaging auto-init and
 * shows an interstitial ad when one loads.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bririrex.digitalVisionBoard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import permissions.PermissionRequester;

import settings.WidgetPrefs;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class MainAct extends AppCompatActivity implements View.OnClickListener {




    /**
     * Index of the single permission and grant result read in onRequestPermissionsResult.
     */
    public static final int DEFAULT_INDEX = 0;



    public LinearLayout createLayout, savedLayout, shareLayout, gratitudeLayout;

    public AlertDialog.Builder rateDialogBuilder;
    /**
     * Assigned only in onBackPressed, which is also the only place the yes, no and icon images get
     * this click listener, so onClick's rating branches run with it set.
     */
    public AlertDialog rateDialog;
    public ImageView yesImage, noImage, iconImage;


    public WidgetPrefs preferences;


    public PermissionRequester permissionRequester;






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act);

        permissionRequester = new PermissionRequester(this, MainAct.this);
        preferences = new WidgetPrefs(this);

        // Analytics collection and messaging auto-init are switched on each time this screen is
        // created.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The token fetch is asynchronous; on failure the handler returns early, and on success it
        // reads the token into a local.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get the messaging registration token
                String token = task.getResult();
            }
        });




        TextView titleText;

        titleText = findViewById(R.id.titleTvMainAct);
        createLayout = findViewById(R.id.createLinearLMainAct);
        savedLayout = findViewById(R.id.savedLinearLMainAct);
        shareLayout = findViewById(R.id.shareLinearLMainAct);
        gratitudeLayout = findViewById(R.id.gratitudeLinearLMainAct);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is shown as soon as it loads, on top of the menu.
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(MainAct.this);
            }
        });



        // All four menu rows share this activity's onClick, which dispatches by view id.
        createLayout.setOnClickListener(this);

        savedLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        gratitudeLayout.setOnClickListener(this);

    }




    /**
     * Opens the screen at once if the permission is already held; otherwise it requests it, using
     * openActIndex as the request code, and returns without opening anything.
     */
    public void checkStoragePermission(int openActIndex){
        Boolean granted = false;
        if (ContextCompat.checkSelfPermission(permissionRequester.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Using the screen code as the request code lets the result callback reopen the same
            // target, e.g. 103 for templates.
            ActivityCompat.requestPermissions(permissionRequester.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, openActIndex);
            granted = false;
        } else {
            granted = true;
        }
        if(granted){
            openScreen(openActIndex);
        }

    }



    //Action
    public void openScreen(int openActIndex){
        // Picks the destination by code: 104 opens AllSavedImagesAct, 103 opens AllTemplatesAct,
        // and any other value returns without starting or finishing anything.
        Intent i = null;

        if(openActIndex == 104){
            i = new Intent(MainAct.this, AllSavedImagesAct.class);

        }else
        if(openActIndex == 103){
            i = new Intent(MainAct.this, AllTemplatesAct.class);

        }else

            return;




        // Finishing removes the home screen from the back stack; the target screens start MainAct
        // again on back.
        startActivity(i);
        finish();

    }







    @Override
    public void onClick(View v) {
        Intent intent = null;

        // The create and saved rows go through the permission check, while share opens
        // ShareBoardsAct at once without one.
        if (v.getId() == R.id.createLinearLMainAct) {
            checkStoragePermission(103);
        } else if (v.getId() == R.id.savedLinearLMainAct) {
            checkStoragePermission(104);
        } else if (v.getId() == R.id.shareLinearLMainAct) {
            intent = new Intent(this, ShareBoardsAct.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.gratitudeLinearLMainAct) {
            // no action for the gratitude section
        }

        if(v.getId() == R.id.yesImgRateLayout || v.getId() == R.id.iconImgRateLayout){
            // rated is stored before the store is opened, so the onBackPressed check no longer
            // offers the dialog even if the store launch is left unfinished.
            preferences.sharedPreferences.edit().putBoolean("rated", true).apply();
            final String appPackageName = getPackageName();
            Intent rateIntent = new Intent();
            rateIntent.setAction(Intent.ACTION_VIEW);
            // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in its own task.
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            // With Play services available, the market app can be used
            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS){

                // The market scheme is tried first; if no app handles it,
                // ActivityNotFoundException falls back to the web details page for the same
                // package id.
                try {
                    rateIntent.setData(Uri.parse("market://details?id=" + appPackageName));
                    rateDialog.dismiss();
                    startActivity(rateIntent);
                    finish();
                } catch (ActivityNotFoundException ex2) {
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    rateDialog.dismiss();
                    startActivity(rateIntent);
                    finish();
                }
            }else{
                // With Play services unavailable only the web page is tried, and this activity is
                // not finished on this path.
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                rateDialog.dismiss();
                startActivity(rateIntent);
            }


        }else
        if(v.getId() == R.id.noImgRateLayout){
            rateDialog.dismiss();
            finish();
        }
    }



    @Override
    public void onBackPressed() {
        int appOpened;


        // A first run reads 0 and false. Each exiting back press stores the count plus one: 0 to
        // 1, 1 to 2, 2 to 3 and 3 to 4. The fifth back press then reads 4, which is greater than
        // 3, and gets the dialog.
        if (preferences.sharedPreferences.getInt("app_opened", 0) > 3 && !preferences.sharedPreferences.getBoolean("rated", false)) {

            rateDialogBuilder = new AlertDialog.Builder(this);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.rate_layout, null);

            yesImage = dialogView.findViewById(R.id.yesImgRateLayout);
            noImage = dialogView.findViewById(R.id.noImgRateLayout);

            iconImage = dialogView.findViewById(R.id.iconImgRateLayout);
            ImageView updateImage = dialogView.findViewById(R.id.updateImgRateLayout);

            TextView afterWatchText = dialogView.findViewById(R.id.afterWatchTvRateLayout);


            // Non-cancelable, so outside taps and the back key do not dismiss it, leaving the
            // wired images as the way out.
            rateDialogBuilder.setCancelable(false);

            rateDialogBuilder.setView(dialogView);
            rateDialog = rateDialogBuilder.create();
            // Avoids showing a dialog window on an activity that is already finishing.
            if (!isFinishing()){
                if(!rateDialog.isShowing()){
                    rateDialog.show();

                    // Shakes the yes image sideways with shrinking swings of 25, 15 and 6 pixels,
                    // settling at 0 over 3000 ms.
                    ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(yesImage, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                    translateXAnimator.setDuration(3000);
                    translateXAnimator.start();
                }
            }


            // Each back press that qualifies builds a new dialog view, so these listeners are
            // attached to its fresh images every time.
            yesImage.setOnClickListener(this);
            noImage.setOnClickListener(this);
            iconImage.setOnClickListener(this);

        } else {
            // The counter grows only on back presses that exit, so it stops rising once the dialog
            // starts appearing.
            appOpened = preferences.sharedPreferences.getInt("app_opened", 0) + 1;
            preferences.sharedPreferences.edit().putInt("app_opened", appOpened).apply();
            finish();

        }


    }




    /**
     * Handles results for the 103 and 104 requests made by checkStoragePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, is ignored.
        if (grantResults.length > DEFAULT_INDEX) {


            String permission = permissions[DEFAULT_INDEX];


            // Only the first permission is inspected, since each request asks for a single one.
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {


                    // A grant under any other request code is accepted but opens nothing.
                    if (requestCode == 104 || requestCode == 103) {

                        openScreen(requestCode);


                    }
                } else {

                    // A denial only shows a toast, and the user stays on the home screen.
                    Toast.makeText(
                            this,

                            this.getResources().getString(R.string.permission_denied),
                            Toast.LENGTH_LONG
                    )
                            .show();
                }
            }

        }

    }




}
