/*
 * Supplies PairsGameActivity as the class BaseGameIntroActivity asks for to start play.
 */
package com.zensavex.missionFour.games.pairsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class PairsGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return PairsGameActivity.class;
	}
}
