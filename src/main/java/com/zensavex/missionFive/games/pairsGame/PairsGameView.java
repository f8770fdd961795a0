/*
 * Builds and runs a memory pairs board: a vertical stack of horizontal rows of square cards that
 * come in twins sharing an id. initGameBoardForCurrentRound clears the board and its state, makes
 * two cards per id, shuffles them and lays them out row by row. setContainer must be called first,
 * since every answer goes through the container. The first tap stores a card in guessCard. The
 * second tap compares the two ids and asks the container for success or failure feedback, and that
 * feedback's end callback either leaves the pair face up or flips both back. Once every pair is
 * found, the container is told to move to the next round.
 */
package com.zensavex.missionFive.games.pairsGame;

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

    private ArrayList<Card> cards;
    private CardView guessCard;
    private int facedUpPairCount;
    private Game game;
    private GameContainerView container;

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

    /**
     * rows*cols should be even. A 3x3 board makes 4 pairs (8 cards), and the ninth lookup in
     * putCardsOnGameBoard throws IndexOutOfBoundsException.
     */
    public void initGameBoardForCurrentRound(int rows, int cols) {

        // Clears the old rows, the pending guess and the pair count, so that nothing from the
        // previous round carries over.
        removeAllViews();
        guessCard = null;
        facedUpPairCount = 0;

        initCards(rows, cols);
        putCardsOnGameBoard(rows, cols);
    }

    private void initCards(int rows, int cols) {

        cards = new ArrayList<Card>();

        // Integer division: a 4x4 board gives ids 0 to 7, each added twice, for 16 cards.
        for (int i = 0; i < cols * rows / 2; i++) {
            Card cardOriginal = new Card(i);
            Card cardMatch = new Card(i);

            cards.add(cardOriginal);
            cards.add(cardMatch);
        }

        // Shuffling here and then reading in row-major order is what scatters the twins across the
        // board.
        Collections.shuffle(cards);
    }

    private void putCardsOnGameBoard(int rows, int cols) {

        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = createRowLayout();

            for (int col = 0; col < cols; col++) {
                // Row-major index: on a 4-column board, row 2, column 1 reads card 9.
                int cardIndex = row * cols + col;
                CardView cardView = new CardView(getContext(), cards.get(cardIndex));
                // onClick compares these id tags, not Card objects, to decide a match.
                cardView.setTag(cards.get(cardIndex).getCardId());
                rowLayout.addView(cardView);
                cardView.setOnClickListener(this);
            }

            addView(rowLayout);
        }
    }

    private LinearLayout createRowLayout() {
        LinearLayout rowLayout = new LinearLayout(getContext());
        // WRAP_CONTENT height lets each row take the height of its cards, which measure square
        // from their width.
        rowLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        return rowLayout;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CardView) {
            int clickedCardId = (Integer) view.getTag();
            // Selecting the card turns it face up. Disabling it stops the same card from being
            // tapped again as its own twin.
            view.setSelected(true);

            if (guessCard == null) {
                guessCard = (CardView) view;
                view.setEnabled(false);
            } else {
                // The second card takes no more taps until its feedback ends.
                view.setEnabled(false);
                // Equal tags mean twins. guessCard is cleared straight away, before the feedback
                // ends, so the next tap starts a new guess.
                if (((Integer) guessCard.getTag()).intValue() == clickedCardId) {
                    handleCorrectAnswer(guessCard, (CardView) view);
                    guessCard = null;

                } else {
                    handleIncorrectAnswer(guessCard, (CardView) view);
                    guessCard = null;
                }
            }
        }
    }

    private void handleCorrectAnswer(final CardView firtsGuess, final CardView secondGuess) {

        GameContainerView.OnFeedbackEndsListener callback = new GameContainerView.OnFeedbackEndsListener() {

            @Override
            public void onFeedbackEnds() {
                // Both cards stay selected and disabled, so they remain face up for the rest of
                // the round.
                container.answerOk();
                secondGuess.setEnabled(false);
                firtsGuess.setEnabled(false);
                facedUpPairCount++;

                // cards.size()/2 is the number of pairs, for example 8 on a 16-card board.
                // Reaching it ends the round.
                if(facedUpPairCount == cards.size() / 2) {
                    container.nextRound();
                }
            }
        };
        this.container.showSuccessFeedback(callback);
    }

    private void handleIncorrectAnswer(final CardView firstGuess, final CardView secondGuess) {

        GameContainerView.OnFeedbackEndsListener callback = new GameContainerView.OnFeedbackEndsListener() {

            @Override
            public void onFeedbackEnds() {
                // Re-enabling and deselecting both cards turns them face down so they can be
                // picked again.
                container.answerError();
                secondGuess.setEnabled(true);
                secondGuess.setSelected(false);
                firstGuess.setEnabled(true);
                firstGuess.setSelected(false);
            }
        };

        this.container.showFailureFeedback(callback);
    }
}
