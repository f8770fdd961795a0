/*
 * Holds an ordered list of MatchItem entries that can be filled one at a time, copied from another
 * instance, or replaced from a JSON asset file. The list can also be reordered randomly. loadItems
 * parses the file with Gson into a fresh list, and shuffle reorders that same list in place.
 */
package com.zensavex.missionTwo.games.sayingsGame.model;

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
		// Copies only the list, so the copy can be reordered or extended without changing the
		// source, while both still hold the same MatchItem objects.
		this.matchItems = new ArrayList<MatchItem>(otherMatchItems.getMatchItems());
	}
	
	public MatchItems() {
		this.matchItems = new ArrayList<MatchItem>();
	}
	
	public ArrayList<MatchItem> getMatchItems() {
		// Returns the live list, so changes made by callers show up in this instance.
		return this.matchItems;
	}
	
	public MatchItem getSayingAt(int index) {
		return this.matchItems.get(index);
	}
	
	public void addItem(MatchItem matchItem) {
		this.matchItems.add(matchItem);
	}

	public void loadItems(Context ctx, String matchItemsFileName) {
		Gson gson = new Gson();
		try {
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// MatchItem objects and not untyped maps.
			Type listType = new TypeToken<List<MatchItem>>(){}.getType();
			ArrayList<MatchItem> aux = gson.fromJson(Utils.assetJSONFile(matchItemsFileName, ctx), listType);
			this.matchItems = new ArrayList<MatchItem>(aux);
		} catch (IOException e) {
			// On a read failure the exception is only printed, and the previous list stays in
			// place.
			e.printStackTrace();
		}

	}
	
	public void shuffle()
	{
		// The nanosecond clock gives each call a different seed, so repeated shuffles give
		// different orders.
		long seed = System.nanoTime();
		Collections.shuffle(this.matchItems, new Random(seed));
	}
}
