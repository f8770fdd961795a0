/*
 * Home screen of mission two. It sends a screen view to analytics and loads the mission's data by
 * its id. When a game is chosen, it maps that game's id to the game's intro activity. Before the
 * intro starts, it records "2" as the current mission in local preferences and passes the game and
 * mission id as intent extras.
 */
package com.zensavex.missionTwo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zensavex.missionBase.MissionBaseHomeActivity;
import com.zensavex.missionFive.games.bearGame.BearGameIntroActivity;
import com.zensavex.missionTwo.games.memorizePositionsGame.MemorizePositionsGameIntroActivity;
import com.zensavex.missionTwo.games.pairsGame.PairsGameIntroActivity;
import com.zensavex.missionTwo.games.sayingsGame.SayingsGameIntroActivity;
import com.zensavex.missionTwo.games.sortBySize.SortBySizeGameIntroActivity;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGameIntroActivity;
import com.zensavex.model.Game;
import com.zensavex.model.Mission;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class MissionTwoHomeActivity extends MissionBaseHomeActivity {

    /**
     * These values are compared against Game.getId in onGameSelected, not against list positions.
     */
    private static final int GAME_BEARS = 0;
    private static final int GAME_REFRANES = 1;
    private static final int GAME_COUPLES = 2;
    private static final int GAME_VISION = 3;
    private static final int GAME_SIZES = 4;
    private static final int GAME_POSITIONS = 5;
    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so EasyTracker measures the time this screen is
        // visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", "MISION_ENTRENEMOS");
        tracker.send(MapBuilder.createAppView().build());

        setUpCommonBtnListeners();
        // Assigned before initViews; onGameSelected reads this field to look up the chosen game.
        mission = loadMissionDataForMissionId(Mission.MISSION_TWO_ID);
        initViews();
    }

    @Override
    public void onGameSelected(int gameIndex) {
        // gameIndex is a position in the mission's game list, while the switch uses the game's own
        // id, so list order and ids need not match.
        Game game = mission.getGames().get(gameIndex);

        // An id outside 0 to 5 starts no activity.
        switch (game.getId()) {
            case GAME_BEARS:
                launchGameIntroActivity(game, BearGameIntroActivity.class);
                break;
            case GAME_REFRANES:
                launchGameIntroActivity(game, SayingsGameIntroActivity.class);
                break;
            case GAME_COUPLES:
                launchGameIntroActivity(game, PairsGameIntroActivity.class);
                break;
            case GAME_VISION:
                launchGameIntroActivity(game, SpatialVisionGameIntroActivity.class);
                break;
            case GAME_SIZES:
                launchGameIntroActivity(game, SortBySizeGameIntroActivity.class);
                break;
            case GAME_POSITIONS:
                launchGameIntroActivity(game, MemorizePositionsGameIntroActivity.class);
                break;
        }
    }

    private void launchGameIntroActivity(Game game, Class gameIntroActivityClass) {
        // Written with commit before startActivity, so the value is stored by the time the intro
        // starts.
        SharedPreferences prefs = getSharedPreferences("Local Preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Mission Now", "2");
        editor.commit();

        Intent introGame = new Intent(this, gameIntroActivityClass);
        introGame.putExtra("GAME_DATA", game);
        introGame.putExtra("MISSION_ID", mission.getId());
        startActivity(introGame);
    }
}
