/*
 * Intro screen for the bear game, naming BearsGameActivity as the activity used for play.
 */
package com.zensavex.missionFive.games.bearGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class BearGameIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return BearsGameActivity.class;
    }
}
