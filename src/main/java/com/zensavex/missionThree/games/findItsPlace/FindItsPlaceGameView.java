/*
 * Fills the match board with images only: each left card shows its item's start image and each
 * right card its end image, so the player pairs pictures that share an item id.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.content.Context;

import com.zensavex.missionTwo.games.sayingsGame.model.MatchItem;

public class FindItsPlaceGameView extends MatchGameView {

    public FindItsPlaceGameView(Context context) {
        super(context);
    }

    @Override
    protected void setUpContentForLeftItemView(MatchGameItemView itemView, MatchItem matchItem) {
        itemView.showImageWithName(matchItem.getStart());
    }

    @Override
    protected void setUpContentForRightItemView(MatchGameItemView itemView, MatchItem matchItem) {
        itemView.showImageWithName(matchItem.getEnd());
    }
}
