/*
 * Overrides gamePlayActivity of the mission-five BaseGameIntroActivity to return
 * MissionSixLogicalSecuencyActivity as the play activity class.
 */
package com.zensavex.missionSix.logicalSecuencyMissionSix;

import com.zensavex.missionFive.games.common.BaseGameIntroActivity;

public class MissionSixLogicalSequenceIntroActivity extends BaseGameIntroActivity{
    @Override
    protected Class<?> gamePlayActivity() {
        return MissionSixLogicalSecuencyActivity.class;
    }
}
