/*
 * An ImageView that draws one memory card as either its face or its back. setUpWithCard sets its
 * layout and background and stores the card's color and image resource. onDraw reads isSelected()
 * on each draw, so a caller flips a card through setSelected alone.
 */
package com.zensavex.missionFour.games.pairsGame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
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
		super(context,attrs,defStyle);
	}
	
	public CardView(Context context, Card card) {
		super(context);
		setUpWithCard(card);
	}
	
	public void setUpWithCard(Card card) {
		// Weight 1 with MATCH_PARENT makes the cards of one horizontal row split its width
		// equally.
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		int cardMargin = (int) getResources().getDimension(
				R.dimen.game_pairs_card_margin);
		llParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
		
		setLayoutParams(llParams);
		// mutate() lets onDraw recolor this card's background without changing other views loaded
		// from the same drawable resource.
		setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.pairs_btn_bg).mutate());
		cardColor = card.getColor();
		cardRes = Utils.getDrawableId(card.getImage());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The cast requires pairs_btn_bg to be a GradientDrawable.
		GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
		if (isSelected()) {
			gradientDrawable.setColor(cardColor);
			setImageResource(cardRes);
		} else {
			gradientDrawable.setColor(getResources().getColor(
					R.color.primary_green));
			// Resource 0 removes the face image, so only the green back shows.
			setImageResource(0);
		}
	}

	// keeps the card square by using the width for both dimensions
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
