/*
 * Holds one difficulty level's settings from "level_" JSON keys, plus the panda and bear counts
 * used by some games. It moves through a Parcel with a fixed field order. getSecs derives the
 * seconds per step from the total time when a bear count is present.
 */
package com.zensavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Level implements Parcelable {

    /**
     * Zero means the key was absent. Gson leaves missing int keys at 0, so getSecs treats 0 bears
     * as "use the stored seconds".
     */
    public final static int NO_DATA = 0;
    @SerializedName("pandas_number")
    private int pandas = NO_DATA;

    @SerializedName("total_bears")
    private int totalBears = NO_DATA;
    @SerializedName("level_time")
    private int time;

    @SerializedName("level_secs")
    private float secs;

    @SerializedName("level_rows")
    private int rows;

    @SerializedName("level_cols")
    private int cols;

    @SerializedName("level_items")
    private int items;

    public int getTime() {
        return time;
    }

    public float getSecs() {
        // With bears present, the level time is split into totalBears + 1 slices. For example,
        // time 60 with 5 bears gives 60 / 6.0 = 10.0. The 1.0 factor forces floating-point
        // division, so time 60 with 6 bears gives about 8.57 and not 8.
        if (totalBears == NO_DATA)
            return secs;
        else
            return (float) (getTime() / ((totalBears + 1) * 1.0));
    }

    public int getRows() {
        return rows;
    }

    public int getCols() {
        return cols;
    }

    public int getItems() {
        return items;
    }

    public int getPandas() {
        return pandas;
    }

    public int getTotalBears() {
        return totalBears;
    }

    public static final Parcelable.Creator<Level> CREATOR = new Parcelable.Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, with pandas and totalBears
     * last.
     */
    protected Level(Parcel in) {
        time = in.readInt();
        secs = in.readFloat();
        rows = in.readInt();
        cols = in.readInt();
        items = in.readInt();
        pandas = in.readInt();
        totalBears = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeFloat(secs);
        dest.writeInt(rows);
        dest.writeInt(cols);
        dest.writeInt(items);
        dest.writeInt(pandas);
        dest.writeInt(totalBears);
    }
}
