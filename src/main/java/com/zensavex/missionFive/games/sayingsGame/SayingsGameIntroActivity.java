/*
 * Intro screen for the sayings game, giving the base intro SayingsGameActivity as its play screen.
 */
package com.zensavex.missionFive.games.sayingsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SayingsGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return SayingsGameActivity.class;
	}
}
