/*
 * Keeps an ordered list of MatchItem entries that can be built item by item, copied from another
 * instance, replaced from a JSON asset through Gson, or put into random order.
 */
package com.zensavex.missionFour.games.sayingsGame.model;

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

    private ArrayList<MatchItem> items;

    public MatchItems(MatchItems items){
        // Copies the list, not the items, so adding to or shuffling this instance leaves the
        // source's order alone.
        this.items = new ArrayList<MatchItem>(items.getMatchItems());
    }

    public MatchItems(){
        this.items = new ArrayList<MatchItem>();
    }

    /**
     * Returns the live list, so changes made through it change this instance.
     */
    public ArrayList<MatchItem> getMatchItems() {
        return items;
    }

    public MatchItem getSayingAt(int index){
        return items.get(index);
    }

    public void addItem(MatchItem mi){
        items.add(mi);
    }

    public void loadItems(Context context, String fileName){
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MatchItem objects rather than maps.
            Type type = new TypeToken<List<MatchItem>>(){}.getType();
            ArrayList<MatchItem> aux = gson.fromJson(Utils.assetJSONFile(fileName,context), type);
            items = new ArrayList<MatchItem>(aux);
        } catch (IOException e) {
            // On a read failure the earlier list is kept.
            e.printStackTrace();
        }
    }

    public void shuffle() {
        long seed = System.nanoTime();
        Collections.shuffle(items, new Random(seed));
    }
}
