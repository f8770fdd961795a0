/*
 * Draws one card of the pairs board as a square image view. setUpWithCard gives it equal-weight,
 * margined layout params for a horizontal row, its own copy of the card background, and the card's
 * color and image resource id. onDraw reads the selected state each time it draws. A selected card
 * fills its background with the card color and shows its image. Any other card shows the green
 * back with no image.
 */
package com.zensavex.missionTwo.games.pairsGame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensavex.R;
import com.zensavex.Utils;
import com.zensavex.missionTwo.games.pairsGame.model.Card;

public class CardView extends ImageView {

    /**
     * Fill color of the face-up background, taken from the card.
     */
    private int cardColor;
    /**
     * Drawable id resolved from the card's image name, shown only while selected.
     */
    private int cardRes;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }

    public CardView(Context context, Card card) {
        super(context);
        setUpWithCard(card);
    }

    public void setUpWithCard(Card card) {
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        // Set Margins
        int cardMargin = (int)getResources().getDimension(R.dimen.game_pairs_card_margin);
        llParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
        setLayoutParams(llParams);
        // mutate() gives this view its own drawable state, so setColor in onDraw recolors only
        // this card and not every view sharing pairs_btn_bg.
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.pairs_btn_bg).mutate());
        cardColor = card.getColor();
        cardRes = Utils.getDrawableId(card.getImage());
    }

	@Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);

    	// Change color based on state
        // This cast holds only while pairs_btn_bg inflates to a GradientDrawable. Any other
        // background throws ClassCastException on every draw.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if (isSelected()) {
        	gradientDrawable.setColor(cardColor);
        	setImageResource(cardRes);
        } else {
        	gradientDrawable.setColor(getResources().getColor(R.color.primary_green));
        	// Resource id 0 clears the image, leaving only the green back.
        	setImageResource(0);
        }
    }

    // Cards are kept square: the height follows the width
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
