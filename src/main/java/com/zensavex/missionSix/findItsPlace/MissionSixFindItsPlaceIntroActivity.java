/*
 * Overrides the BaseGameIntroActivity hook gamePlayActivity so it returns
 * MissionSixFindItsPlaceActivity as the play activity class.
 */
package com.zensavex.missionSix.findItsPlace;

import com.zensavex.missionSix.common.BaseGameIntroActivity;

public class MissionSixFindItsPlaceIntroActivity extends BaseGameIntroActivity {
    @Override
    protected Class<?> gamePlayActivity() {
        return MissionSixFindItsPlaceActivity.class;
    }
}
