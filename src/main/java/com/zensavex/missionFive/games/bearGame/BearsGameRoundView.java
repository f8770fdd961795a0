package com.zensavex.missionFive.games.bearGame;

import android.content.Context;

/**
 * Every bear shown uses the same image.
 */
public class BearsGameRoundView extends BearsBaseGameView {

    public BearsGameRoundView(Context context) {
        super(context);
    }

    @Override
    protected void showActiveBear() {
        getActiveBear().showBear();
    }

    @Override
    protected void nextBear() {
        // nothing to do here; the bear just stays shown for the level's 'secs' seconds
    }

    @Override
    protected boolean isTheCorrectBear(BearView bearClicked) {
        // Visible covers the slide-in and the slide-out, so a tap during either counts as correct.
        return bearClicked.isVisible();
    }
}
