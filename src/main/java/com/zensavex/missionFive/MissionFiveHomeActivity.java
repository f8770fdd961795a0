/*
 * Home screen of mission five: on create it reports a screen view to analytics, loads mission 5
 * from the games store and fills the grid. A tap maps the chosen game's id to that game's intro
 * activity, saves the current mission number in shared preferences and starts the intro with the
 * game and mission id as extras. onStart and onStop bracket the activity for EasyTracker.
 */
package com.zensavex.missionFive;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zensavex.missionBase.MissionBaseHomeActivity;
import com.zensavex.missionFive.games.bearGame.BearGameIntroActivity;
import com.zensavex.missionFive.games.memorizePositionsGame.MemorizePositionsGameIntroActivity;
import com.zensavex.missionFive.games.pairsGame.PairsGameIntroActivity;
import com.zensavex.missionFive.games.sayingsGame.SayingsGameIntroActivity;
import com.zensavex.missionFive.games.sortBySize.SortBySizeGameIntroActivity;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGameIntroActivity;
import com.zensavex.model.Game;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Home activity of mission five. Contains grid with the list of the
 * mission's games
 *
 */
public class MissionFiveHomeActivity extends MissionBaseHomeActivity {

    /**
     * Mission id given to the DAO in onCreate.
     */
    private static final int ID_MISSION 		    = 5;
    /**
     * These match Game.getId() values, not grid positions, so the grid can list games in any
     * order.
     */
    private static final int GAME_BEARS			    = 0;
    private static final int GAME_REFRANES 		    = 1;
    private static final int GAME_COUPLES 		    = 2;
    private static final int GAME_VISION 		    = 3;
    private static final int GAME_SIZES 		    = 4;
    private static final int GAME_POSITIONS         = 5;
    private Context context =this;

    @Override
    protected void onStart() {
        super.onStart();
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
        // The screen name is set on the tracker before the hit is sent so the app view carries it.
        tracker.set("&cd","MISION_CONTINUEMOS");
        tracker.send(MapBuilder.createAppView().build());
        setUpCommonBtnListeners();
		// Must come before initViews, which reads mission.
		mission = loadMissionDataForMissionId(ID_MISSION);
        initViews();
	}

    @Override
    public void onGameSelected(int gameIndex) {
        Game game = mission.getGames().get(gameIndex);
        // An id with no case here, that is outside 0 to 5, starts nothing.
        switch (game.getId()) {
            case GAME_BEARS:
                launchGameIntroActivity(game,BearGameIntroActivity.class);
                break;
            case GAME_REFRANES:
                launchGameIntroActivity(game, SayingsGameIntroActivity.class);
                break;
            case GAME_COUPLES:
                launchGameIntroActivity(game,PairsGameIntroActivity.class);
                break;
            case GAME_VISION:
                launchGameIntroActivity(game,SpatialVisionGameIntroActivity.class);
                break;
            case GAME_SIZES:
                launchGameIntroActivity(game,SortBySizeGameIntroActivity.class);
                break;
            case GAME_POSITIONS:
                launchGameIntroActivity(game,MemorizePositionsGameIntroActivity.class);
                break;
        }
    }

    private void launchGameIntroActivity(Game game,Class gameIntroActivityClass) {
        // Stores the string 5 under Mission Now in the private Local Preferences file; commit
        // writes it before the intro starts.
        SharedPreferences settings = getSharedPreferences("Local Preferences",MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Mission Now", "5");
        editor.commit();
        Intent introGame = new Intent(this, gameIntroActivityClass);
        // putExtra accepts the Game only as a Serializable or Parcelable, so Game must be one of
        // those.
        introGame.putExtra("GAME_DATA", game);
        introGame.putExtra("MISSION_ID", mission.getId());
        startActivity(introGame);
    }

}
