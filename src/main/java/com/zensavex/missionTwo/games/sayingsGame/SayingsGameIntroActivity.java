/*
 * Tells the shared game intro screen which activity plays the sayings game.
 */
package com.zensavex.missionTwo.games.sayingsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SayingsGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return SayingsGameActivity.class;
	}

	
}
