/*
 * Supplies the shared game intro screen base with the memorize-positions gameplay activity class
 * as its play target.
 */
package com.zensavex.missionFive.games.memorizePositionsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class MemorizePositionsGameIntroActivity extends BaseGameIntroActivity{
	@Override protected Class<?> gamePlayActivity() {
		return MemorizePositionsGameActivity.class;
	}
}
