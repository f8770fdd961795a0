/*
 * Fills the two columns of the shared matching board for this game: each left cell shows a
 * MatchItem's start value as a title, and each right cell shows its end value as an image with a
 * name.
 */
package com.zensavex.missionFour.games.whereAreYou;

import android.content.Context;

import com.zensavex.missionThree.games.findItsPlace.MatchGameItemView;
import com.zensavex.missionThree.games.findItsPlace.MatchGameView;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItem;

public class WhereAreYouGameView extends MatchGameView {

    public WhereAreYouGameView(Context context) {
        super(context);
    }

    @Override
    protected void setUpContentForLeftItemView(MatchGameItemView matchItemView, MatchItem matchItem) {
        matchItemView.showTitle(matchItem.getStart());
    }

    @Override
    protected void setUpContentForRightItemView(MatchGameItemView matchItemView, MatchItem matchItem) {
        matchItemView.showImageWithName(matchItem.getEnd());
    }

}
