/*
 * Model for one round, filled by Gson from a JSON list in the app assets. Each round holds an id,
 * the image names that make up the sequence, and its answer options. Each option carries an image
 * name and a flag marking the right answer.
 */
package com.zensavex.missionThree.games.logicalSequence.models;

import android.content.Context;

import com.zensavex.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LogicalSequenceRound {
    private int id;
    private List<String> sequence;
    private List<Option> options;

    /**
     * Reads the asset's text through Utils.assetJSONFile and parses it as a list of rounds; the
     * TypeToken keeps the element type for Gson.
     */
    public static List<LogicalSequenceRound> loadAvailableRounds(Context context, String jsonToLoad) {
        List<LogicalSequenceRound> rounds;
        try {
            String fileContent = Utils.assetJSONFile(jsonToLoad, context);

            Gson gson = new Gson();
            Type listType = new TypeToken<List<LogicalSequenceRound>>() {
            }.getType();

            rounds = gson.fromJson(fileContent, listType);
        } catch (IOException e) {
            e.printStackTrace();
            rounds = new ArrayList<LogicalSequenceRound>();
        }

        return rounds;
    }

    public int getId() {
        return id;
    }

    public List<String> getSequence() {
        return sequence;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Order in the JSON array decides the option's index in the picker.
     */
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
