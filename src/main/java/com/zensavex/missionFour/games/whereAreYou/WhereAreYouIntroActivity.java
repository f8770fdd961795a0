/*
 * Tells the inherited intro screen which activity class is this game's play screen.
 */
package com.zensavex.missionFour.games.whereAreYou;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class WhereAreYouIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return WhereAreYouGameActivity.class;
    }
}
