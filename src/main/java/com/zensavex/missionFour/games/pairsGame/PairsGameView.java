/*
 * Builds a memory board of rows × cols CardViews from shuffled pairs and checks taps two at a
 * time. guessCard holds the first tapped card until the second tap resolves it. Equal ids show
 * success feedback and count a pair; different ids show failure feedback and then turn both cards
 * back. When the count reaches the number of pairs, the container moves to the next round.
 * setContainer must be called before any card is tapped, and initGameBoardForCurrentRound must run
 * once per round.
 */
package com.zensavex.missionFour.games.pairsGame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.pairsGame.model.Card;
import com.zensavex.model.Game;

import java.util.ArrayList;
import java.util.Collections;

public class PairsGameView extends LinearLayout implements View.OnClickListener {

	private GameContainerView container;
	private ArrayList<Card> cards;
	private CardView guessCard;

	private int facedUpPairCount;
	private Game game;

	public PairsGameView(Context context) {
		super(context);
		initView();
	}

	public PairsGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PairsGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setOrientation(VERTICAL);
		getViewReferences();
	}

	private void getViewReferences() {
		ButterKnife.inject(this);
	}

	public void setContainer(GameContainerView container) {
		this.container = container;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public void initGameBoardForCurrentRound(int rows, int cols) {
		// clean previous views
		removeAllViews();
		// Drops any half-finished guess and the pair count left from the previous round.
		guessCard = null;
		facedUpPairCount = 0;

		initCards(rows, cols);

		putCardsOnGameBoard(rows, cols);
	}

	private void initCards(int rows, int cols) {
		cards = new ArrayList<Card>();
		
		// Two cards per id: a 3×4 board gives 6 pairs, with ids 0–5 each appearing twice. rows *
		// cols must be even, because putCardsOnGameBoard reads every index up to rows * cols - 1.
		int cardPairs = (rows * cols / 2);
		for (int i = 0; i < cardPairs; i++) {
			Card cardOriginal = new Card(i);
			Card cardMatch = new Card(i);
			cards.add(cardOriginal);
			cards.add(cardMatch);
		}

		Collections.shuffle(cards);
	}

	private void putCardsOnGameBoard(int rows, int cols) {
		for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = createRowLayout();
			// add proper amount of cards to current row
			for (int col = 0; col < cols; col++) {
				// Row-major index into the shuffled list: for example, row 1, col 2 on a 4-column
				// board reads index 6.
				int cardIndex = (row * cols) + col;
				CardView cardView = new CardView(getContext(),
						cards.get(cardIndex));
				// The tag carries the card id that onClick compares to detect a match.
				cardView.setTag(cards.get(cardIndex).getCardId());
				rowLayout.addView(cardView);
				cardView.setOnClickListener(this);
			}
			this.addView(rowLayout);
		}
	}

	private LinearLayout createRowLayout() {
		LinearLayout rowLayout = new LinearLayout(getContext());
		rowLayout.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rowLayout.setOrientation(HORIZONTAL);
		return rowLayout;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof CardView) {
			int clickedCardId = (Integer) v.getTag();

			// Selecting the card makes CardView.onDraw show its face.
			v.setSelected(true);

			if (guessCard == null) {
				// first card of the pair
				guessCard = (CardView) v;
				// Disabling the card stops a second tap on it from being counted as its own match.
				v.setEnabled(false);
			} else if ((Integer) guessCard.getTag() == clickedCardId) {
				// correct answer; the second card takes no more taps
				v.setEnabled(false);
				handleCorrectAnswer(guessCard, (CardView) v);
				guessCard = null;
			} else {
				// incorrect answer; the second card takes no more taps until the feedback ends
				v.setEnabled(false);
				handleIncorrectAnswer(guessCard, (CardView) v);
				guessCard = null;
			}
		}
	}

	private void handleCorrectAnswer(final CardView firstGuess,
			final CardView secondGuess) {
		container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {

			@Override
			public void onFeedbackEnds() {
				container.answerOk();
				secondGuess.setEnabled(false);
				firstGuess.setEnabled(false);
				facedUpPairCount++;
				// All pairs are matched when the count reaches half the card count, for example 6
				// on a 12-card board.
				if (facedUpPairCount == cards.size() / 2) {
					container.nextRound();
				}
			}
		});
	}

	private void handleIncorrectAnswer(final CardView firstGuess,
			final CardView secondGuess) {
		container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {

			@Override
			public void onFeedbackEnds() {
				container.answerError();

				// Both cards take taps again and show their backs.
				secondGuess.setEnabled(true);
				secondGuess.setSelected(false);
				firstGuess.setEnabled(true);
				firstGuess.setSelected(false);
			}
		});

	}
}
