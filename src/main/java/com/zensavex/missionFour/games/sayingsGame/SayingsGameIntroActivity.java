/*
 * Supplies SayingsGameActivity as the class BaseGameIntroActivity asks for to start play.
 */
package com.zensavex.missionFour.games.sayingsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SayingsGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return SayingsGameActivity.class;
	}
}
