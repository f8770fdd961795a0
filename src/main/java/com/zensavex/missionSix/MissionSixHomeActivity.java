/*
 * Home screen for mission 6. onCreate sends an analytics screen view, wires the shared buttons,
 * loads the mission's data, builds its views and then shows a one-time end-of-mission alert.
 * Picking a game takes the Game at that list position and opens the intro activity mapped to the
 * game's id. Before that it saves the current mission and passes the Game and mission id as
 * extras. onStart and onStop report the screen's visible period to EasyTracker.
 */
package com.zensavex.missionSix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zensavex.R;
import com.zensavex.missionBase.MissionBaseHomeActivity;
import com.zensavex.missionSix.common.BaseGameIntroActivity;
import com.zensavex.missionSix.findItsPlace.MissionSixFindItsPlaceIntroActivity;
import com.zensavex.missionSix.logicalSecuencyMissionSix.MissionSixLogicalSequenceIntroActivity;
import com.zensavex.missionSix.sortBySize.SortBySizeGameIntroActivity;
import com.zensavex.missionThree.games.castle.CastleIntroActivity;
import com.zensavex.missionThree.games.logicalSequence.LogicalSequenceIntroActivity;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGameIntroActivity;
import com.zensavex.model.Game;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class MissionSixHomeActivity extends MissionBaseHomeActivity {

    /**
     * Passed to loadMissionDataForMissionId; the string "6" saved in launchGameIntroActivity
     * matches it.
     */
    private final static int ID_MISSION = 6;

    // games Ids for mission six
    private final static int GAME_FIND = 0;
    /**
     * These values are compared with Game.getId(), not with the tapped position, so the mission
     * data decides which game opens; an id outside 0 to 5 reaches the default branch and nothing
     * opens.
     */
    private final static int GAME_SPACIAL = 1;
    private final static int GAME_CASTLE = 2;
    private final static int GAME_LOGIC = 3;
    private final static int GAME_ORDER = 4;
    private final static int GAME_SECUENCY = 5;

    private Context context=this;

    @Override
    protected void onStart()
    {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enviamos tracking con la mision
        Tracker easyTracker = EasyTracker.getInstance(context);
        // The "&cd" field is the screen name; set on the tracker, it also applies to later hits
        // sent from it.
        easyTracker.set("&cd", "MISION_PRACTIQUEMOS");
        easyTracker.send(MapBuilder.createAppView().build());

        // Setup Common View
        setUpCommonBtnListeners();

        // Load mission in question and setup content using it
        mission = loadMissionDataForMissionId(ID_MISSION);
        initViews();

        // Show ending mission six alert
        SharedPreferences aPreferences = getSharedPreferences("Ajustes Locales", MODE_PRIVATE);
        // Defaults to true, so the alert appears on the first visit and not again once the flag
        // below is written false.
        boolean isTimeToShowMissionEndingAlert = aPreferences.getBoolean("ShowMission6EndingAlert", true);

        if (isTimeToShowMissionEndingAlert) {

            String message = getResources().getString(R.string.mission_six_end_date_message);

            // Show alert
            showAlert(message);
            // commit writes synchronously, right after the alert is shown, so leaving the screen
            // at once still keeps the alert from showing a second time.
            aPreferences.edit().putBoolean("ShowMission6EndingAlert", false).commit();
        }
    }

    @Override
    public void onGameSelected(int gameIndex) {

        // gameIndex is a position in the mission's game list; an index outside it throws
        // IndexOutOfBoundsException.
        Game selectedGame = mission.getGames().get(gameIndex);

        // Example: if the game at position 0 has id 3, the GAME_LOGIC branch opens
        // LogicalSequenceIntroActivity.
        switch (selectedGame.getId()) {
            case GAME_FIND:
                launchGameIntroActivity(selectedGame, MissionSixFindItsPlaceIntroActivity.class);
                break;
            case GAME_SPACIAL:
                launchGameIntroActivity(selectedGame, SpatialVisionGameIntroActivity.class);
                break;
            case GAME_CASTLE:
                launchGameIntroActivity(selectedGame, CastleIntroActivity.class);
                break;
            case GAME_LOGIC:
                launchGameIntroActivity(selectedGame, LogicalSequenceIntroActivity.class);
                break;
            case GAME_ORDER:
              launchGameIntroActivity(selectedGame, SortBySizeGameIntroActivity.class);
                break;
            case GAME_SECUENCY:
                launchGameIntroActivity(selectedGame, MissionSixLogicalSequenceIntroActivity.class);
                break;

            default:
                break;
        }
    }

    private void launchGameIntroActivity(Game game, Class gameIntroActivityClass) {

        // Save on preferences last mission selected
        SharedPreferences aPreferences = getSharedPreferences("Local Preferences", MODE_PRIVATE);
        // A different preferences file from the "Ajustes Locales" one that holds the alert flag.
        SharedPreferences.Editor editor = aPreferences.edit();
        editor.putString("Mission Now", "6");
        editor.commit();

        Intent introGame = new Intent(this, gameIntroActivityClass);
        // Game goes in through the Parcelable overload; the missionSix intro screen reads it back
        // with getParcelable under the same key.
        introGame.putExtra(BaseGameIntroActivity.GAME_EXTRA, game);
        introGame.putExtra(BaseGameIntroActivity.MISSION_ID, mission.getId());
        startActivity(introGame);
    }
}
