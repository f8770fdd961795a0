/*
 * Runs the sayings game. onCreate loads all sayings once from GamesV3Sayings.json, and each round
 * passes the next SAYINGS_PER_ROUND of them to SayingsGameView. The view resets its buttons,
 * shuffles the sayings and shows them, then reports answers and round ends back through its
 * container.
 */
package com.zensavex.missionFour.games.sayingsGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionFour.games.sayingsGame.model.MatchItems;
import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SayingsGameActivity extends GameContainerActivity {
	
	private static final int SAYINGS_PER_ROUND = 3;

	private MatchItems matchItems;
	private SayingsGameView gameView;
	private MatchItems roundMatchItems;
	private Context context;
	
	public SayingsGameActivity() {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gameView is assigned only in getGameView, so that call must already have happened when
		// this line runs.
		gameView.setContainer(this);
		Tracker tracker = EasyTracker.getInstance(context);
    	// Sets the Analytics screen name before the app-view hit is sent, so the hit is recorded
    	// under it.
    	tracker.set("&cd", "MP_JUEGO_REFRANES");
		tracker.send(MapBuilder.createAppView().build());
		loadSayings();
		updateGameViewForCurrentRound();
	}

	private void loadSayings() {
		matchItems = new MatchItems();
		matchItems.loadItems(this, "GamesV3Sayings.json");
	}

	@Override
	public View getGameView() {
		if (gameView == null) {
			gameView = new SayingsGameView(this);
		}
		return gameView;
	}

	@Override
	public void updateGameViewForCurrentRound() {
		setUpSayingsForCurrentRound();
		gameView.initGameBoard();
		gameView.setUpSayings(roundMatchItems);
		gameView.showSayings();
	}

	private void setUpSayingsForCurrentRound() {
		roundMatchItems = new MatchItems();
		// Round n reads items (n-1)*3 to n*3-1; for example, round 2 reads indices 3, 4 and 5. The
		// JSON must therefore hold three items for every round played.
		for (int i = (currentRound - 1) * SAYINGS_PER_ROUND; i < (currentRound * SAYINGS_PER_ROUND); i++) {
			roundMatchItems.addItem(matchItems.getMatchItems().get(i));
		}
	}
}
