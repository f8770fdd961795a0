/*
 * Sets up a spatial vision game screen: it picks a rounds file from the user's stored mission,
 * reports a screen view to Google Analytics and hands the current round to a
 * SpatialVisionGameRoundView. The view is created lazily in getGameView and must exist before
 * onCreate binds this activity to it as its container. Each call to updateGameViewForCurrentRound
 * reads the inherited currentRound counter, which counts from 1, and restarts the view with that
 * round's data.
 */
package com.zensavex.missionSix.spatialVision;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionSix.spatialVision.models.SpatialVisionRound;
import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

public class SpatialVisionGameActivity extends GameContainerActivity{
    /**
     * Assigned only in getGameView; stays null until that method runs.
     */
    private SpatialVisionGameRoundView gameView;
    private List<SpatialVisionRound> visionRounds;
    /**
     * The activity itself, used below for preferences and the tracker.
     */
    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public View getGameView() {
        if (gameView == null){
            // Built with the application context rather than the activity.
            gameView = new SpatialVisionGameRoundView(getApplicationContext());
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRounds();
        // gameView is assigned only in getGameView, so that method must already have run by this
        // point; otherwise this line throws a NullPointerException.
        gameView.setContainer(this);
        updateGameViewForCurrentRound();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        gameView.setRound(getCurrentVisionRound());
        gameView.startRound();
    }

    private void loadRounds() {
        // obtengo la misión actual del usuario
        SharedPreferences prefs = context.getSharedPreferences("Local Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // If "Mission Now" was never stored, the fallback "null" string matches none of the
        // numbered branches and the last else branch is used.
        String missionNow = prefs.getString("Mission Now", "null");
        editor.commit();

        // segun la misión... recupero las preguntas-respuestas respectivas
        String fileName;
        // Mission "4" loads the V3 file. Mission "5" and any unmatched value both load
        // GamesV2SpatialVision.json but are reported under different screen names.
        if(missionNow.equalsIgnoreCase("4")){
            fileName = "GamesV3SpatialVision.json";
            // enviar datos a analitycs
            Tracker tracker = EasyTracker.getInstance(context);
            // Setting "&cd" names the screen, so the app view hit sent next is recorded under that
            // name.
            tracker.set("&cd", "MP_VISION_ESPACIAL");
            tracker.send(MapBuilder.createAppView().build());
        } else if (missionNow.equalsIgnoreCase("5")){
            fileName = "GamesV2SpatialVision.json";
            // enviar datos a analitycs
            Tracker tracker = EasyTracker.getInstance(context);
            tracker.set("&cd", "MC_VISION_ESPACIAL");
            tracker.send(MapBuilder.createAppView().build());
        } else if (missionNow.equalsIgnoreCase("6")){
            fileName = "GamesV2MissionSixSpatialVision.json";
            // enviar datos a analitycs
            Tracker tracker = EasyTracker.getInstance(context);
            tracker.set("&cd", "MPR_VISION_ESPACIAL");
            tracker.send(MapBuilder.createAppView().build());
        } else{
            fileName = "GamesV2SpatialVision.json"; //TODO es el juego de la pre?
            // enviar datos a analitycs
            Tracker tracker = EasyTracker.getInstance(context);
            tracker.set("&cd", "ME_VISION_ESPACIAL");
            tracker.send(MapBuilder.createAppView().build());
        }

        // Replaces any list loaded before; getCurrentVisionRound reads from this field.
        visionRounds = SpatialVisionRound.loadAvailableRounds(getApplicationContext(), fileName);
    }

    private SpatialVisionRound getCurrentVisionRound() {
        // currentRound counts from 1, so round 1 maps to index 0. A value above the list size
        // throws IndexOutOfBoundsException.
        int roundIndex = this.currentRound - 1;
        return visionRounds.get(roundIndex);
    }
}
