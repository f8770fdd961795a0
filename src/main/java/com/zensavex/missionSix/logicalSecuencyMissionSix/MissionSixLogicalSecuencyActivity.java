/*
 * Reuses LogicalSequenceGameActivity, overriding getMisionSixJson so that hook returns the file
 * name GamesV2LogicalSequence.json.
 */
package com.zensavex.missionSix.logicalSecuencyMissionSix;

import com.zensavex.missionThree.games.logicalSequence.LogicalSequenceGameActivity;

public class MissionSixLogicalSecuencyActivity extends LogicalSequenceGameActivity {

    @Override
    protected String getMisionSixJson() {
        return "GamesV2LogicalSequence.json";
    }
}
