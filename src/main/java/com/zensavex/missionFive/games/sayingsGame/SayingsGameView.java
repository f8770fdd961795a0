/*
 * Runs the sayings matching board. Three buttons show the starts of sayings and three show their
 * ends, and each button is tagged with the id of its saying. The player selects a button in one
 * column, then one in the other, and equal tags count as a match. The current selection lives in
 * selectedPartialSayingBtn. The static setters and actions restyle buttons, and the container
 * gives feedback and advances the round once all of the round's sayings are matched. Each round
 * needs initGameBoard, then setUpSayings, then showSayings, after setContainer has been called.
 */
package com.zensavex.missionFive.games.sayingsGame;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionFive.games.sayingsGame.model.MatchItem;
import com.zensavex.missionFive.games.sayingsGame.model.MatchItems;
import com.zensavex.missionTwo.games.common.GameContainerView;

import java.util.ArrayList;
import java.util.List;

public class SayingsGameView extends LinearLayout {

    /**
     * Sets selection on each button of a list. It is used to clear every highlight before a new
     * one is set.
     */
    final static ButterKnife.Setter<Button, Boolean> SELECTED = new ButterKnife.Setter<Button, Boolean>() {
        public void set(Button btn, Boolean value, int index) {
            btn.setSelected(value);
        }
    };

    /**
     * Colours a checked pair as right or wrong. Right buttons keep the correct look and are
     * disabled for the rest of the round. Wrong buttons are deselected at once and go back to the
     * normal look after 500 ms.
     */
    final static ButterKnife.Setter<Button, Boolean> CORRECT = new ButterKnife.Setter<Button, Boolean>() {
        public void set(final Button btn, Boolean isCorrect, int index) {

            setBtnAnswerLook(btn, isCorrect);

            if (isCorrect) {
                btn.setEnabled(false);
            } else {
                int millisecondsDelay = 500;
                // new Handler() attaches to the calling thread's Looper. Clicks arrive on the UI
                // thread, so the delayed reset runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setBtnNormalLook(btn);
                    }
                }, millisecondsDelay);

