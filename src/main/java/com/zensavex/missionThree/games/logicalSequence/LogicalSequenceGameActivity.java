/*
 * Hosts the logical sequence game. On creation it chooses a rounds file from the saved mission
 * value, loads the rounds, makes itself the game view's container and shows the current round. It
 * reports activity start and stop to Google Analytics through EasyTracker, and sends one screen
 * view whose name depends on the mission. gameView is assigned only in getGameView, so the view
 * exists once that method has run.
 */
package com.zensavex.missionThree.games.logicalSequence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionThree.games.logicalSequence.models.LogicalSequenceRound;
import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

/**
 * Houses the game for logical sequences
 */
public class LogicalSequenceGameActivity extends GameContainerActivity {

    private LogicalSequenceGameView gameView;
    private List<LogicalSequenceRound> sequenceRounds;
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
        if (gameView == null) {
            gameView = new LogicalSequenceGameView(this);
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRounds();
        // gameView is assigned only inside getGameView, so that method must already have run
        // before this point, or this line dereferences null.
        gameView.setContainer(this);
        updateGameViewForCurrentRound();

    }

    @Override
    public void updateGameViewForCurrentRound() {
        gameView.setRound(getCurrentSequenceRound());
        gameView.startRound();
    }

    private void loadRounds() {
        Context appContext = getApplicationContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("Local Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // When no mission is stored the value is the text "null", which matches neither branch
        // below and so loads the V2 file.
        String misionNow = sharedPreferences.getString("Mission Now", "null");
        String jsonToLoad;
        editor.commit();

        // Example: "4" loads the V3 file, "6" loads whatever getMisionSixJson returns, and any
        // other value loads the V2 file. Each branch also tags the screen view with its own name.
        if(misionNow.contentEquals("4")){

            jsonToLoad = "GamesV3LogicalSequence.json";

            Tracker t = EasyTracker.getInstance(context);
            t.set("&cd", "MP_SECUENCIA_LOGICA");
            t.send(MapBuilder.createAppView().build());
        }else if(misionNow.contentEquals("6")){
            Tracker t = EasyTracker.getInstance(context);
            t.set("&cd", "MPR_SECUENCIA_LOGICA");
            t.send(MapBuilder.createAppView().build());

            jsonToLoad = getMisionSixJson();
        }else{
            Tracker t = EasyTracker.getInstance(context);
            t.set("&cd", "MS_SECUENCIA_LOGICA");
            t.send(MapBuilder.createAppView().build());

            jsonToLoad = "GamesV2LogicalSequence.json";
        }

        sequenceRounds = LogicalSequenceRound.loadAvailableRounds(getApplicationContext(), jsonToLoad);

    }

    /**
     * Protected so a subclass can return a different mission-six rounds file.
     */
    protected String getMisionSixJson(){
        return "GamesLogicalSequenceMissionSix.json";
    }

    /**
     * currentRound counts from 1, so round 1 reads index 0. A round number larger than the list,
     * or an empty list after a failed load, throws IndexOutOfBoundsException.
     */
    private LogicalSequenceRound getCurrentSequenceRound() {
        int index = this.currentRound - 1;
        return this.sequenceRounds.get(index);
    }


}
