/*
 * Points the shared intro screen at SortBySizeGameActivity as the game to launch.
 */
package com.zensavex.missionFive.games.sortBySize;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SortBySizeGameIntroActivity extends BaseGameIntroActivity {

    @Override
    protected Class<?> gamePlayActivity() {

        return SortBySizeGameActivity.class;
    }
}
