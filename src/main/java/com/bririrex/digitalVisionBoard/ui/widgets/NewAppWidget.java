/*
 * Home-screen widget that draws the saved board image and opens SplashAct when tapped. onUpdate
 * walks every widget id and picks a board number for it: the one already stored under that id, or
 * else the global "current_board_widget", which it then stores under the id. It decodes the image
 * file named in preferences into the widget layout, attaches the click intent and pushes the
 * views. onReceive also handles a custom scheduled-update broadcast by running onUpdate over every
 * instance of this provider.
 */
package com.bririrex.digitalVisionBoard.ui.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.bririrex.digitalVisionBoard.R;
import com.bririrex.digitalVisionBoard.ui.activities.startActivities.SplashAct;

import settings.WidgetPrefs;

import java.io.File;

public class NewAppWidget extends AppWidgetProvider {

    /**
     * Both fields are reassigned on every loop pass, so they only hold values within a single
     * onUpdate call.
     */
    public WidgetPrefs widgetPrefs ;
    public int currentWidgetId ;

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {

            Log.d("intentid1",String.valueOf(appWidgetId));
            Log.d("currentWidgetId2",String.valueOf(appWidgetId));
             widgetPrefs=new WidgetPrefs(context);
            // A stored 0, which is also the default when the key is missing, counts as no board
            // recorded yet. For example, widget 17 with no entry and "current_board_widget" = 3
            // gets 3, which is then saved under "17", so later updates keep 3 even if the global
            // value changes.
            if (widgetPrefs.sharedPreferences.getInt(String.valueOf(appWidgetId),0)==0){
                currentWidgetId = widgetPrefs.sharedPreferences.getInt("current_board_widget",
                        0);
                Log.d("currentWidgetIdV0",String.valueOf(currentWidgetId));

            }else{

                currentWidgetId =widgetPrefs.sharedPreferences.
                        getInt(String.valueOf(appWidgetId),0);
                Log.d("currentWidgetIdV1",String.valueOf(currentWidgetId));

            }
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.board_widget_layout);


            // The image path comes from one shared key, not from currentWidgetId, so every
            // instance shows the same file. decodeFile returns null for an empty or undecodable
            // path, which leaves the image view empty.
            views.setImageViewBitmap(R.id.boardImgBoardWidget ,
                    BitmapFactory.decodeFile(widgetPrefs.sharedPreferences.
                            getString("current_board_uri_widget",""),new BitmapFactory.Options()
                            {
                                {
                                    // Requests full 32-bit colour with alpha for the decoded
                                    // bitmap.
                                    inPreferredConfig = Bitmap.Config.ARGB_8888;

                                }
                            }));

            Log.d("onReceive", String.valueOf(
                    Uri.parse(new File(widgetPrefs.sharedPreferences.
                            getString("current_board_uri_widget","")).
                            toString())));

            // apply() writes the per-widget board number asynchronously, and the next update reads
            // it through the else branch.
            widgetPrefs.sharedPreferences.edit().putInt(String.valueOf(appWidgetId),
                    currentWidgetId).apply();


            //Clickable
            Intent intent = new Intent(context, SplashAct.class);

            // Request code 200 and the same intent are used for every instance, so they share one
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it. FLAG_IMMUTABLE satisfies the
            // mutability flag that newer Android versions require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    200,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            // The whole outer layout is the tap target.
            views.setOnClickPendingIntent(R.id.lnOutBoardWidget, pendingIntent);


            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public final void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("onReceive","onReceive");
        if (intent != null && intent.getAction() != null) {
            // This custom action is not one of the standard widget broadcasts. When it arrives,
            // every instance of this provider is refreshed.
            if (intent.getAction().equals("com.bririrex.digitalVisionBoard.ACTION_SCHEDULED_UPDATE")) {

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                        new ComponentName(context,NewAppWidget.class));

                // These extras are only logged and do not affect the update.
                Log.d("onReceive","onReceive"+intent.getExtras().getString("current_widget"));
                Log.d("onReceive","onReceive"+intent.getExtras().getString("a"));
                Log.d("onReceive","onReceive"+intent.getExtras().toString());
                Log.d("onReceive","onReceive"+intent.toString());

                onUpdate(context,appWidgetManager
                ,appWidgetIds
                        );

            }
        }

        // The base class routes the standard widget broadcasts, such as update, enable and
        // disable, to the callbacks above. The custom action passes through it with no further
        // effect.
        super.onReceive(context, intent);
    }



}
