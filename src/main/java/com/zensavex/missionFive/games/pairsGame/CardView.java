/*
 * Draws one square memory card that shows a plain green back until it is selected, then paints its
 * background in the card's own colour and shows the card's picture. setUpWithCard must run before
 * the card is drawn. onDraw reads the colour and drawable id that it stores, and casts the
 * background it sets to GradientDrawable. The view's selected state, which the board's click
 * handling sets and clears, is the only thing that decides which face is painted.
 */
package com.zensavex.missionFive.games.pairsGame;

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

    private int cardColor;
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

        // MATCH_PARENT with weight 1 shares a horizontal row's width equally among its cards. The
        // same margin goes on all four sides.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        int cardMargin = (int) getResources().getDimension(R.dimen.game_pairs_card_margin);
        llParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
        setLayoutParams(llParams);

        // mutate() gives this card its own drawable state, so calling setColor in onDraw does not
        // recolour other cards built from the same resource.
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.pairs_btn_bg).mutate());

        cardColor = card.getColor();
        // Stored once here so that onDraw only has to pass an id.
        cardRes = Utils.getDrawableId(card.getImage());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();

        // A selected card shows its colour and picture. An unselected card gets the green back,
        // and resource id 0 clears its image.
        if (isSelected()) {
            gradientDrawable.setColor(cardColor);
            setImageResource(cardRes);
        } else {
            gradientDrawable.setColor(getResources().getColor(R.color.primary_green));
            setImageResource(0);
        }
    }

    // Uses the width spec for both dimensions so the card stays square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
