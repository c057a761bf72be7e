/*
 * Shows the splash layout and, half a second after creation, runs a SplashLauncher built from this
 * activity on the main thread.
 */
package com.bririrex.digitalVisionBoard.ui.activities.startActivities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bririrex.digitalVisionBoard.R;

import splash.SplashLauncher;

public class SplashAct  extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_act);
        ImageView img= findViewById(R.id.imgSplashAct);


        SplashLauncher r=new SplashLauncher(SplashAct.this);

        // A Handler made with no arguments is bound to the Looper of the thread creating it, which
        // here is the UI thread, so the launcher runs there after the 500 ms delay.
        Handler handler=new Handler();
        handler.postDelayed(r,500);




    }


}
