/*
 * Intro screen for the logical sequence game; its one override names LogicalSequenceGameActivity
 * as the activity to play.
 */
package com.zensavex.missionThree.games.logicalSequence;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class LogicalSequenceIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {
        return LogicalSequenceGameActivity.class;
    }
}
