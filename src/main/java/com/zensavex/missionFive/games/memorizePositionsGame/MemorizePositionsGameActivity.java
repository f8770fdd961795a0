/*
 * Puts the memorize-positions board inside the shared game container and reports the screen to
 * Google Analytics. getGameView builds the view once and caches it. onCreate links the view back
 * to this activity, names the screen and draws the first board. updateGameViewForCurrentRound
 * redraws the board from the level that matches currentRound.
 */
package com.zensavex.missionFive.games.memorizePositionsGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Memorize positions game screen. Each round shows level_items cells to remember.
 */
public class MemorizePositionsGameActivity extends GameContainerActivity {

    private Context context = this;
    private MemorizePositionsGameView gameView;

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
            gameView = new MemorizePositionsGameView(this);
        }
        return this.gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameView is only ever set in getGameView, so this line needs super.onCreate to have
        // asked for the view already.
        this.gameView.setContainer(this);

        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", "MC_JUEGO_MEMORIZA_LAS_POSICIONES");
        tracker.send(MapBuilder.createAppView().build());

        updateGameViewForCurrentRound();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        // currentRound counts from 1, so round 1 reads level index 0, and currentRound must stay
        // between 1 and the level count.
        gameView.initGameBoardWithGuessingSpots(game.getLevels().get(currentRound - 1).getItems());
    }
}
