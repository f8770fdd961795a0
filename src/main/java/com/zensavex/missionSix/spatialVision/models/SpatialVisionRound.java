/*
 * Loads spatial-vision rounds from a JSON asset with Gson. Each round holds an id, an example
 * image name and a list of image options, each flagged correct or not. loadAvailableRounds is the
 * only way rounds are built; the getters just expose the parsed fields.
 */
package com.zensavex.missionSix.spatialVision.models;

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
    /**
     * Gson matches fields by name, so this snake_case name must equal the JSON key; the getter
     * gives it a camel-case name.
     */
    private String example_image;
    private List<Option> options;

    public static List<SpatialVisionRound> loadAvailableRounds(Context context, String jsonToLoad) {
        List<SpatialVisionRound> rounds;
        String json;

        try {
            json = Utils.assetJSONFile(jsonToLoad, context);
            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SpatialVisionRound objects rather than generic maps.
            Type listType = new TypeToken<List<SpatialVisionRound>>() {
            }.getType();

            rounds = gson.fromJson(json, listType);

        } catch (IOException e) {
            e.printStackTrace();
            // A failed asset read gives callers an empty list instead of a null or a half-parsed
            // result.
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

    public String getExampleImage() {
        return example_image;
    }

    public class Option {

        private String image;

        private boolean correct;

        public String getImage() {
            return image;
        }

        public boolean isCorrect() {
            return correct;
        }

    }
}
