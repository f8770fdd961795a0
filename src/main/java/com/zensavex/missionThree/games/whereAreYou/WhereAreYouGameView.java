/*
 * Sets up the two columns of the shared match game. A left item shows its MatchItem's start value
 * as a title, and a right item shows the item's end value as an image with its name.
 */
package com.zensavex.missionThree.games.whereAreYou;

import android.content.Context;

import com.zensavex.missionThree.games.findItsPlace.MatchGameItemView;
import com.zensavex.missionThree.games.findItsPlace.MatchGameView;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItem;

public class WhereAreYouGameView extends MatchGameView {

    public WhereAreYouGameView(Context context) {
        super(context);
    }

    @Override
    protected void setUpContentForLeftItemView(MatchGameItemView itemView, MatchItem matchItem) {
        itemView.showTitle(matchItem.getStart());
    }

    @Override
    protected void setUpContentForRightItemView(MatchGameItemView itemView, MatchItem matchItem) {
        itemView.showImageWithName(matchItem.getEnd());
    }
}
