/*
 * Intro screen for the where-are-you game; it names WhereAreYouGameActivity as the activity
 * started for play.
 */
package com.zensavex.missionThree.games.whereAreYou;

import com.zensavex.missionTwo.games.common.BaseGameIntroActivity;

public class WhereAreYouIntroActivity extends BaseGameIntroActivity {
    @Override
    protected Class<?> gamePlayActivity() {
        return WhereAreYouGameActivity.class;
    }
}
