/*
 * Shows the fourth mission's list of games and opens the intro screen of whichever game the player
 * picks. On creation it logs an analytics screen view, loads the mission's data and builds the
 * views. It also shows a one-time end-of-mission alert when a stored flag asks for it. A selected
 * game's id chooses its intro activity, and the intro is started with the game and the mission id
 * as extras. Analytics activity tracking is started in onStart and stopped in onStop.
 */
package com.zensavex.missionFour;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zensavex.R;
import com.zensavex.missionBase.MissionBaseHomeActivity;
import com.zensavex.missionFour.games.memoricePositionsGame.MemorizePositionsGameIntroActivity;
import com.zensavex.missionFour.games.pairsGame.PairsGameIntroActivity;
import com.zensavex.missionFour.games.sayingsGame.SayingsGameIntroActivity;
import com.zensavex.missionFour.games.whereAreYou.WhereAreYouIntroActivity;
import com.zensavex.missionThree.games.logicalSequence.LogicalSequenceIntroActivity;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGameIntroActivity;
import com.zensavex.model.Game;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class MissionFourHomeActivity extends MissionBaseHomeActivity {

    /**
     * Game ids as stored on Game objects, not positions in the list; the switch in onGameSelected
     * dispatches on these ids.
     */
    private static final int GAME_REFRANES = 1;
    private static final int GAME_COUPLES = 2;
    private static final int GAME_VISION = 3;
    private static final int GAME_POSITIONS = 5;
    /**
     * Passed to loadMissionDataForMissionId, and written as the string "4" under "Mission Now"
     * when a game is launched.
     */
    private static final int ID_MISSION = 4;
    private static final int GAME_WHERE_ARE_YOU=9;
    private static final int GAME_LOGICAL_SEQUENCE=11;

    private Context context = this;

    @Override
    protected void onStart(){
        super.onStart();
        // Analytics
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Analytics
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracker Analytics
        Tracker easyTracker = EasyTracker.getInstance(context);
        easyTracker.set("&cd","MISION_PARTICIPEMOS");
        easyTracker.send(MapBuilder.createAppView().build());

        setUpCommonBtnListeners();
        mission = loadMissionDataForMissionId(ID_MISSION);
        initViews();

        //Ends mission
        SharedPreferences prefs =getSharedPreferences("Ajustes Locales",MODE_PRIVATE);
        // The flag defaults to false, and it is cleared right after the alert is shown, so the
        // message appears once each time something sets the flag.
        if(prefs.getBoolean("ShowMission4EndingAlert",false)){
            String message= getResources().getString(R.string.mission_four_end_date_message);
            showAlert(message);
            // commit() writes synchronously, so the cleared flag is stored before onCreate
            // returns.
            prefs.edit().putBoolean("ShowMission4EndingAlert",false).commit();
        }
    }

    @Override
    public void onGameSelected(int gameIndex) {
        // gameIndex is a position in the mission's game list, but the intro is chosen by the
        // game's id; for example, a game with id 5 at position 0 opens
        // MemorizePositionsGameIntroActivity.
        Game gameSelected = mission.getGames().get(gameIndex);

        int idGame = gameSelected.getId();
        // Ids with no case here (such as 4, 6 to 8, or 10) launch nothing.
        switch (idGame) {
            case GAME_REFRANES:
                launchGameIntroActivity(gameSelected, SayingsGameIntroActivity.class);
                break;
            case GAME_COUPLES:
                launchGameIntroActivity(gameSelected, PairsGameIntroActivity.class);
                break;
            case GAME_VISION:
                launchGameIntroActivity(gameSelected, SpatialVisionGameIntroActivity.class);
                break;
            case GAME_POSITIONS:
                launchGameIntroActivity(gameSelected, MemorizePositionsGameIntroActivity.class);
                break;
            case GAME_WHERE_ARE_YOU:
                launchGameIntroActivity(gameSelected,WhereAreYouIntroActivity.class);
                break;
            case GAME_LOGICAL_SEQUENCE:
                launchGameIntroActivity(gameSelected,LogicalSequenceIntroActivity.class);
                break;
        }
    }

    private void launchGameIntroActivity(Game gameSelected, Class gameIntroActivityClass) {
        SharedPreferences prefs=getSharedPreferences("Local Preferences",MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Records the current mission before the intro starts, in the "Local Preferences" file,
        // which is separate from the "Ajustes Locales" file read in onCreate.
        editor.putString("Mission Now","4");
        editor.commit();

        Intent introGame = new Intent(this, gameIntroActivityClass);
        // The keys "GAME_DATA" and "MISSION_ID" match the extras BaseGameIntroActivity reads; that
        // activity reads the game back with getParcelable.
        introGame.putExtra("GAME_DATA", gameSelected);
        introGame.putExtra("MISSION_ID", mission.getId());
        startActivity(introGame);
    }
}