                btn.setSelected(false);
            }
        }
    };

    /**
     * Fully restores a button for a new round: normal look, enabled and unselected, undoing what
     * CORRECT left behind.
     */
    final static ButterKnife.Action<Button> INIT = new ButterKnife.Action<Button>() {
        public void apply(Button btn, int index) {
            setBtnNormalLook(btn);
            btn.setEnabled(true);
            btn.setSelected(false);
        }
    };

    private MatchItems leftMatchItems;
    private MatchItems rightMatchItems;
    /**
     * Filled in id order, so button i in each list shows item i of its column's MatchItems.
     */
    @InjectViews({R.id.start_01, R.id.start_02, R.id.start_03})
    List<Button> startButtons;
    @InjectViews({R.id.end_01, R.id.end_02, R.id.end_03})
    List<Button> endButtons;
    private Button selectedPartialSayingBtn;
    private GameContainerView container;
    private int matchedSayings;

    public SayingsGameView(Context context) {
        super(context);
        initView();
    }

    public SayingsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SayingsGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflateView();
        getViewReferences();
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sayings_game_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    /**
     * Each column gets its own MatchItems built from the round's list and shuffled separately, so
     * a start and its end usually sit at different positions.
     */
    public void setUpSayings(MatchItems matchItems) {
        this.leftMatchItems = new MatchItems(matchItems);
        this.leftMatchItems.shuffle();

        this.rightMatchItems = new MatchItems(matchItems);
        this.rightMatchItems.shuffle();
    }

    public void showSayings() {
        // The tag stored with each text is the saying id that checkMatchingSaying later compares.
        for (int i = 0; i < startButtons.size(); i++) {
            Button btn = startButtons.get(i);
            MatchItem matchItemAtIdx = this.leftMatchItems.getSayingAt(i);
            updateSayingButton(btn, matchItemAtIdx.getStart(), matchItemAtIdx.getId());
        }

        for (int i = 0; i < endButtons.size(); i++) {
            Button btn = endButtons.get(i);
            MatchItem matchItemAtIdx = this.rightMatchItems.getSayingAt(i);
            updateSayingButton(btn, matchItemAtIdx.getEnd(), matchItemAtIdx.getId());
        }
    }

    private void updateSayingButton(Button btn, String sayingText, int sayingId) {

        btn.setText(sayingText);
        btn.setTag(sayingId);
    }

    private static void setBtnNormalLook(Button btn) {
        btn.setBackgroundResource(R.drawable.sayings_btn_bg);
        btn.setTextColor(getColor(btn.getContext(), R.color.buttons_txt));
    }

    private static void setBtnAnswerLook(Button btn, boolean correctAnswer) {

        if (correctAnswer) {
            btn.setBackgroundResource(R.drawable.sayings_btn_correct_bg);
            btn.setTextColor(getColor(btn.getContext(), R.color.buttons_done_txt));
        } else {
            btn.setBackgroundResource(R.drawable.sayings_btn_incorrect_bg);
            btn.setTextColor(getColor(btn.getContext(), R.color.buttons_done_txt));
        }
    }

    private static int getColor(Context ctx, int colorResId) {
        return ctx.getResources().getColor(colorResId);
    }

    @OnClick({R.id.start_01, R.id.start_02, R.id.start_03, R.id.end_01, R.id.end_02, R.id.end_03})
    public void partialSayingClicked(Button sayingButton) {
        // With nothing selected, or with another button tapped in the same column, the tap only
        // moves the selection. Only a tap in the other column checks for a match.
        if (selectedPartialSayingBtn == null || sameKindOfPartialSaying(sayingButton)) {
            setSelectedPartialSaying(sayingButton);

        } else {
            checkMatchingSaying(sayingButton);
        }
    }

    private boolean sameKindOfPartialSaying(Button sayingButton) {
        // Columns are told apart by parent view, which relies on each column's buttons sharing one
        // parent in the layout.
        return selectedPartialSayingBtn.getParent() == sayingButton.getParent();
    }

    private void checkMatchingSaying(Button sayingButton) {
        String sayingId = getBtnSayingId(sayingButton);
        ArrayList<Button> matchedButtons = getMatchedButtons(sayingButton);

        // Tags are compared as strings, for example "4" with "4". Either the start or the end may
        // have been selected first.
        if (sayingId.equalsIgnoreCase(getBtnSayingId(selectedPartialSayingBtn))) {
            handleCorrectAnswer(matchedButtons);
        } else {
            handleIncorrectAnswer(matchedButtons);
        }
        // Cleared after both outcomes so that the next tap begins a fresh selection.
        selectedPartialSayingBtn = null;
    }

    private void setSelectedPartialSaying(Button sayingButton) {
        // Tapping a button that is already selected changes nothing.
        if (!sayingButton.isSelected()) {
            ButterKnife.apply(startButtons, SELECTED, false);
            ButterKnife.apply(endButtons, SELECTED, false);
            sayingButton.setSelected(true);
            selectedPartialSayingBtn = sayingButton;
        }
    }

    /**
     * Puts the earlier selection first and the button just tapped second. The tapped button may be
     * in either column despite the parameter name.
     */
    private ArrayList<Button> getMatchedButtons(Button endSayingBtn) {
        ArrayList<Button> matchedButtons = new ArrayList<Button>();
        matchedButtons.add(selectedPartialSayingBtn);
        matchedButtons.add(endSayingBtn);
        return matchedButtons;
    }

    private void handleIncorrectAnswer(ArrayList<Button> matchedButtons) {
        GameContainerView.OnFeedbackEndsListener callback = new GameContainerView.OnFeedbackEndsListener() {

            @Override
            public void onFeedbackEnds() {
                container.answerError();
            }
        };

        this.container.showFailureFeedback(callback);

        // The buttons are recoloured at once, without waiting for the failure feedback to end.
        ButterKnife.apply(matchedButtons, CORRECT, false);
    }

    private void handleCorrectAnswer(ArrayList<Button> matchedButtons) {
        GameContainerView.OnFeedbackEndsListener callback = new GameContainerView.OnFeedbackEndsListener() {

            @Override
            public void onFeedbackEnds() {
                container.answerOk();
                matchedSayings++;

                // The round ends when the count reaches the number of sayings in this round, which
                // is three with the activity's setting.
                if (matchedSayings == rightMatchItems.getMatchItems().size()) {
                    container.nextRound();
                }
            }
        };
        this.container.showSuccessFeedback(callback);

        ButterKnife.apply(matchedButtons, CORRECT, true);
    }

    private String getBtnSayingId(Button button) {
        return button.getTag().toString();
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void initGameBoard() {

        // Only per-round state is cleared here. The container reference stays.
        matchedSayings = 0;
        selectedPartialSayingBtn = null;

        // INIT re-enables buttons that a correct match had disabled in the previous round.
        ButterKnife.apply(startButtons, INIT);
        ButterKnife.apply(endButtons, INIT);
    }

}
