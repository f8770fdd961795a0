/*
 * Base home screen for a mission's games: onCreate sets the shared layout, then a subclass loads
 * the mission with loadMissionDataForMissionId, stores it in mission and calls initViews, which
 * fills the grid and registers this activity for taps. initViews reads mission, so the field must
 * be assigned before it is called.
 */
package com.zensavex.missionBase;

import android.os.Bundle;

import com.zensavex.R;
import com.zensavex.misionuno.MisionUnoHome;
import com.zensavex.missionTwo.MissionController;
import com.zensavex.missionTwo.games.GamesDAO;
import com.zensavex.model.Mission;

/**
 * Basic Mission activity. Contains grid with the list of available games
 * for a mission
 *
 */
public abstract class MissionBaseHomeActivity extends MisionUnoHome implements MissionGamesListAdapter.OnGameSelectedListener {
	
	protected Mission mission;
	private MissionGamesListView gamesList;
    
    
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_missionhome);
	}
		

	/**
	 * Besides returning the mission, records its game count with MissionController under the
	 * mission's short name, e.g. a mission with six games saves 6.
	 */
	protected Mission loadMissionDataForMissionId(int missionId) {
    	GamesDAO gamesDAO = new GamesDAO(getApplicationContext());
    	Mission mission = gamesDAO.getGamesMissionWithId(missionId);
        updateNumberOfGameInMissionController(mission);
    	return mission;
    }

    protected void initViews () {

        gamesList = (MissionGamesListView) findViewById(R.id.mission_games_list);
        gamesList.initViewWithGames(mission.getGames(), this);
    }

    @Override
    public void onGameSelected(int gameIndex) {
        // Subclasses override this to react to game selection
    }

    private void updateNumberOfGameInMissionController(Mission mission) {
    	MissionController.setMissionTotalGames(getApplicationContext(), mission.getGames().size(), mission.getShortName());
    }

}
