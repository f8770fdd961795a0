/*
 * Records mission progress in a private SharedPreferences file. For each mission short name it
 * keeps a string set of finished game names and a total game count, under keys ending in that
 * name. Finishing a game adds its name once. A mission counts as accomplished at three distinct
 * finished games, and as finished once the set reaches the stored total. Writes use commit, so
 * they complete before the call returns.
 */
package com.zensavex.missionTwo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MissionController {

    private static final int GAMES_FOR_MISSION_ACCOMPLISHED = 3;
    private static final String SHARED_PREFS_FILE = "ConLaEM";
    private static final String MISSION_FINISHED_GAMES = "MissionFinishedGames";
    private static final String MISSION_TOTAL_GAMES = "MissionTotalGames";

    public static void addGameFinished(Context context, String gameName, String missionShortName) {
        // Copy the stored set: the instance returned by SharedPreferences must not be modified
        Set<String> finished = new HashSet<String>(getGamesFinished(context, missionShortName));
        // A game already in the set is not written again, so repeated finishes count once.
        if (!finished.contains(gameName)) {
            finished.add(gameName);
            setGamesFinished(context, finished, missionShortName);
        }
    }

    public static void setMissionTotalGames(Context context, int gameCount, String missionShortName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(getKeyForTotalGames(missionShortName), gameCount);
        editor.commit();
    }

    public static boolean isMissionAccomplished(Context context, String missionShortName) {
        // Only distinct names count: finishing one game twice leaves size 1, so three different
        // games are needed.
        return getGamesFinished(context, missionShortName).size() >= GAMES_FOR_MISSION_ACCOMPLISHED;
    }

    public static boolean isMissionFinished(Context context, String missionShortName) {
        int gamesFinished = getGamesFinished(context, missionShortName).size();
        int totalGames = getTotalGames(context, missionShortName);
        // With no total stored the default 0 applies, so a mission with nothing finished already
        // reports true.
        return gamesFinished >= totalGames;
    }

    private static Set<String> getGamesFinished(Context context, String missionShortName) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The empty default makes an unknown mission read as having no finished games.
        return sharedPreferences.getStringSet(getKeyForFinishedGames(missionShortName), new HashSet<String>());
    }

    private static void setGamesFinished(Context context, Set<String> gamesFinished, String missionShortName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putStringSet(getKeyForFinishedGames(missionShortName), gamesFinished);
        editor.commit();
    }

    private static int getTotalGames(Context context, String missionShortName) {
        return getSharedPreferences(context).getInt(getKeyForTotalGames(missionShortName), 0);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    private static String getKeyForTotalGames(String missionShortName) {
        // For example, short name "ME" gives key "MissionTotalGames_ME".
        return String.format("%s_%s", MISSION_TOTAL_GAMES, missionShortName);
    }

    private static String getKeyForFinishedGames(String missionShortName) {
        // Short name "ME" gives "MissionFinishedGames_ME", which is kept apart from the total key.
        return String.format("%s_%s", MISSION_FINISHED_GAMES, missionShortName);
    }
}
