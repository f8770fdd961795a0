/*
 * Holds one pairs card, whose id alone sets its image name and its face color, so two cards built
 * with the same id form a matching pair.
 */
package com.zensavex.missionTwo.games.pairsGame.model;

import android.graphics.Color;

public class Card {

	private static final String[] K_PAIRINGS_CARD_COLORS = { "#FF0099", "#FF9900", "#0099FF",
			"#006633", "#00CC00", "#000099", "#9900FF", "#FF0000" };

	private int cardId;
	private String image;
	private int color;

	public Card(final int cardId) {
		this.cardId = cardId;
		this.image = buildCardImageName();
		this.color = buildCardColor();
	}

    private String buildCardImageName() {
        // Ids start at 0 but names start at 1 with two digits: id 4 gives suffix 05.
        return "juegos_carta_mision_4_" + String.format("%02d", (cardId+1));
    }

	private int buildCardColor() {
		// Colors cycle through the 8 entries by id, so ids 0 and 8 share a color.
		int colorId = this.cardId % K_PAIRINGS_CARD_COLORS.length;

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
