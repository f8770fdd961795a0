/*
 * Intro screen that names SpatialVisionGameActivity as the activity to launch for play, through
 * its base class hook.
 */
package com.zensavex.missionTwo.games.spatialVision;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SpatialVisionGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return SpatialVisionGameActivity.class;
	}

	
}
