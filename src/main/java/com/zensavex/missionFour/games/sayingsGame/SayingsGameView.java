/*
 * Shows one round of sayings as two columns of three buttons, one column of saying starts and one
 * of saying ends, each button tagged with its saying id. A tap either selects a button or, when a
 * button in the other column is already selected, compares the two tags. Equal ids give both
 * buttons the correct look and disable them. Different ids show the incorrect look for 500 ms and
 * clear the selection. The container gets answerOk or answerError after its feedback, and
 * nextRound once every saying is matched. setUpSayings must run before showSayings.
 */
package com.zensavex.missionFour.games.sayingsGame;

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
import com.zensavex.missionFour.games.sayingsGame.model.MatchItem;
import com.zensavex.missionFour.games.sayingsGame.model.MatchItems;
import com.zensavex.missionTwo.games.common.GameContainerView;

import java.util.ArrayList;
import java.util.List;

public class SayingsGameView extends LinearLayout {

	/**
	 * Setter used through ButterKnife.apply to set the selected state of every button in a list.
	 */
	static final ButterKnife.Setter<Button, Boolean> SELECTED = new ButterKnife.Setter<Button,Boolean>() {
        public void set(Button button, Boolean value, int index) {
          button.setSelected(value);
        }
    };
    
    static final ButterKnife.Setter<Button, Boolean> CORRECT = new ButterKnife.Setter<Button,Boolean>() {
        public void set(final Button btn, Boolean correct, int index) {
        	// Correct buttons keep the correct look and stay disabled for the rest of the round.
        	// Wrong ones are deselected at once and get the normal look back after 500 ms.
        	setBtnAnswerLook(btn, correct);
        	if (correct) {
        		btn.setEnabled(false);
        	} else {
        		int millisecondsDelay = 500;
				// new Handler() binds to the calling thread's Looper, and clicks arrive on the
				// main thread, so the look reset runs there.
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
     * Returns a button to its start-of-round state: normal look, tappable and unselected.
     */
    static final ButterKnife.Action<Button> INIT = new ButterKnife.Action<Button>() {
        public void apply(Button button, int index) {
          setBtnNormalLook(button);
          button.setEnabled(true);
          button.setSelected(false);
        }
    };
	
	private GameContainerView container;
	private MatchItems leftMatchItems;

	@InjectViews({ R.id.start_01, R.id.start_02, R.id.start_03 })
	List<Button> startButtons;

	@InjectViews({ R.id.end_01, R.id.end_02, R.id.end_03 })
	List<Button> endButtons;
	private MatchItems rightMatchItems;
	/**
	 * The button chosen first in the current attempt, or null when no attempt is pending.
	 */
	private Button selectedPartialSayingBtn;

	/**
	 * Number of sayings matched this round, compared with the round size to end it.
	 */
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
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
	      Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sayings_game_view, this, true);
	}

	private void getViewReferences() {
		ButterKnife.inject(this);
	}

	public void setUpSayings(MatchItems matchItems) {
		// Both sides are built from the round's items and shuffled, one feeding the start column
		// and the other the end column.
		this.leftMatchItems = new MatchItems(matchItems);
		leftMatchItems.shuffle();
		
		this.rightMatchItems = new MatchItems(matchItems);
		rightMatchItems.shuffle();
	}

	public void showSayings() {
		for (int i = 0; i < startButtons.size(); i++) {
			Button btn = startButtons.get(i);
			MatchItem matchItemAtIdx = leftMatchItems.getSayingAt(i);
			// Putting the saying id in the tag lets a match be checked from the two buttons alone.
			// Each side needs at least as many items as buttons, three here.
			updateSayingButton(btn, matchItemAtIdx.getStart(), matchItemAtIdx.getId());
		}
		for (int i = 0; i < endButtons.size(); i++) {
			Button btn = endButtons.get(i);
			MatchItem matchItemAtIdx = rightMatchItems.getSayingAt(i);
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
			btn.setTextColor(getColor(btn.getContext(),
					R.color.buttons_done_txt));
		} else {
			btn.setBackgroundResource(R.drawable.sayings_btn_incorrect_bg);
			btn.setTextColor(getColor(btn.getContext(),
					R.color.buttons_done_txt));
		}
	}

	private static int getColor(Context ctx, int colorResId) {
		return ctx.getResources().getColor(colorResId);
	}

	@OnClick({ R.id.start_01, R.id.start_02, R.id.start_03,
			R.id.end_01, R.id.end_02, R.id.end_03 })
	public void partialSayingClicked(final Button sayingButton) {

		// With nothing selected, or when the tap is in the same column as the selection, the tap
		// only moves the selection; otherwise it completes an attempt.
		if (selectedPartialSayingBtn == null || sameKindOfPartialSaying(sayingButton)) {
			setSelectedPartialSaying(sayingButton);
		} else {
			checkMatchingSaying(sayingButton);
		}
	}

	// start and end buttons live in different parent layouts
	private boolean sameKindOfPartialSaying(final Button sayingButton) {
		return selectedPartialSayingBtn.getParent() == sayingButton.getParent();
	}

	private void checkMatchingSaying(final Button sayingButton) {
		// Tags hold Integers, so both ids are compared as their decimal strings, for example "2"
		// against "2".
		final String sayingId = getBtnSayingId(sayingButton);
		ArrayList<Button> matchedButtons = getMatchedButtons(sayingButton);
		if (sayingId.equalsIgnoreCase(getBtnSayingId(selectedPartialSayingBtn))) {
			handleCorrectAnswer(matchedButtons);
		} else {
			handleIncorrectAnswer(matchedButtons);
		}
		// Whatever the result, the next tap starts a new attempt.
		selectedPartialSayingBtn = null;
	}

	private void setSelectedPartialSaying(final Button sayingButton) {
		// Tapping the already selected button does nothing. Otherwise every button is cleared
		// first, so only one stays selected.
		if (!sayingButton.isSelected()) {
			ButterKnife.apply(startButtons, SELECTED, false);
			ButterKnife.apply(endButtons, SELECTED, false);
			sayingButton.setSelected(true);
			selectedPartialSayingBtn = sayingButton;
		}
	}

	private ArrayList<Button> getMatchedButtons(final Button endSayingBtn) {
		ArrayList<Button> matchedButtons = new ArrayList<Button>();
		// Index 0 is the first selection and index 1 is the tap that completed the attempt.
		matchedButtons.add(selectedPartialSayingBtn);
		matchedButtons.add(endSayingBtn);
		return matchedButtons;
	}

	private void handleIncorrectAnswer(final ArrayList<Button> matchedButtons) {
		container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
			
			@Override
			public void onFeedbackEnds() {
				container.answerError();
			}
		});
		// The wrong-answer look is applied right away, whenever the failure feedback happens to
		// end.
		ButterKnife.apply(matchedButtons, CORRECT, false);
	}

	private void handleCorrectAnswer(final ArrayList<Button> matchedButtons) {
		container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
			
			@Override
			public void onFeedbackEnds() {
				container.answerOk();
				
				// The count rises only when the feedback ends: with three sayings, nextRound runs
				// after the third feedback finishes.
				matchedSayings++;
		
				if (matchedSayings == rightMatchItems.getMatchItems().size()) {
					container.nextRound();
				}
			}
		});
		ButterKnife.apply(matchedButtons, CORRECT, true);
	}

	private String getBtnSayingId(Button button) {
		return button.getTag().toString();
	}

	public void setContainer(GameContainerView container) {
		this.container = container;
	}

	public void initGameBoard() {
		// Clears the previous round's count and pending selection, then resets all six buttons.
		matchedSayings = 0;
		selectedPartialSayingBtn = null;
		ButterKnife.apply(startButtons, INIT);
		ButterKnife.apply(endButtons, INIT);
	}
}
