/*
 * Supplies SortBySizeGameActivity as the play activity to the shared intro screen.
 */
package com.zensavex.missionTwo.games.sortBySize;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SortBySizeGameIntroActivity extends BaseGameIntroActivity {

	@Override
	protected Class<?> gamePlayActivity() {
		return SortBySizeGameActivity.class;
	}
}
