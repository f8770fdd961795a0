/*
 * Intro screen for the position-memory game; it supplies MemorizePositionsGameActivity through the
 * gamePlayActivity hook of the base intro screen.
 */
package com.zensavex.missionFour.games.memoricePositionsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class MemorizePositionsGameIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return MemorizePositionsGameActivity.class;
    }
}
