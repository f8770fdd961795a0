/*
 * Intro screen for the castle game, which tells the shared intro base to launch
 * CastleGameActivity.
 */
package com.zensavex.missionThree.games.castle;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class CastleIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return CastleGameActivity.class;
	}

}
