/*
 * Tells the shared game intro screen which activity plays the pairs game.
 */
package com.zensavex.missionTwo.games.pairsGame;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class PairsGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return PairsGameActivity.class;
	}
}
