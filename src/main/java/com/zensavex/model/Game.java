/*
 * Holds one game's settings as Gson reads them from JSON keys prefixed "game_". It also moves
 * between Android components as a Parcelable, and the parcel constructor reads fields in the exact
 * order writeToParcel writes them. The levels list travels with a presence byte in front.
 * getTrackingDescription turns the display name into an uppercase, underscore-joined key that
 * Mission.getComposedName builds on.
 */
package com.zensavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Game implements Parcelable {

    /**
     * Numeric game ids. They are compared against the id that Gson reads from "game_id".
     */
    public static final int GAME_LIGHTS = 6;
    public static final int GAME_PANDAS = 7;
    public static final int GAME_FIND_PLACE = 8;
    public static final int GAME_WHERE_ARE_YOU = 9;
    public static final int GAME_CASTLE = 10;
    public static final int GAME_LOGICAL_SEQUENCE = 11;

    @SerializedName("game_instructions")
    private String instructions;

    @SerializedName("game_points_ok")
    private int pointsOk;

    @SerializedName("game_points_err")
    private int pointsError;

    @SerializedName("game_help")
    private String help;

    @SerializedName("game_name")
    private String name;

    @SerializedName("game_id")
    private int id;

    @SerializedName("game_levels")
    private ArrayList<Level> levels;

    @SerializedName("game_image")
    private String image;

    @SerializedName("game_image_help")
    private String imageHelp;

    @SerializedName("game_rounds")
    private int rounds;


    public String getInstructions() {
        return instructions;
    }

    public int getPointsOk() {
        return pointsOk;
    }

    public int getPointsError() {
        return pointsError;
    }

    public String getHelp() {
        return help;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Level> getLevels() {
        return levels;
    }

    public String getImage() {
        return image;
    }

    public String getImageHelp() {
        return imageHelp;
    }

    public int getRounds() {
        return rounds;
    }

    /**
     * Example: the name "¿Dónde estás?" loses its accents and question marks to become "Donde
     * estas", then is uppercased and has spaces replaced, giving "DONDE_ESTAS". toUpperCase
     * follows the default locale.
     */
    public String getTrackingDescription() {
        return getNameWithoutSpecialChars().toUpperCase()
                .replace(" ", "_");
    }

    private String getNameWithoutSpecialChars() {
        String nameWithoutAccent = getName();
        // NFD decomposition splits an accented letter such as "é" into "e" plus a combining mark,
        // which the next pattern can then strip.
        nameWithoutAccent = Normalizer.normalize(nameWithoutAccent, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");
        nameWithoutAccent = pattern.matcher(nameWithoutAccent).replaceAll("");
        // Only the inverted and the normal question mark are removed; other punctuation stays in
        // the key.
        nameWithoutAccent = nameWithoutAccent.replace("¿", "");
        nameWithoutAccent = nameWithoutAccent.replace("?", "");
        return nameWithoutAccent;
    }

    public static final Parcelable.Creator<Game> CREATOR = new Parcelable.Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    /**
     * Must read fields in the same order and with the same types as writeToParcel writes them; any
     * mismatch shifts every later value.
     */
    protected Game(Parcel in) {
        instructions = in.readString();
        pointsOk = in.readInt();
        pointsError = in.readInt();
        help = in.readString();
        name = in.readString();
        id = in.readInt();
        // A 0x01 marker means a list follows, and any other byte restores levels as null. This
        // mirrors the marker written in writeToParcel.
        if (in.readByte() == 0x01) {
            levels = new ArrayList<Level>();
            // Level's class loader lets the parcel recreate each element through Level.CREATOR.
            in.readList(levels, Level.class.getClassLoader());
        } else {
            levels = null;
        }
        image = in.readString();
        imageHelp = in.readString();
        rounds = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instructions);
        dest.writeInt(pointsOk);
        dest.writeInt(pointsError);
        dest.writeString(help);
        dest.writeString(name);
        dest.writeInt(id);
        // A marker byte goes first so that a null list survives the round trip and is not turned
        // into an empty one.
        if (levels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(levels);
        }
        dest.writeString(image);
        dest.writeString(imageHelp);
        dest.writeInt(rounds);
    }
}
