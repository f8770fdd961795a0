/*
 * Builds and runs one round of a pairs-matching board. initGameBoardForCurrentRound creates
 * rows*cols/2 id pairs, shuffles them and lays them out as horizontal rows of CardViews tagged
 * with their card id. In onClick, guessCard holds the first face-up card until a second one is
 * tapped. The two tags are then compared, and the container's success or failure feedback runs,
 * with the board changes deferred to its end callback. facedUpPairCount counts matched pairs and
 * asks the container for the next round once all are found. setContainer must come before any
 * second tap, since both outcomes call the container.
 */
package com.zensavex.missionTwo.games.pairsGame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.pairsGame.model.Card;
import com.zensavex.model.Game;

import java.util.ArrayList;
import java.util.Collections;

public class PairsGameView extends LinearLayout implements View.OnClickListener {

    private Game game;
    private CardView guessCard;
    private GameContainerView container;
    private int facedUpPairCount;
    private ArrayList<Card> cards;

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
        removeAllViews();
        // Reset together with the views so a half-made guess from the previous round cannot carry
        // over.
        guessCard = null;
        facedUpPairCount = 0;

        initCards(rows, cols);
        putCardsOnGameBoard(rows, cols);
    }

    private void initCards(int rows, int cols) {
        // Create cards
        cards = new ArrayList<Card>();
        // Integer division sets the pair count: a 4x4 board gives ids 0 to 7, each added twice, 16
        // cards in all.
        for (int i=0; i<cols*rows/2; i++){
            // Cards are created in pairs
            Card cardOriginal = new Card(i);
            Card cardMatch = new Card(i);
            cards.add(cardOriginal);
            cards.add(cardMatch);
        }
        // Shuffle cards
        Collections.shuffle(cards);
    }

    private void putCardsOnGameBoard(int rows, int cols) {
    	for(int row=0; row < rows; row++) {
    		LinearLayout rowLayout = createRowLayout();

            // Loop to matrix
            for(int col=0; col < cols; col++){
                // Row-major index into the shuffled list: with 4 columns, row 2, column 1 reads
                // cards[9].
                int cardIndex = row*cols+col;
                CardView cardView = new CardView(getContext(), cards.get(cardIndex));
                // The tag holds the card id, so two views match when their tags are equal,
                // wherever they sit.
                cardView.setTag(cards.get(cardIndex).getCardId());
                rowLayout.addView(cardView);
                cardView.setOnClickListener(this);
            }
            addView(rowLayout);
    	}
	}

	private LinearLayout createRowLayout() {
		LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(HORIZONTAL);
		return rowLayout;
	}

	@Override
    public void onClick(View view) {
        // Is it a card view, ignore the click if its not?
        if(view instanceof CardView) {
        	final int clickedCardId = (Integer)view.getTag();
        	// Selecting turns the card face up, since CardView draws by selected state.
        	view.setSelected(true);

            if(guessCard == null){
                guessCard = (CardView)view;
                // Disabling the first card keeps a second tap on it from being compared with
                // itself.
                view.setEnabled(false);
            }
            else {
                // The second card takes no more taps until its feedback ends.
                view.setEnabled(false);
                // The cast Integer is unboxed against the int, so this compares values, not
                // references.
                if((Integer)guessCard.getTag() == clickedCardId){
                    //it's a match
                	final CardView secondGuess = (CardView) view;
                	final CardView firstGuess = guessCard;
                	guessCard = null;
                	handleCorrectAnswer(firstGuess, secondGuess);
                }
                else{// no match- turn both cards back face down
                	CardView firstGuess = guessCard;
                	final CardView secondGuess = (CardView)view;
                	guessCard = null;
                	handleIncorrectAnswer(firstGuess, secondGuess);
                }
            }
        }
    }

	private void handleCorrectAnswer(final CardView firstGuess, final CardView secondGuess) {
		container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {

			@Override
			public void onFeedbackEnds() {
				container.answerOk();
    			// Matched cards stay disabled and selected, so they remain face up for the rest of
    			// the round.
    			secondGuess.setEnabled(false);
    			firstGuess.setEnabled(false);
                facedUpPairCount++;

                // Half the card count is the pair count: 16 cards end the round on the eighth
                // match.
                if(facedUpPairCount == cards.size()/2) {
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
				// Re-enabling and deselecting turns both cards face down and makes them tappable
				// again.
				secondGuess.setEnabled(true);
				secondGuess.setSelected(false);
    			firstGuess.setEnabled(true);
    			firstGuess.setSelected(false);
			}
		});
	}

}
