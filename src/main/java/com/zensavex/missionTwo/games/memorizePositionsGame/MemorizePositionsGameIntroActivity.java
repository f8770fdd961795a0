/*
 * Names MemorizePositionsGameActivity as the game-play activity class for the shared
 * BaseGameIntroActivity flow.
 */
package com.zensavex.missionTwo.games.memorizePositionsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class MemorizePositionsGameIntroActivity extends BaseGameIntroActivity {


    @Override
    protected Class<?> gamePlayActivity() {
        return MemorizePositionsGameActivity.class;
    }

}
