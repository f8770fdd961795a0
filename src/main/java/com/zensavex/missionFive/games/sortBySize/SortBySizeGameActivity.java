/*
 * Hosts the sort-by-size game inside the shared game container, creates its view lazily and
 * reports the screen to analytics. Each round is pushed into the view by setting the game, then
 * the round, then starting it.
 */
package com.zensavex.missionFive.games.sortBySize;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SortBySizeGameActivity extends GameContainerActivity {

    private SortBySizeGameView gameView;

    /**
     * Refers to the activity itself, used to fetch the tracker.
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
        if(gameView == null) {
            // Built on the application context and reused on later calls.
            gameView = new SortBySizeGameView(getApplicationContext());
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // gameView is only assigned in getGameView, so it must have been called by this point.
        gameView.setContainer(this);

        // Get tracker.
        Tracker t = EasyTracker.getInstance(context);

        // Screen name is set before the app-view hit so the hit carries it.
        t.set("&cd", "MC_JUEGO_ORDENA_POR_TAMAÑO");
        t.send(MapBuilder.createAppView().build());

        updateGameViewForCurrentRound();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        // The game must be set first: setRound rebuilds the grid and reads the item count from the
        // game.
        gameView.setGame(this.game);
        gameView.setRound(this.currentRound);
        gameView.startRound();
    }

}
