/*
 * Models one pairs card whose image name and colour are both derived from its id when it is
 * constructed. Two cards built from the same id therefore get identical faces.
 */
package com.zensavex.missionFive.games.pairsGame.model;

import android.graphics.Color;

public class Card {

    private static final String[] K_PAIRINGS_CARD_COLORS = new String[] {"#FF0099", "#FF9900", "#0099FF", "#006633", "#00CC00", "#000099", "#9900FF", "#FF0000"};
    private int cardId;
    private String image;
    private int color;

    public Card(int cardId) {
        this.cardId = cardId;
        this.image = buildCardImageName();
        this.color = buildCardColor();
    }

    private String buildCardImageName() {
        // The image number is the id plus one, padded to two digits: id 0 gives "juegos_carta_01"
        // and id 11 gives "juegos_carta_12".
        return "juegos_carta_"+String.format("%02d", this.cardId + 1);
    }

    private int buildCardColor() {
        // Colours cycle through the eight entries, so ids 0 and 8 share a colour.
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
