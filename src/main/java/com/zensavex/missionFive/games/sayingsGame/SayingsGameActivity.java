/*
 * Hosts the sayings matching game. It loads every saying from a JSON asset once, and each round
 * hands a block of three of them to SayingsGameView to shuffle and display. It also reports the
 * screen view to Google Analytics and starts and stops the tracker along with the activity.
 */
package com.zensavex.missionFive.games.sayingsGame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionFive.games.sayingsGame.model.MatchItems;
import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SayingsGameActivity extends GameContainerActivity {

    private static final int SAYINGS_PER_ROUND = 3;
    private SayingsGameView gameView;
    private MatchItems matchItems;
    private MatchItems roundMatchItems;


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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gameView must already have been created through getGameView, or this call throws
        // NullPointerException.
        gameView.setContainer(this);

        Tracker tracker = EasyTracker.getInstance(context);

        // Set the screen name property.
        tracker.set("&cd", "MC_JUEGO_REFRANES");

        // Send a screen view.
        tracker.send(MapBuilder
                .createAppView()
                .build()
        );

        // The sayings must be loaded before the first round is built, because
        // setUpSayingsForCurrentRound indexes into them.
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
        // The board is reset before the new sayings are set and shown, which clears the last
        // round's selection, match count and button looks.
        gameView.initGameBoard();
        gameView.setUpSayings(this.roundMatchItems);
        gameView.showSayings();
    }

    private void setUpSayingsForCurrentRound() {
        this.roundMatchItems = new MatchItems();

        // With currentRound at 2, this reads indices 3, 4 and 5. If the file holds fewer than
        // currentRound*3 sayings, get throws IndexOutOfBoundsException.
        for (int i=(currentRound - 1) * SAYINGS_PER_ROUND; i<currentRound * SAYINGS_PER_ROUND; i++) {
            this.roundMatchItems.addItem(this.matchItems.getMatchItems().get(i));
        }
    }
}
