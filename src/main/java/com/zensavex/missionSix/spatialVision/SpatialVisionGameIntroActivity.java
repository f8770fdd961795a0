/*
 * Intro screen whose only customization is naming SpatialVisionGameActivity as the activity to
 * launch for play.
 */
package com.zensavex.missionSix.spatialVision;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SpatialVisionGameIntroActivity extends BaseGameIntroActivity {
    @Override
    protected Class<?> gamePlayActivity() {
        return SpatialVisionGameActivity.class;
    }
}
