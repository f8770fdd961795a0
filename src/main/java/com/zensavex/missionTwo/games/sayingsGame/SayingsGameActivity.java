/*
 * Runs the sayings-matching game inside the shared game container. onCreate makes this activity
 * the view's container, sends an analytics screen view and loads every saying from
 * GamesV2Sayings.json. It then sets up the round. Each round takes a fixed slice of three sayings
 * and hands it to the view, which resets its buttons, takes the round's items and shows them.
 * gameView is assigned only in getGameView, so onCreate's use of it relies on getGameView having
 * run first.
 */
package com.zensavex.missionTwo.games.sayingsGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItems;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SayingsGameActivity extends GameContainerActivity {

    private static final int SAYINGS_PER_ROUND = 3;

	/**
	 * Kept so the tracker lookup in onCreate can use the activity as its context.
	 */
	private Context context = this;
    private MatchItems matchItems;
    private SayingsGameView gameView;
	private MatchItems roundMatchItems;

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

        gameView.setContainer(this);

        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", "ME_JUEGO_CREA_LOS_REFRANES");
        tracker.send(MapBuilder.createAppView().build());

        loadSayings();
        updateGameViewForCurrentRound();
    }

	private void loadSayings() {
        matchItems = new MatchItems();
        matchItems.loadItems(this, "GamesV2Sayings.json");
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
		// Round n reads indices (n-1)*3 to n*3-1, so round 2 takes items 3, 4 and 5, and the
		// loaded list needs at least currentRound*3 entries.
		for (int i = (currentRound - 1) * SAYINGS_PER_ROUND; i < currentRound * SAYINGS_PER_ROUND; i++) {
			roundMatchItems.addItem(this.matchItems.getMatchItems().get(i));
		}
	}

	
}
