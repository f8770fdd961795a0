/*
 * Tells the shared game intro screen which activity plays the lantern game.
 */
package com.zensavex.missionThree.games.lightLanterns;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class LightLanternsIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return LightLanternsGameActivity.class;
    }
}
