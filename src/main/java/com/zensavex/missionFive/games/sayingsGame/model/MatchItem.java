package com.zensavex.missionFive.games.sayingsGame.model;

/**
 * One pair to match, filled by Gson from the keys id, start and end.
 */
public class MatchItem {

	private int id;
	private String start;
	private String end;

	public int getId() {
		return id;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}
}
