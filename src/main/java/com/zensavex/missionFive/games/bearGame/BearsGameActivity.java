/*
 * Hosts one bear game view and feeds it the current round's level. getGameView creates the view
 * once and returns the same instance after that; onCreate links it to this activity as container,
 * sends a screen view to analytics and starts the first round, and updateGameViewForCurrentRound
 * sets the level and starts each round.
 */
package com.zensavex.missionFive.games.bearGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.model.Level;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Game activity containing a view for a round of the bear game
 *
 */
public class BearsGameActivity extends GameContainerActivity {

	private Context context = this;
    private BearsGameRoundView gameView;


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

		if (gameView == null )
			gameView = new BearsGameRoundView(getApplicationContext());

		return gameView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameView.setContainer(this);
        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd","MC_JUEGO_ATRAPA_EL_OSO");
        tracker.send(MapBuilder.createAppView().build());
        updateGameViewForCurrentRound();
	}

    @Override
    public void updateGameViewForCurrentRound() {
        // The level must be set first, since startRound reads it and the grid it builds.
        gameView.setLevel(getCurrentLevel());
        gameView.startRound();
    }

    private Level getCurrentLevel() {
        // currentRound counts from 1, e.g. round 1 reads levels index 0.
        int roundIndex = currentRound - 1;
        return game.getLevels().get(roundIndex);
    }
}
