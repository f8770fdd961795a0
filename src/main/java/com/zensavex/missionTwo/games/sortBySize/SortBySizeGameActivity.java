/*
 * Hosts the sort-by-size game view inside the shared game container and reports its screen to
 * analytics between start and stop. The view is created lazily in getGameView. onCreate then wires
 * the view to this activity as its container, sends a screen-view hit, and pushes the current game
 * and round into the view to build and start it.
 */
package com.zensavex.missionTwo.games.sortBySize;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SortBySizeGameActivity extends GameContainerActivity {

	private Context context = this;
	private SortBySizeGameView gameView;
	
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
			// The application context is used for the view, and the same instance is returned on
			// every later call.
			gameView = new SortBySizeGameView(getApplicationContext());
		}
		return this.gameView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gameView is only assigned in getGameView, so that method must have run during
		// super.onCreate before this line.
		this.gameView.setContainer(this);
		

        Tracker tracker = EasyTracker.getInstance(context);
		// The screen name is set on the tracker first, so the app-view hit sent next carries it.
		tracker.set("&cd", "ME_JUEGO_ORDENA_POR_TAMAÑO");
        tracker.send(MapBuilder.createAppView().build());
        
		updateGameViewForCurrentRound();
	}
	
	@Override
	public void updateGameViewForCurrentRound() {
		// The game must be set before the round, because setRound builds the grid from the game's
		// levels. startRound then clears any picks.
		gameView.setGame(this.game);
		gameView.setRound(this.currentRound);
		gameView.startRound();
	}
}
