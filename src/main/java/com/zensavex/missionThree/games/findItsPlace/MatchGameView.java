/*
 * Board for a two-column matching game: the same round items are shuffled separately into a left
 * and a right column, and each card stores its item id in its tag. A click first selects a card; a
 * click in the other column compares the two ids, colors both cards, and tells the container about
 * the result. After the container's feedback ends, correct matches are counted and the round ends
 * once every item is matched. initGameBoard must run before each round to clear the counter, the
 * selection and the card states.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItem;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItems;

import java.util.ArrayList;
import java.util.List;

public abstract class MatchGameView extends LinearLayout {

    /**
     * Id order fixes which card shows which shuffled index.
     */
    @InjectViews({R.id.start_01, R.id.start_02, R.id.start_03}) List<MatchGameItemView> leftButtons;
    @InjectViews({R.id.end_01, R.id.end_02, R.id.end_03}) List<MatchGameItemView> rightButtons;

    /**
     * Two separately shuffled copies of the round's items, one per column.
     */
    private MatchItems leftMatchItems;
    private MatchItems rightMatchItems;

    /**
     * Card waiting for its partner; null when no card is pending.
     */
    private MatchGameItemView selectedPartialButton;
    /**
     * Correct pairs so far this round; compared against the round size once feedback ends.
     */
    private int matchedItem;
    private GameContainerView container;

    protected abstract void setUpContentForLeftItemView(MatchGameItemView itemView, MatchItem matchItem);
    protected abstract void setUpContentForRightItemView(MatchGameItemView itemView, MatchItem matchItem);


    public MatchGameView(Context context) {
        super(context);
        initView();
    }

    public MatchGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflateView();
        getViewReferences();
    }

    private void inflateView() {
        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.match_game_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    public void setUpSayings(MatchItems matchItems) {
        // Separate shuffles give different orders per column, for example B, A, C on the left and
        // C, B, A on the right.
        leftMatchItems = new MatchItems(matchItems);
        leftMatchItems.shuffle();
        rightMatchItems = new MatchItems(matchItems);
        rightMatchItems.shuffle();
    }

    public void showItems() {
        MatchGameItemView btn;
        MatchItem matchItemAtIdx;
        // Loops run over the button count, so each item list must hold at least three entries.
        for(int i=0; i<leftButtons.size(); i++) {
            btn = leftButtons.get(i);
            matchItemAtIdx = leftMatchItems.getSayingAt(i);
            setUpContentForLeftItemView(btn, matchItemAtIdx);
            // The tag holds the Integer id; it is compared as a string when checking a pair.
            setBtnMatchItemId(btn, matchItemAtIdx.getId());
        }
        for(int i=0; i<rightButtons.size(); i++) {
            btn = rightButtons.get(i);
            matchItemAtIdx = rightMatchItems.getSayingAt(i);
            setUpContentForRightItemView(btn, matchItemAtIdx);
            setBtnMatchItemId(btn, matchItemAtIdx.getId());
        }
    }

    private static void setBtnAnswerLook(MatchGameItemView btn, boolean correctAnswer) {
        if(correctAnswer) {
            btn.showFeedbackForOk();
        } else {
            btn.showFeedbackForError();
        }
    }

    private static int getColor(Context ctx, int colorResId) {
        return ctx.getResources().getColor(colorResId);
    }

    @OnClick({R.id.start_01, R.id.start_02, R.id.start_03, R.id.end_01, R.id.end_02, R.id.end_03})
    public void partialSayingClicked(MatchGameItemView sayingButton) {
        // The first click, or another click in the same column, only moves the selection; a click
        // in the other column while a card is pending counts as an answer.
        if(selectedPartialButton == null || sameKindOfPartialSaying(sayingButton)) {
            setSelectedPartialSaying(sayingButton);
        } else {
            checkMatchingSaying(sayingButton);
        }
    }

    private boolean sameKindOfPartialSaying(MatchGameItemView sayingButton) {
        // Identity check on parents, so this relies on the left and right cards sitting in
        // different containers.
        return selectedPartialButton.getParent() == sayingButton.getParent();
    }

    private void checkMatchingSaying(MatchGameItemView sayingButton) {
        String sayingId = getBtnMatchItemId(sayingButton);

        ArrayList<MatchGameItemView> matchedButtons = getMatchedButtons(sayingButton);

        // Ids compare as text: a tag of 7 gives "7", which matches only another "7".
        if(sayingId.equalsIgnoreCase(getBtnMatchItemId(selectedPartialButton))) {
            handleCorrectAnswer(matchedButtons);
        } else {
            handleIncorrectAnswer(matchedButtons);
        }

        // Cleared whatever the result, so the next click starts a new pair.
        selectedPartialButton = null;
    }

    private void setSelectedPartialSaying(MatchGameItemView sayingButton) {

        if(!sayingButton.isSelected()) {
            // Clearing both columns first keeps at most one card selected.
            ButterKnife.apply(leftButtons, MatchGameView.SELECTED, false);
            ButterKnife.apply(rightButtons, MatchGameView.SELECTED, false);
            sayingButton.setSelected(true);
            selectedPartialButton = sayingButton;
        }
    }

    private ArrayList<MatchGameItemView> getMatchedButtons(MatchGameItemView endSayingBtn) {
        ArrayList<MatchGameItemView> matchedButtons = new ArrayList<MatchGameItemView>();
        // Pending card first, clicked card second; the setters treat both the same.
        matchedButtons.add(selectedPartialButton);
        matchedButtons.add(endSayingBtn);
        return matchedButtons;
    }

    private void handleIncorrectAnswer(ArrayList<MatchGameItemView> matchedButtons) {
        container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                container.answerError();
            }
        });
        // The cards change color at once, while answerError runs only when the container's failure
        // feedback ends.
        ButterKnife.apply(matchedButtons, MatchGameView.CORRECT, false);
    }

    private void handleCorrectAnswer(ArrayList<MatchGameItemView> matchedButtons) {
        container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                container.answerOk();
                // Counted only when the feedback ends, not at the click; with three items, the
                // third success brings the count to 3 and calls nextRound.
                matchedItem++;
                boolean roundCompleted = matchedItem == rightMatchItems.getMatchItems().size();
                if(roundCompleted) {
                    container.nextRound();

                }
            }
        });
        ButterKnife.apply(matchedButtons, MatchGameView.CORRECT, true);
    }

    private String getBtnMatchItemId(MatchGameItemView button) {
        // Needs a tag set by showItems; a card clicked before showItems has a null tag and throws
        // here.
        return button.getTag().toString();
    }

    private void setBtnMatchItemId(MatchGameItemView button, int matchedItemId) {
        button.setTag(matchedItemId);
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    static final ButterKnife.Setter<MatchGameItemView, Boolean> SELECTED = new ButterKnife.Setter<MatchGameItemView, Boolean>() {
        @Override
        public void set(MatchGameItemView btn, Boolean value, int index) {
            btn.setSelected(value);
        }
    };

    static final ButterKnife.Setter<MatchGameItemView, Boolean> CORRECT = new ButterKnife.Setter<MatchGameItemView, Boolean>() {
        @Override
        public void set(final MatchGameItemView btn, Boolean isCorrect, int index) {

            // Sets the right or wrong colors before enabling or resetting the card.
            setBtnAnswerLook(btn, isCorrect);

            if (isCorrect) {
                // A matched card stays disabled until INIT enables it again for the next round.
                btn.setEnabled(false);
            } else {
                // After 500 ms the wrong-answer color is cleared; Handler() posts to the looper of
                // the calling thread, here the click's thread.
                int millisecondsDelay = 500;
                android.os.Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.clearFeedback();
                    }
                }, millisecondsDelay);

                // The card is deselected at once, so the player can pick again before the color
                // fades.
                btn.setSelected(false);
            }
        }
    };

    static final ButterKnife.Action<MatchGameItemView> INIT = new ButterKnife.Action<MatchGameItemView>() {
        @Override
        public void apply(MatchGameItemView btn, int index) {
            // Returns a card to its starting state: default colors, clickable, not selected.
            btn.clearFeedback();
            btn.setEnabled(true);
            btn.setSelected(false);
        }
    };

    public void initGameBoard() {
        // Resetting the counter and pending card matters because handleCorrectAnswer compares
        // matchedItem against the round size.
        matchedItem = 0;
        selectedPartialButton = null;
        ButterKnife.apply(leftButtons, INIT);
        ButterKnife.apply(rightButtons, INIT);
    }
}
