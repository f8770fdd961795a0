/*
 * Runs one board of the sayings game, with three buttons showing the starts of sayings and three
 * showing the ends, each tagged with its saying id. setUpSayings keeps two shuffled MatchItems
 * built from the round's items for the two columns, and showSayings writes text and id onto the
 * buttons by position. A first tap selects a button. A tap on a button under a different parent
 * compares the two tags and applies CORRECT with the result. The container's feedback callback
 * records the answer and, once every saying is matched, asks for the next round. initGameBoard
 * resets the count, the selection and the button looks before each round.
 */
package com.zensavex.missionTwo.games.sayingsGame;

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
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItem;
import com.zensavex.missionTwo.games.sayingsGame.model.MatchItems;

import java.util.ArrayList;
import java.util.List;

public class SayingsGameView extends LinearLayout {

	@InjectViews({R.id.start_01, R.id.start_02, R.id.start_03})
    List<Button> startButtons;
    @InjectViews({R.id.end_01, R.id.end_02, R.id.end_03})
    List<Button> endButtons;

	private MatchItems leftMatchItems;
	private MatchItems rightMatchItems;
	/**
	 * Correct matches so far this round, compared with the item count to end the round.
	 */
	private int matchedSayings;
	private GameContainerView container;
	/**
	 * The half-saying waiting for its partner, null when none is chosen.
	 */
	private Button selectedPartialSayingBtn;

    /**
     * Used by setSelectedPartialSaying to clear every selection before marking a new one.
     */
    static final ButterKnife.Setter<Button, Boolean> SELECTED = new ButterKnife.Setter<Button, Boolean>() {
         @Override public void set(Button btn, Boolean value, int index) {
           btn.setSelected(value);
         }
    };
	/**
	 * Applied to both buttons of a checked pair. True locks them with the correct look. False
	 * shows the incorrect look and brings back the normal one after half a second.
	 */
	static final ButterKnife.Setter<Button, Boolean> CORRECT = new ButterKnife.Setter<Button, Boolean>() {
        @Override public void set(final Button btn, Boolean isCorrect, int index) {
           setBtnAnswerLook(btn, isCorrect);
           if(isCorrect) {
               btn.setEnabled(false);
           } else {
               int millisecondsDelay = 500;
               // Wait 500 milliseconds
               Handler handler = new Handler();
               // Handler() binds to the calling thread's looper, the UI thread for click handling,
               // so the look reset runs there.
               handler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       setBtnNormalLook(btn);
                   }
               }, millisecondsDelay);
               // Deselected at once while the look changes later; the button stays enabled so it
               // can be tried again.
               btn.setSelected(false);
           }
        }
	};
    /**
     * Restores a button to tappable, unselected and normal-looking, undoing the disable that
     * CORRECT applies on a match.
     */
    static final ButterKnife.Action<Button> INIT = new ButterKnife.Action<Button>() {
        @Override public void apply(Button btn, int index) {
           setBtnNormalLook(btn);
           btn.setEnabled(true);
           btn.setSelected(false);
        }
    };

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

    public void setUpSayings(MatchItems matchItems) {
        this.leftMatchItems = new MatchItems(matchItems);
        this.leftMatchItems.shuffle();

        this.rightMatchItems = new MatchItems(matchItems);
        this.rightMatchItems.shuffle();
    }

	public void showSayings() {
		// Button i shows item i of its shuffled set, so each column needs at least as many items
		// as it has buttons.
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
		// The id tag is what checkMatchingSaying compares; the text is only shown.
		btn.setTag(sayingId);
	}

    private static void setBtnNormalLook(Button btn) {
        btn.setBackgroundResource(R.drawable.sayings_btn_bg);
        btn.setTextColor(getColor(btn.getContext(), R.color.buttons_txt));
    }

    private static void setBtnAnswerLook(Button btn, boolean correctAnswer) {
        if(correctAnswer){
            btn.setBackgroundResource(R.drawable.sayings_btn_correct_bg);
            btn.setTextColor(getColor(btn.getContext(), R.color.buttons_done_txt));
        } else {
            btn.setBackgroundResource(R.drawable.sayings_btn_incorrect_bg);
            btn.setTextColor(getColor(btn.getContext(), R.color.buttons_done_txt));
        }
    }

    private static int getColor(Context ctx, int colorResId) {
        //noinspection deprecation
        return ctx.getResources().getColor(colorResId);
    }

    @OnClick({ R.id.start_01, R.id.start_02, R.id.start_03, R.id.end_01, R.id.end_02, R.id.end_03 })
	public void partialSayingClicked(Button sayingButton) {
		// A tap in the same column as the current selection moves the selection instead of
		// checking a match.
		if (this.selectedPartialSayingBtn == null || sameKindOfPartialSaying(sayingButton)) {
			setSelectedPartialSaying(sayingButton);
		} else {
			checkMatchingSaying(sayingButton);
		}
	}

	private boolean sameKindOfPartialSaying(Button sayingButton) {
		// Columns are told apart only by parent view, so a start and an end button sharing a
		// parent would count as the same kind.
		return this.selectedPartialSayingBtn.getParent() == sayingButton.getParent();
	}

	private void checkMatchingSaying(Button sayingButton) {
		String sayingId = getBtnSayingId(sayingButton);
		ArrayList<Button> matchedButtons = getMatchedButtons(sayingButton);
		// Tags hold the int ids and are compared as strings: two buttons tagged 2 both give "2"
		// and match.
		if (sayingId.equalsIgnoreCase(getBtnSayingId(this.selectedPartialSayingBtn))) {
			handleCorrectAnswer(matchedButtons);
		} else {
			handleIncorrectAnswer(matchedButtons);
		}
		// Cleared after either outcome, so the next tap starts a fresh selection.
		this.selectedPartialSayingBtn = null;
	}

	private void setSelectedPartialSaying(Button sayingButton) {
		// Tapping the button that is already selected changes nothing.
		if (!sayingButton.isSelected()) {
            ButterKnife.apply(startButtons, SELECTED, false);
            ButterKnife.apply(endButtons, SELECTED, false);
			sayingButton.setSelected(true);
			this.selectedPartialSayingBtn = sayingButton;
		}
	}

	/**
	 * The argument may be a start or an end button; the list holds the earlier selection first,
	 * then the new tap.
	 */
	private ArrayList<Button> getMatchedButtons(Button endSayingBtn) {
		ArrayList<Button> matchedButtons = new ArrayList<Button>();
		matchedButtons.add(this.selectedPartialSayingBtn);
		matchedButtons.add(endSayingBtn);
		return matchedButtons;
	}

	private void handleIncorrectAnswer(
			final ArrayList<Button> matchedButtons) {
		container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {

			@Override
			public void onFeedbackEnds() {
				container.answerError();
			}
		});
		// Button looks change at once while the feedback plays; answerError waits until it ends.
		ButterKnife.apply(matchedButtons, CORRECT, false);
	}

	private void handleCorrectAnswer(final ArrayList<Button> matchedButtons) {
		container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {

			@Override
			public void onFeedbackEnds() {
				container.answerOk();
                matchedSayings++;
                // With three sayings per round, the third correct match asks for the next round.
                if(matchedSayings == rightMatchItems.getMatchItems().size()) {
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

	/**
	 * Call each round before setUpSayings and showSayings, since matched buttons stay disabled
	 * from the previous round until INIT re-enables them.
	 */
	public void initGameBoard() {
		matchedSayings = 0;
		this.selectedPartialSayingBtn = null;
        ButterKnife.apply(startButtons, INIT);
        ButterKnife.apply(endButtons, INIT);
	}


}
