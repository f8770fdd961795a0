/*
 * Shows the pairs view within the shared game container and sends a screen view to Google
 * Analytics. getGameView creates the view lazily. onCreate binds it to this activity, gives it the
 * game and deals round one, and updateGameViewForCurrentRound deals later boards from the level's
 * rows and columns.
 */
package com.zensavex.missionFour.games.pairsGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.model.Level;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Pairs game screen. Each round deals a board of level_rows by level_cols cards.
 */
public class PairsGameActivity extends GameContainerActivity {

	private Context context = this;
	private PairsGameView gameView;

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
			gameView = new PairsGameView(this);
		}
		return this.gameView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.gameView.setContainer(this);
		// setGame comes before the first deal, and gameView must already exist from
		// super.onCreate's call to getGameView.
		this.gameView.setGame(this.game);

		Tracker tracker = EasyTracker.getInstance(context);
		tracker.set("&cd", "MP_JUEGO_PAREJAS");
		tracker.send(MapBuilder.createAppView().build());

		updateGameViewForCurrentRound();
	}

	@Override
	public void updateGameViewForCurrentRound() {
		Level level = game.getLevels().get(currentRound - 1);
		gameView.initGameBoardForCurrentRound(level.getRows(), level.getCols());
	}
}
