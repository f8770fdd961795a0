/*
 * Loads the spatial-vision rounds from a JSON asset with Gson. Each round holds an id, an example
 * image and a list of image options, and each option carries a flag saying whether it is correct.
 */
package com.zensavex.missionTwo.games.spatialVision.models;

import android.content.Context;

import com.zensavex.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpatialVisionRound {

    private int id;
    private String example_image;
    private List<Option> options;


    public static List<SpatialVisionRound> loadAvailableRounds(Context context, String jsonToLoad) {
        List<SpatialVisionRound> rounds;
        try {
            String fileContent = Utils.assetJSONFile(jsonToLoad, context);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SpatialVisionRound objects instead of generic maps.
            Type listType = new TypeToken<List<SpatialVisionRound>>() {
            }.getType();
            rounds = gson.fromJson(fileContent, listType);
        } catch (IOException e) {
            e.printStackTrace();
            // When the asset cannot be read, the trace is printed and an empty list is returned
            // instead of throwing.
            rounds = new ArrayList<>();
        }

        return rounds;
    }

    public int getId() {
        return id;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getExampleImage() { return example_image; }

    public class Option {

        private boolean correct;
        private String image;

        public String getImage() {
            return image;
        }

        public boolean isCorrect() {
            return correct;
        }
    }

}
