/*
 * Drives a round-based matching game: it loads every item from the file named by the subclass,
 * cuts out three per round and hands them to the board view. The board view reports answers back
 * through the container set in onCreate, and updateGameViewForCurrentRound rebuilds the board each
 * round.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.os.Bundle;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItems;

public abstract class MatchGameActivity extends GameContainerActivity {

    /**
     * Matches the three cards per column in the board layout.
     */
    private static final int ITEMS_PER_ROUND = 3;
    private MatchItems matchItems;
    private MatchItems roundMatchItems;

    protected MatchGameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // gameView must already be non-null once super.onCreate returns, or this throws; the
        // container link is what lets the view report answers and request the next round.
        gameView.setContainer(this);

        loadItems();
        updateGameViewForCurrentRound();
    }

    private void loadItems() {
        matchItems = new MatchItems();
        matchItems.loadItems(this, getItemsFileName());
    }

    @Override
    public void updateGameViewForCurrentRound() {
        // Items must be chosen before setUpSayings copies them, and setUpSayings must run before
        // showItems, which reads the shuffled copies.
        setItemsForCurrentRound();
        gameView.initGameBoard();
        gameView.setUpSayings(roundMatchItems);
        gameView.showItems();
    }

    private void setItemsForCurrentRound() {
        roundMatchItems = new MatchItems();
        // currentRound counts from 1: round 1 takes indices 0 to 2, round 2 takes 3 to 5. The
        // loaded list must hold at least currentRound * 3 items or get throws
        // IndexOutOfBoundsException.
        for(int i=((currentRound-1)*ITEMS_PER_ROUND); i<(currentRound*ITEMS_PER_ROUND); i++) {
            roundMatchItems.addItem(matchItems.getMatchItems().get(i));
        }
    }

    protected abstract String getItemsFileName();
}
