/*
 * Hosts the spatial vision game inside the shared game container. onCreate loads the round list
 * chosen by the stored mission number, connects the round view to this activity as its container,
 * and shows the round that the inherited currentRound counter points to. Each load sends one
 * analytics screen view, and the EasyTracker start and stop calls follow the activity's visible
 * lifetime.
 */
package com.zensavex.missionTwo.games.spatialVision;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.zensavex.missionTwo.games.spatialVision.models.SpatialVisionRound;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

public class SpatialVisionGameActivity extends GameContainerActivity {

	private List<SpatialVisionRound> visionRounds;
	private SpatialVisionGameRoundView gameView;

	private Context context = this;
	
	public SpatialVisionGameActivity() {
		super();
		
	}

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

	/**
	 * Builds the round view on the first call and returns that same instance afterwards, so every
	 * caller shares one view.
	 */
	@Override
	public View getGameView() {
		if (gameView == null) {
			gameView = new SpatialVisionGameRoundView(getApplicationContext());
		}
		return gameView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadRounds();
		// gameView is only created in getGameView, so that method must have run during
		// super.onCreate or this line fails; rounds are loaded first so the round lookup below has
		// data.
		gameView.setContainer(this);
		updateGameViewForCurrentRound();
	}
	
	@Override
	public void updateGameViewForCurrentRound() {
		gameView.setRound(getCurrentVisionRound());
		gameView.startRound();		
	}
	
	/**
	 * Picks the JSON round file from the "Mission Now" preference and logs a screen view named for
	 * that mission. "4" gives the V3 file and "6" gives the mission six file. "5" and any other
	 * value, including the "null" default when nothing is stored, give GamesV2SpatialVision.json.
	 */
	private void loadRounds() {
		String roundsResourceName = "";
		
		SharedPreferences pref = this.context.getSharedPreferences("Local Preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		String mision = pref.getString("Mission Now", "null");
		editor.commit();           
		
		if(mision.equalsIgnoreCase("4"))
		{
			// Get tracker.
			Tracker t = EasyTracker.getInstance(this.context);
	
			// Set screen name.
			t.set("&cd", "MP_VISION_ESPACIAL");
	
			  t.send(MapBuilder
		      .createAppView()
		      .build());
			roundsResourceName = "GamesV3SpatialVision.json";

		}
		else 
		{
			if(mision.equalsIgnoreCase("5"))
			{
				// Get tracker.
				Tracker t = EasyTracker.getInstance(this.context);
		
					// Set screen name.
					t.set("&cd", "MC_VISION_ESPACIAL");
		
					  t.send(MapBuilder
				      .createAppView()
				      .build());
					roundsResourceName = "GamesV2SpatialVision.json";
		
				
			}
			else
			{									
				if(mision.equalsIgnoreCase("6") )
				{
					// Get tracker.
					Tracker t = EasyTracker.getInstance(this.context);
			
						// Set screen name.
						t.set("&cd", "MPR_VISION_ESPACIAL");
			
						  t.send(MapBuilder
					      .createAppView()
					      .build());
						roundsResourceName = "GamesV2MissionSixSpatialVision.json";
			
					
				}
				else
				{
					// Get tracker.
					Tracker t = EasyTracker.getInstance(this.context);
			
						// Set screen name.
						t.set("&cd", "ME_VISION_ESPACIAL");
			
						  t.send(MapBuilder
					      .createAppView()
					      .build());
						roundsResourceName = "GamesV2SpatialVision.json";
			
				}
			}
		}
		visionRounds = SpatialVisionRound.loadAvailableRounds(getApplicationContext(), roundsResourceName);
	}

	/**
	 * currentRound counts from 1, so round 1 reads index 0; it must stay between 1 and the list
	 * size.
	 */
	private SpatialVisionRound getCurrentVisionRound() {
		int roundIndex = currentRound - 1;
		return visionRounds.get(roundIndex);
	}

}
