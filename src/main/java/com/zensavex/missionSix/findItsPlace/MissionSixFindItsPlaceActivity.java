/*
 * Reuses FindItsPlaceGameActivity unchanged except that getItemsFileName returns
 * GamesV2FindPlaceMissionSix.json.
 */
package com.zensavex.missionSix.findItsPlace;

import com.zensavex.missionThree.games.findItsPlace.FindItsPlaceGameActivity;

public class MissionSixFindItsPlaceActivity extends FindItsPlaceGameActivity {
    @Override
    protected String getItemsFileName() {
        return "GamesV2FindPlaceMissionSix.json";
    }
}
