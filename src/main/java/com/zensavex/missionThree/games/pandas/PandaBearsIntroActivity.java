/*
 * Intro screen for the panda game; it names PandaBearsGameActivity as the activity started for
 * play.
 */
package com.zensavex.missionThree.games.pandas;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class PandaBearsIntroActivity extends BaseGameIntroActivity {
    @Override
    protected Class<?> gamePlayActivity() {
        return PandaBearsGameActivity.class;
    }
}
