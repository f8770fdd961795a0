/*
 * Looks up one mission by id in a bundled JSON list. The whole asset is parsed with Gson on every
 * call, and nothing is cached.
 */
package com.zensavex.missionTwo.games;

import android.content.Context;

import com.zensavex.Utils;
import com.zensavex.model.Mission;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads every mission, with its games and levels, from the GamesV2Missions.json asset.
 */
public class GamesDAO {

	private static final String MISSIONS_FILE_NAME = "GamesV2Missions.json";

	private Context context;

	public GamesDAO(Context context) {
		this.context = context;
	}

	/**
	 * Returns the first match, so a later mission with the same id is never reached.
	 */
	public Mission getGamesMissionWithId(int missionId) {
		Gson gson = new Gson();
		try {
			Type listType = new TypeToken<List<Mission>>(){}.getType();
			List<Mission> missions = gson.fromJson(Utils.assetJSONFile(MISSIONS_FILE_NAME, context), listType);
			for (Mission mission : missions) {
				if (mission.getId() == missionId) {
					return mission;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when no mission has the id or when the read threw IOException, so callers get
		// null in both cases.
		return null;
	}
}
