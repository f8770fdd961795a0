/*
 * Holds an ordered list of match items that can be filled one at a time, copied from another
 * instance, replaced wholesale from a JSON asset parsed with Gson, and shuffled in place;
 * getSayingAt reads by index from whatever list is current.
 */
package com.zensavex.missionFive.games.sayingsGame.model;

import android.content.Context;

import com.zensavex.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MatchItems {

    private ArrayList<MatchItem> matchItems;

    public MatchItems(MatchItems otherMatchItems) {

        // Copies the other list's references into a new list, so adding or shuffling here leaves
        // the other instance's order untouched.
        matchItems = new ArrayList<MatchItem>(otherMatchItems.getMatchItems());
    }

    public MatchItems() {

        matchItems = new ArrayList<MatchItem>();
    }

    public ArrayList<MatchItem> getMatchItems() {

        return matchItems;
    }

    public MatchItem getSayingAt(int index) {

        return this.matchItems.get(index);
    }

    public void addItem(MatchItem matchItem) {

        matchItems.add(matchItem);
    }

    public void loadItems(Context ctx, String matchItemsFileName) {

        final Gson gson = new Gson();

        try {

            Type collectionType = new TypeToken<List<MatchItem>>() {}.getType();
            ArrayList<MatchItem> aux = gson.fromJson(Utils.assetJSONFile(matchItemsFileName, ctx), collectionType);
            // A failed read lands in the catch below before this assignment, so the previous list
            // stays in place.
            this.matchItems = new ArrayList<MatchItem>(aux);

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public void shuffle() {

        // A fresh nanoTime seed gives a different order on each call.
        long seed = System.nanoTime();
        Collections.shuffle(matchItems, new Random(seed));
    }

}
