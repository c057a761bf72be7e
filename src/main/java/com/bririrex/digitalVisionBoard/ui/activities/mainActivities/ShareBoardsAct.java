/*
 * Screen that only inflates the share_boards_act layout in onCreate, holding no state and wiring
 * no listeners.
 */
package com.bririrex.digitalVisionBoard.ui.activities.mainActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bririrex.digitalVisionBoard.R;

public final class ShareBoardsAct extends AppCompatActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_boards_act);




    }


}
