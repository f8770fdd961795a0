/*
 * Home screen for mission three. onCreate reports the screen to analytics, loads the mission's
 * data and builds the views. When a game is picked, onGameSelected maps the game's id to its intro
 * activity. launchGameIntroActivity then records "3" as the current mission in shared preferences
 * before starting that activity. Game activities such as CastleGameActivity read that value back
 * to choose their analytics screen name.
 */
package com.zensavex.missionThree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zensavex.missionBase.MissionBaseHomeActivity;
import com.zensavex.missionThree.games.castle.CastleIntroActivity;
import com.zensavex.missionThree.games.findItsPlace.FindItsPlaceIntroActivity;
import com.zensavex.missionThree.games.lightLanterns.LightLanternsIntroActivity;
import com.zensavex.missionThree.games.logicalSequence.LogicalSequenceIntroActivity;
import com.zensavex.missionThree.games.pandas.PandaBearsIntroActivity;
import com.zensavex.missionThree.games.whereAreYou.WhereAreYouIntroActivity;
import com.zensavex.missionTwo.StatisticsTracker;
import com.zensavex.model.Game;
import com.zensavex.model.Mission;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class MissionThreeHomeActivity extends MissionBaseHomeActivity {

    /**
     * The activity is kept as a Context for the tracker call in onCreate.
     */
    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker easyTracker = EasyTracker.getInstance(context);
        // The "&cd" key sets the screen name sent with the app-view hit built below.
        easyTracker.set("&cd", "MISION_SIGUIENDO");
        easyTracker.send(MapBuilder
                        .createAppView()
                        .build()
        );

        setUpCommonBtnListeners();
        // The mission must be loaded before initViews and before the trackScreen call below,
        // because both depend on it.
        mission = loadMissionDataForMissionId(Mission.MISSION_THREE_ID);
        initViews();

        StatisticsTracker.trackScreen(getApplicationContext(), mission.getTrackingDescription());

    }
    @Override
    public void onGameSelected(int gameIndex) {
        // gameIndex is a position in the mission's game list, not a game id; the switch below then
        // dispatches on the id.
        Game game = mission.getGames().get(gameIndex);
        // Only ids 6 to 11 launch anything; any other id leaves the selection with no effect.
        switch (game.getId()) {
            case 6:
                launchGameIntroActivity(game, LightLanternsIntroActivity.class);
                break;
            case 7:
                launchGameIntroActivity(game, PandaBearsIntroActivity.class);
                break;
            case 8:
                launchGameIntroActivity(game, FindItsPlaceIntroActivity.class);
                break;
            case 9:
                launchGameIntroActivity(game, WhereAreYouIntroActivity.class);
                break;
            case 10:
                launchGameIntroActivity(game, CastleIntroActivity.class);
                break;
            case 11:
                launchGameIntroActivity(game, LogicalSequenceIntroActivity.class);
                break;
        }
    }
    private void launchGameIntroActivity(Game game, Class gameIntroActivityClass) {

        SharedPreferences sp_mision;
        SharedPreferences.Editor Ed;
        // The same file and key are read in CastleGameActivity.onCreate, so both names must stay
        // in sync.
        sp_mision = getSharedPreferences("Local Preferences", Context.MODE_PRIVATE);
        Ed = sp_mision.edit();
        Ed.putString("Mission Now", "3");//cargo la mision actual
        // commit writes synchronously, so the value is stored before the intro and game activities
        // read it.
        Ed.commit();

        Intent introGame = new Intent(this, gameIntroActivityClass);
        // The intro activity receives the whole Game and the mission id, from which it finds the
        // game and its levels.
        introGame.putExtra("GAME_DATA", game);
        introGame.putExtra("MISSION_ID", mission.getId());
        startActivity(introGame);

    }

}
