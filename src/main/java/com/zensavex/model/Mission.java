/*
 * Describes a mission read by Gson, with its name, id and list of games. It also supplies fixed
 * display names and short codes keyed by mission id. The fixed default name, never the JSON name,
 * feeds the tracking description. The short code is combined with a game's tracking description to
 * form per-game keys.
 */
package com.zensavex.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Mission {
    /**
     * Ids 1 to 6 each pair with a fixed name and a short code. Any other id falls back to the
     * mission-two values in both lookups.
     */
    public static final int MISSION_ONE_ID = 1;
    private static final String MISSION_ONE_NAME = "Mision juguemos";
    private static final String MISSION_ONE_SHORTNAME = "MJ";
    public static final int MISSION_TWO_ID = 2;
    private static final String MISSION_TWO_NAME = "Mision entrenemos";
    private static final String MISSION_TWO_SHORTNAME = "ME";
    public static final int MISSION_THREE_ID = 3;
    private static final String MISSION_THREE_NAME = "Mision siguiendo";
    private static final String MISSION_THREE_SHORTNAME = "MS";
    public static final int MISSION_FOUR_ID = 4;
    private static final String MISSION_FOUR_NAME = "Mision participemos";
    private static final String MISSION_FOUR_SHORTNAME = "MP";
    public static final int MISSION_FIVE_ID = 5;
    private static final String MISSION_FIVE_NAME = "Mision continuemos";
    private static final String MISSION_FIVE_SHORTNAME = "MC";
    public static final int MISSION_SIX_ID = 6;
    private static final String MISSION_SIX_NAME = "Mision practiquemos";
    private static final String MISSION_SIX_SHORTNAME = "MPR";

    @SerializedName("mission_name")
    private String name;

    @SerializedName("mission_id")
    private int id;

    @SerializedName("mission_games")
    private ArrayList<Game> games;

    /**
     * Only the id is set here, so name and games stay null until Gson fills them. getName still
     * answers through its fallback.
     */
    public Mission(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // A null or empty JSON name falls back to the fixed name for this id.
        return !TextUtils.isEmpty(name) ? name : getDefaultName();
    }

    public ArrayList<Game> getGames() {
        return games;
    }

    /**
     * Always built from the fixed default name. For example, id 3 gives "MISION_SIGUIENDO" even
     * when the JSON name differs.
     */
    public String getTrackingDescription() {
        return getDefaultName().toUpperCase()
                .replace(" ", "_");
    }

    /**
     * Example: mission id 1 with a game whose tracking description is "DONDE_ESTAS" yields
     * "MJ_JUEGO_DONDE_ESTAS".
     */
    public String getComposedName(Game game) {
        return String.format("%s_JUEGO_%s", getShortName(), game.getTrackingDescription());
    }

    private String getDefaultName() {
        String name;
        switch (id) {
            case MISSION_ONE_ID:
                name = MISSION_ONE_NAME;
                break;
            case MISSION_TWO_ID:
                name = MISSION_TWO_NAME;
                break;
            case MISSION_THREE_ID:
                name = MISSION_THREE_NAME;
                break;
            case MISSION_FOUR_ID:
                name = MISSION_FOUR_NAME;
                break;
            case MISSION_FIVE_ID:
                name = MISSION_FIVE_NAME;
                break;
            case MISSION_SIX_ID:
                name = MISSION_SIX_NAME;
                break;
            // Unknown ids, including 0, get mission two's name rather than an error.
            default:
                name = MISSION_TWO_NAME;
                break;
        }

        return name;
    }

    public String getShortName() {
        String shortName;
        switch (id) {
            case MISSION_ONE_ID:
                shortName = MISSION_ONE_SHORTNAME;
                break;
            case MISSION_TWO_ID:
                shortName = MISSION_TWO_SHORTNAME;
                break;
            case MISSION_THREE_ID:
                shortName = MISSION_THREE_SHORTNAME;
                break;
            case MISSION_FOUR_ID:
                shortName = MISSION_FOUR_SHORTNAME;
                break;
            case MISSION_FIVE_ID:
                shortName = MISSION_FIVE_SHORTNAME;
                break;
            case MISSION_SIX_ID:
                shortName = MISSION_SIX_SHORTNAME;
                break;
            // Unknown ids get "ME" here, which keeps them consistent with getDefaultName's
            // fallback.
            default:
                shortName = MISSION_TWO_SHORTNAME;
                break;
        }

        return shortName;
    }
}
