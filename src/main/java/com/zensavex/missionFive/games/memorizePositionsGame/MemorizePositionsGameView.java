/*
 * Runs a sixteen-cell memory board: initGameBoardWithGuessingSpots picks random target cells and
 * paints them in shuffled colors with every cell disabled, then restores the plain look after
 * SHOW_CORRECT_ANSWER_DURATION. Each tap goes through clickOnCell, which disables the cell, files
 * it as correct or incorrect and clears its flag in spotsLeftToGuess. Once there have been as many
 * taps as targets, the board locks and is judged, and the result is colored and reported to the
 * container. Success moves on to the next round, while failure replays the same targets and
 * colors.
 */
package com.zensavex.missionFive.games.memorizePositionsGame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionTwo.games.common.GameContainerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MemorizePositionsGameView extends TableLayout{


	/**
	 * Milliseconds, as passed to Handler.postDelayed, that the target colors stay on screen before
	 * every cell returns to its plain, enabled look.
	 */
	public static final int SHOW_CORRECT_ANSWER_DURATION = 3000;
	private static final int CELL_COUNT = 16;
	/**
	 * Each highlighted target takes the next shuffled entry, so a round's target count has to stay
	 * at or below these seven colors.
	 */
	private static final String[] CELL_COLORS = new String[] { "#FF0099", "#FF0000", "#0099FF", "#006633", "#00CC00",
			"#000099", "#9900FF" };

	private GameContainerView container;

	/**
	 * Taps counted since the targets were last shown; reaching spotsToGuessCount ends the
	 * guessing.
	 */
	private int guessedSpotsCount;

	@InjectViews ({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03, R.id.memory_view04, R.id.memory_view05,
			R.id.memory_view06, R.id.memory_view07, R.id.memory_view08, R.id.memory_view09, R.id.memory_view10,
			R.id.memory_view11, R.id.memory_view12, R.id.memory_view13, R.id.memory_view14, R.id.memory_view15,
			R.id.memory_view16}) List<View> memoryCells;

	private int spotsToGuessCount;

	/**
	 * spotsToGuess is the round's answer key, indexed by cell tag. spotsLeftToGuess is a working
	 * copy whose flags are cleared as cells are tapped, and it is rebuilt from the key whenever
	 * the targets are shown again.
	 */
	private boolean[] spotsToGuess;
	private boolean[] spotsLeftToGuess;

	private ArrayList<View> incorrectGuessingSpots;

	private ArrayList<View> correctGuessingSpots;
	private int[] guessSpotColors;

	public MemorizePositionsGameView(Context context) {
		super(context);
		initView();
	}
	
	public MemorizePositionsGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		inflateView();
		getViewReferences();
	}
	
	private void inflateView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mem_positions_game_view,this,true);
	}
	
	private void getViewReferences() {
		ButterKnife.inject(this);

		// Tags each cell with its list position, the index that clickOnCell and the spot arrays
		// use.
		ButterKnife.apply(memoryCells, TAG_INIT);

		setAllSpotsNormalLook();
	}

	 static final ButterKnife.Action<View> TAG_INIT = new ButterKnife.Action<View>() {
	      @Override public void apply(View view, int index) {
	        view.setTag(index);
	      }
	    };

    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {
		@Override public void set(View btn, Boolean value, int index) {
		       btn.setEnabled(value);
		}
	};
	
	static final ButterKnife.Setter<View, Boolean> SELECTED = new ButterKnife.Setter<View, Boolean>() {
		@Override public void set(View btn, Boolean value, int index) {
		       btn.setSelected(value);
		}
	};
	
    static final ButterKnife.Setter<View, Integer> COLORING = new ButterKnife.Setter<View, Integer>() {
		@Override public void set(View view, Integer value, int index) {
		       view.setBackgroundColor(value);
		}
	};
	
    static final ButterKnife.Action<View> INIT_COLORING = new ButterKnife.Action<View>() {
		@Override public void apply(View view, int index) {
			view.setBackgroundDrawable(getDrawable(view.getContext(), R.drawable.memory_positions_btn_bg));
		}
	};
	
	@SuppressWarnings("deprecation")
	private static Drawable getDrawable(Context ctx,int drawableResId) {
		return ctx.getResources().getDrawable(drawableResId);
	}

	@OnClick ({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03, R.id.memory_view04, R.id.memory_view05,
			R.id.memory_view06, R.id.memory_view07, R.id.memory_view08, R.id.memory_view09, R.id.memory_view10,
			R.id.memory_view11, R.id.memory_view12, R.id.memory_view13, R.id.memory_view14, R.id.memory_view15,
			R.id.memory_view16})
	void clickOnCell(View cellView) {
		guessedSpotsCount++;
		
		cellView.setSelected(true);
		// Disabling the tapped cell keeps a second tap on it from counting twice toward
		// guessedSpotsCount.
		cellView.setEnabled(false);		

		// Must come before markAsNotLeftToGuess because it reads the flag that call clears;
		// swapping them would file every tap as incorrect.
		includeInCorrespondingGuessing(cellView);
		markAsNotLeftToGuess(cellView);
		
		if (guessingFinished()) {
			// Locks the whole board so no taps land while the feedback plays.
			ButterKnife.apply(memoryCells, ENABLED, false);

			if (!isCorrectGuess()) {
				handleError();
			} else {
				handleCorrect();
			}
		}
	}
	
	private void includeInCorrespondingGuessing(View v) {
		int guessedCell = (Integer) v.getTag();
		if (spotsLeftToGuess[guessedCell]) {
			correctGuessingSpots.add(v);			
		} else {
			incorrectGuessingSpots.add(v);
		}
	}
	
	private void markAsNotLeftToGuess(View v) {
		int guessedCell = (Integer) v.getTag();
		spotsLeftToGuess[guessedCell] = false;
	}

	/**
	 * Correct only if no target flag remains. With three targets, tapping two of them and one
	 * other cell leaves one flag set, so the round fails.
	 */
	private boolean isCorrectGuess() {
		boolean correct = true;
		for (int i = 0; i<spotsLeftToGuess.length ; i++) {
			if (spotsLeftToGuess[i]) correct = false;
		}
		return correct;
	}	
	
	private boolean guessingFinished() {
		return guessedSpotsCount >= spotsToGuessCount;
	}
	
	private void handleError() {
		ButterKnife.apply(incorrectGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_incorrect_bg));
		ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_correct_bg));
		
		// After the failure feedback, state is reset from the untouched answer key and the same
		// targets are shown again with the colors already in guessSpotColors.
		container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {			
			@Override public void onFeedbackEnds() {
				container.answerError();
				incorrectGuessingSpots = new ArrayList<View>(spotsToGuessCount);
				correctGuessingSpots = new ArrayList<View>(spotsToGuessCount);
				guessedSpotsCount = 0;
				spotsLeftToGuess = Arrays.copyOf(spotsToGuess, spotsToGuess.length);
				setAllSpotsNormalLook();
				highlightSpotsToGuess();				
			}
		});
	}
	
	private void handleCorrect() {		
		ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_correct_bg));
		container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
			@Override public void onFeedbackEnds() {
				container.answerOk();
				container.nextRound();
			}
		});
	}

	private static int getColor(Context ctx,int colorResId) {
		return ctx.getResources().getColor(colorResId);
	}
	
	/**
	 * Starts a round with a fresh random layout. With zero targets, the first tap already meets
	 * the count and is judged a success, and each target needs its own color.
	 */
	public void initGameBoardWithGuessingSpots(int guessingSpotCount) {
		guessedSpotsCount = 0;
		spotsToGuessCount = guessingSpotCount;
		
		incorrectGuessingSpots = new ArrayList<View>(spotsToGuessCount);
		correctGuessingSpots = new ArrayList<View>(spotsToGuessCount);
		
		setAllSpotsNormalLook();
		initGuessingSpots(guessingSpotCount);
		initRandomColorSpots();
		highlightSpotsToGuess();		
	}
	
	private void highlightSpotsToGuess() {
		ButterKnife.apply(memoryCells, ENABLED, false);		
		showColoredSpots();
		resetAllSpotsAfterTime();
	}

	private void resetAllSpotsAfterTime() {
		// The Handler binds to the calling thread's looper, so the reset runs on that thread;
		// cells stay disabled until it fires.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		public void run() {
				setAllSpotsNormalLook();
		}
		}, SHOW_CORRECT_ANSWER_DURATION);
	}

	private void showColoredSpots() {
		int spotsCount = 0;
		
		// Colors go out in ascending cell order. With targets at cells 2, 9 and 14, cell 2 gets
		// guessSpotColors[0], cell 9 gets [1] and cell 14 gets [2].
		for (int i = 0; i<spotsLeftToGuess.length; i++) {
			if (spotsLeftToGuess[i]) {
				int spotColor = guessSpotColors[spotsCount];
				memoryCells.get(i).setBackgroundColor(spotColor);
				spotsCount++;
			}
		}	
	}

	private void setAllSpotsNormalLook() {
		ButterKnife.apply(memoryCells, INIT_COLORING);
		ButterKnife.apply(memoryCells, ENABLED, true);	
		ButterKnife.apply(memoryCells, SELECTED, false);	
	}

	private void initGuessingSpots(int guessingSpotCount) {
		this.spotsToGuess = new boolean[CELL_COUNT];
		this.spotsLeftToGuess = new boolean[CELL_COUNT];
		
		ArrayList<Integer> shuffledSpots = getShuffledSpots();
		
		// The first guessingSpotCount entries of a shuffled 0..15 list become targets, so no cell
		// is picked twice.
		for (int i = 0; i<guessingSpotCount; i++) {
			this.spotsToGuess[shuffledSpots.get(i)] = true;
		}
		
		// A separate copy lets taps clear only the working flags, keeping the key intact for a
		// replay.
		spotsLeftToGuess = Arrays.copyOf(spotsToGuess, spotsToGuess.length);
	}

	private ArrayList<Integer> getShuffledSpots() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i<CELL_COUNT; i++) {
			list.add(new Integer(i));
		}		
		Collections.shuffle(list);
		return list;
	}

	private void initRandomColorSpots() {
		ArrayList<String> shuffledColors = new ArrayList<String>(Arrays.asList(CELL_COLORS));
		Collections.shuffle(shuffledColors);
		
		guessSpotColors = new int[CELL_COLORS.length];
		
		for (int i = 0; i<shuffledColors.size(); i++) {
			guessSpotColors[i] = Color.parseColor(shuffledColors.get(i));			
		}
	}
	
	
	/**
	 * Must be set before any round ends, since both feedback paths call into container.
	 */
	public void setContainer(GameContainerView gameContainerView) {
		this.container = gameContainerView;
	}
}
