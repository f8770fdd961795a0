/*
 * Hosts the castle tower game inside the shared game container. getGameView lazily creates a
 * single CastleGameView. onCreate hands the view this container for its callbacks, loads the
 * current round's level into it and sends an analytics screen name. The name depends on which
 * mission last stored its id in shared preferences. updateGameViewForCurrentRound is also the hook
 * the container uses to advance rounds.
 */
package com.zensavex.missionThree.games.castle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.model.Level;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class CastleGameActivity extends GameContainerActivity {

    private CastleGameView gameView;

    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public View getGameView() {
        // The view is created once and then reused, so every round draws into the same instance.
        if (gameView == null) {
            gameView = new CastleGameView(getApplicationContext());
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameView is assigned only in getGameView, so this line expects that method to have run
        // during super.onCreate.
        gameView.setContainer(this);
        updateGameViewForCurrentRound();


        SharedPreferences sp_mision = getApplicationContext().getSharedPreferences("Local Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp_mision.edit();
        // The default "null" is a literal string; when no mission was stored, neither branch below
        // matches and no screen is reported.
        String mision = sp_mision.getString("Mission Now", "null");

        ed.commit();

        // "3" is written by the mission-three home screen. "6" selects the second screen name for
        // the same game.
        if(mision.contentEquals("3")){
            Tracker easyTracker = EasyTracker.getInstance(context);
            easyTracker.set("&cd", "MS_JUEGO_CASTILLOS");
            easyTracker.send(MapBuilder
                            .createAppView()
                            .build()
            );
        }else if(mision.contentEquals("6")){
            Tracker easyTracker = EasyTracker.getInstance(context);
            easyTracker.set("&cd", "MPR_JUEGO_CASTILLOS");
            easyTracker.send(MapBuilder
                            .createAppView()
                            .build()
            );
        }
    }

    @Override
    public void updateGameViewForCurrentRound() {
        // The level must be set before startRound, because startRound reads the piece count that
        // setLevel stores.
        gameView.setLevel(getCurrentLevel());
        gameView.startRound();
    }

    private Level getCurrentLevel() {

        // currentRound starts at 1, so round 1 reads level index 0 and round 3 reads index 2.
        int roundIndex = currentRound-1; //Restamos uno porque el índice empieza desde 0
        return game.getLevels().get(roundIndex);
    }
}
