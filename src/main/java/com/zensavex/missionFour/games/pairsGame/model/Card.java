/*
 * A card model in which the id alone fixes the image name and the color. Id 0 gives
 * "juegos_carta_01" and id 9 gives "juegos_carta_10". Colors cycle through the eight-entry table,
 * so id 9 takes index 1, the same color as id 1.
 */
package com.zensavex.missionFour.games.pairsGame.model;

import android.graphics.Color;

public class Card {

	private static final String[] K_PAIRINGS_CARD_COLORS = { "#FF0099",
			"#FF9900", "#0099FF", "#006633", "#00CC00", "#000099", "#9900FF",
			"#FF0000", };

	private int cardId;
	private String image;
	private int color;

	public Card(int cardId) {
		this.cardId = cardId;
		image = buildCardImageName();
		color = buildCardColor();
	}

	private String buildCardImageName() {
		return "juegos_carta_" + String.format("%02d", (cardId + 1));
	}

	private int buildCardColor() {
		int colorId = cardId % K_PAIRINGS_CARD_COLORS.length;
		return Color.parseColor(K_PAIRINGS_CARD_COLORS[colorId]);
	}

	public int getCardId() {
		return cardId;
	}

	public String getImage() {
		return image;
	}

	public int getColor() {
		return color;
	}
}
