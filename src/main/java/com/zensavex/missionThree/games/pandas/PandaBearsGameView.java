/*
 * Drives the shared bear game with panda rules. Each level gets a fresh shuffled
 * PandaBearsGameLogic, and the logic decides whether the active bear is drawn as a panda. A tap
 * counts as correct only when the tapped bear view shows a panda.
 */
package com.zensavex.missionThree.games.pandas;

import android.content.Context;

import com.zensavex.missionFive.games.bearGame.BearView;
import com.zensavex.missionFive.games.bearGame.BearsBaseGameView;
import com.zensavex.model.Level;

public class PandaBearsGameView extends BearsBaseGameView {

    private PandaBearsGameLogic gameLogic;

    public PandaBearsGameView(Context context) {
        super(context);
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        gameLogic = new PandaBearsGameLogic(level.getTotalBears(), level.getPandas());
    }

    @Override
    protected void showActiveBear() {
        if (gameLogic.isPanda()) {
            getActiveBear().showPandaBear();
        } else {
            getActiveBear().showRandomBear();
        }
    }

    @Override
    protected void nextBear() {
        // Advances the shared cursor so the next showActiveBear reads the next flag.
        gameLogic.nextBear();
    }

    @Override
    protected boolean isTheCorrectBear(BearView bear) {
        return bear.isPanda();
    }
}
