/*
 * Intro screen that names FindItsPlaceGameActivity as the activity to open when play begins.
 */
package com.zensavex.missionThree.games.findItsPlace;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class FindItsPlaceIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return FindItsPlaceGameActivity.class;
    }
}
