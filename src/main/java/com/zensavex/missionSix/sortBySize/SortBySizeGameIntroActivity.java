/*
 * Overrides gamePlayActivity of the mission-two BaseGameIntroActivity to return
 * SortBySizeGameActivity as the play class.
 */
package com.zensavex.missionSix.sortBySize;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class SortBySizeGameIntroActivity extends BaseGameIntroActivity {
    @Override
    protected Class<?> gamePlayActivity() {
        return SortBySizeGameActivity.class;
    }
}
