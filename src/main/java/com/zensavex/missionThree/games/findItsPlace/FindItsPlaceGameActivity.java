/*
 * Runs the find-its-place matching game on the shared match-game flow, supplying its own item file
 * and board view and reporting screens to Google Analytics. onStart and onStop bracket the
 * activity for the tracker. getGameView first sends a screen view whose name depends on the stored
 * current mission, then returns the board view, creating it only once.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class FindItsPlaceGameActivity extends MatchGameActivity {

    private Context context = this;



    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so the tracker sees when this screen is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }




    @Override
    public View getGameView() {

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Local Preferences" , getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor my_Editor = preferences.edit();
        // A missing key yields the string "null", which is not "6", so it takes the else branch
        // below.
        String mision = preferences.getString("Mission Now", "null");
        my_Editor.commit();

        // Only the stored mission value "6" selects the first screen name; any other value sends
        // the second. Both branches set the tracker's screen-name field before sending an app
        // view.
        if(mision.contentEquals("6")) {
            Tracker easyTracker = EasyTracker.getInstance(context);
            easyTracker.set("&cd", "MPR_SECUENCIA_LOGICA");
            easyTracker.send(MapBuilder.createAppView().build());
        }
        else{
            Tracker easyTracker = EasyTracker.getInstance(context);
            easyTracker.set("&cd", "MS_JUEGO_ENCUENTRA_SU_LUGAR");
            easyTracker.send(MapBuilder.createAppView().build());

        }


        // The view is built once and reused, but every call still sends a screen view.
        if (gameView == null) {
            gameView = new FindItsPlaceGameView(this);
        }
        return gameView;
    }

    @Override
    protected String getItemsFileName() {
        // Item list read by MatchGameActivity.loadItems; it must hold three items for each round
        // that is played.
        return "GamesV2FindPlace.json";
    }
}
