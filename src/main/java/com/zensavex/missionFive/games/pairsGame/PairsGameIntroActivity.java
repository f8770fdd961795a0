/*
 * Intro screen for the pairs game, giving the base intro PairsGameActivity as its play screen.
 */
package com.zensavex.missionFive.games.pairsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class PairsGameIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return PairsGameActivity.class;
    }
}
