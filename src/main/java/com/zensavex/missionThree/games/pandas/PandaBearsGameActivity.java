/*
 * Hosts the panda-catching game inside the shared game container. It lazily builds one
 * PandaBearsGameView, links it back to this activity and reports the screen to analytics. For each
 * round it hands the view the level picked by the inherited round counter, then starts the round.
 */
package com.zensavex.missionThree.games.pandas;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.model.Level;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class PandaBearsGameActivity extends GameContainerActivity {

    private PandaBearsGameView gameView;
    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so EasyTracker sees the span in which this activity
        // is visible.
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
            // Built once with the application context; later calls return the same view.
            gameView = new PandaBearsGameView(getApplicationContext());
        }
        return gameView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView.setContainer(this);
        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", "MS_JUEGO_ATRAPA_EL_OSO_PANDA");
        tracker.send(MapBuilder.createAppView().build());
        updateGameViewForCurrentRound();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        gameView.setLevel(getCurrentLevel());
        gameView.startRound();
    }

    private Level getCurrentLevel() {
        // Rounds count from 1, so round 1 reads level index 0.
        int roundIndex = currentRound - 1;
        return game.getLevels().get(roundIndex);
    }
}
