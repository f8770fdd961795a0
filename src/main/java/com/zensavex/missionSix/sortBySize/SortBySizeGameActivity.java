/*
 * Hosts the sort-by-size game in a lazily created SortBySizeGameView. onCreate links the view back
 * to this activity as its container and records a Google Analytics screen view, and each round
 * update hands the game and current round to the view before starting it.
 */
package com.zensavex.missionSix.sortBySize;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SortBySizeGameActivity extends GameContainerActivity {
    private Context context;
    private SortBySizeGameView gameView;

    public SortBySizeGameActivity() {
        this.context = this;
    }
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
            gameView = new SortBySizeGameView(getApplicationContext());
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameView is assigned only in getGameView, so that method must have run by this point or
        // this call throws NullPointerException.
        gameView.setContainer(this);

        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", "MPR_JUEGO_ORDENA_POR_TAMA\u00d1O");
        tracker.send(MapBuilder.createAppView().build());

        updateGameViewForCurrentRound();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        // The game must be set first, because setRound rebuilds the grid and reads the item count
        // from the game's levels.
        gameView.setGame(game);
        gameView.setRound(currentRound);

        gameView.startRound();
    }
}
