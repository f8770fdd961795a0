/*
 * Runs one board of a position-memory game on a sixteen-cell table. initGameBoardWithGuessingSpots
 * picks random distinct cells and colors, shows them colored with every cell disabled, and after
 * SHOW_CORRECT_ANSWER_DURATION ms restores the plain look so the player can tap. clickOnCell sorts
 * each tap as a hit or a miss against spotsLeftToGuess; once the taps reach the target count the
 * board locks and the result goes to the GameContainerView set through setContainer. After a
 * failure the same spots and colors are shown again; after success the container is told to move
 * to the next round.
 */
package com.zensavex.missionFour.games.memoricePositionsGame;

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

public class MemorizePositionsGameView extends TableLayout {

    /**
     * Matches the sixteen ids bound to memoryCells and sizes the spot arrays and the shuffled
     * positions 0 to 15.
     */
    private static final int CELL_COUNT = 16;
    /**
     * Milliseconds the colored spots stay visible before resetAllSpotsAfterTime restores the plain
     * look.
     */
    public static final int SHOW_CORRECT_ANSWER_DURATION = 3000;

    /**
     * Parsed by Color.parseColor as #RRGGBB strings and used in shuffled order, so the spots of
     * one round each get a different color.
     */
    private static final String[] CELL_COLORS = new String[]{"#FF0099", "#FF0000", "#0099FF",
            "#006633", "#00CC00", "#000099", "#9900FF"};

    @InjectViews({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03, R.id.memory_view04,
            R.id.memory_view05, R.id.memory_view06, R.id.memory_view07, R.id.memory_view08,
            R.id.memory_view09, R.id.memory_view10, R.id.memory_view11, R.id.memory_view12,
            R.id.memory_view13, R.id.memory_view14, R.id.memory_view15, R.id.memory_view16})
    List<View> memoryCells;

    /**
     * Stores each cell's list position as its tag, which later indexes the spot arrays; the fourth
     * cell, for example, gets tag 3.
     */
    static final ButterKnife.Action<View> TAG_INIT = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setTag(index);
        }
    };

    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View btn, Boolean value, int index) {
            btn.setEnabled(value);
        }
    };

    static final ButterKnife.Setter<View, Boolean> SELECTED = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View btn, Boolean value, int index) {
            btn.setSelected(value);
        }
    };

    static final ButterKnife.Setter<View, Integer> COLORING = new ButterKnife.Setter<View, Integer>() {
        @Override
        public void set(View view, Integer value, int index) {
            view.setBackgroundColor(value);
        }
    };

    static final ButterKnife.Action<View> INIT_COLORING = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            // Restores the drawable background, replacing any solid color set by showColoredSpots,
            // handleError or handleCorrect.
            view.setBackgroundDrawable(getDrawable(view.getContext(), R.drawable.memory_positions_btn_bg));
        }

    };

    /**
     * spotsToGuess keeps the round's targets unchanged so a failed attempt can be replayed;
     * spotsLeftToGuess is a working copy whose entries are cleared as targets are tapped.
     */
    private boolean[] spotsToGuess;
    private boolean[] spotsLeftToGuess;
    /**
     * Target colors in board order: the first target found scanning from index 0 uses entry 0, the
     * next target uses entry 1.
     */
    private int[] guessSpotColors;

    private GameContainerView container;

    /**
     * Taps made in the current attempt; the attempt ends once this reaches spotsToGuessCount.
     */
    private int guessedSpotsCount;
    private int spotsToGuessCount;

    /**
     * Cells tapped in this attempt, split by whether they were still a target when tapped;
     * recreated for each attempt.
     */
    private ArrayList<View> incorrectGuessingSpots;
    private ArrayList<View> correctGuessingSpots;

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
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mem_positions_game_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);

        // Tags have to be set here, before any click, because clickOnCell reads them.
        ButterKnife.apply(memoryCells, TAG_INIT);
        setAllSpotsNormalLook();
    }

    private static Drawable getDrawable(Context ctx, int drawableResId) {
        return ctx.getResources().getDrawable(drawableResId);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03,
            R.id.memory_view04,R.id.memory_view05, R.id.memory_view06,
            R.id.memory_view07, R.id.memory_view08, R.id.memory_view09,
            R.id.memory_view10,R.id.memory_view11, R.id.memory_view12,
            R.id.memory_view13, R.id.memory_view14, R.id.memory_view15,
            R.id.memory_view16})
    void clickOnCell(View cellView) {
        // The cell is disabled so it cannot be counted twice, and it is classified before
        // markAsNotLeftToGuess clears its entry; in the reverse order every tap would count as a
        // miss.
        guessedSpotsCount++;
        cellView.setSelected(true);
        cellView.setEnabled(false);
        includeInCorrespondingGuessing(cellView);
        markAsNotLeftToGuess(cellView);

        // Example with targets at tags 2, 5 and 9: taps on 2, 5 and 7 reach the count of three,
        // spotsLeftToGuess[9] is still true, and handleError runs with 7 as the only miss.
        if(guessingFinished()) {
            // Locks the whole board so no further taps change state while feedback is shown.
            ButterKnife.apply(memoryCells, ENABLED, false);
            if(!isCorrectGuess()) {
                handleError();
            } else
                handleCorrect();
        }
    }

    private void includeInCorrespondingGuessing(View cellView) {
        int guessedCell = (Integer) cellView.getTag();
        if(spotsLeftToGuess[guessedCell])
            correctGuessingSpots.add(cellView);
        else
            incorrectGuessingSpots.add(cellView);
    }

    private void markAsNotLeftToGuess(View cellView) {
        int guessedCell = (Integer)cellView.getTag();
        spotsLeftToGuess[guessedCell] = false;
    }

    /**
     * An attempt ends after as many taps as there are targets, and each cell can be tapped only
     * once, so no target left means every tap was a hit.
     */
    private boolean isCorrectGuess() {
        boolean correct = true;
        for(int i = 0; i < (spotsLeftToGuess).length; i++) {
            if(spotsLeftToGuess[i]) {
                correct = false;
            }
        }
        return correct;
    }

    private boolean guessingFinished() {
        return guessedSpotsCount >= spotsToGuessCount;
    }

    private void handleError() {
        // Misses and hits get different colors, so the player sees which taps were right.
        ButterKnife.apply(incorrectGuessingSpots, COLORING, getColor(getContext(),
                R.color.buttons_incorrect_bg));
        ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(),
                R.color.buttons_correct_bg));

        container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                // Runs only after the failure feedback ends: it resets the attempt state, copies
                // the targets again from spotsToGuess and replays the same spots with
                // guessSpotColors unchanged.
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
        ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(),
                R.color.buttons_correct_bg));
        container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                // Reports the correct answer before asking the container for the next round.
                container.answerOk();
                container.nextRound();
            }
        });
    }

    private static int getColor(Context ctx, int colorResId) {
        return ctx.getResources().getColor(colorResId);
    }

    /**
     * guessingSpotCount sets both how many cells are chosen and how many taps end an attempt. The
     * steps run in order: plain look, new targets, new colors, then the timed highlight.
     */
    public void initGameBoardWithGuessingSpots(int guessingSpotCount)
    {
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
        // All cells stay disabled during the highlight; setAllSpotsNormalLook enables them again
        // when the timer fires.
        ButterKnife.apply(memoryCells, ENABLED, false);
        showColoredSpots();
        resetAllSpotsAfterTime();
    }

    private void resetAllSpotsAfterTime() {
        // A Handler built with no arguments posts to the current thread's Looper, so this must run
        // on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                setAllSpotsNormalLook();
            }
        }, SHOW_CORRECT_ANSWER_DURATION);
    }

    private void showColoredSpots() {
        int spotsCount = 0;
        // Example: with targets at 1, 4 and 12, cell 1 takes guessSpotColors[0], cell 4 takes
        // entry 1 and cell 12 takes entry 2.
        for(int i = 0; i < spotsLeftToGuess.length; i++) {
            if(spotsLeftToGuess[i]) {
                int spotColor = guessSpotColors[spotsCount];
                memoryCells.get(i).setBackgroundColor(spotColor);
                spotsCount++;
            }
        }
    }

    /**
     * Used at construction, at each round start, after each highlight and before each replay.
     */
    private void setAllSpotsNormalLook() {
        ButterKnife.apply(memoryCells, INIT_COLORING);
        ButterKnife.apply(memoryCells, ENABLED, true);
        ButterKnife.apply(memoryCells, SELECTED, false);
    }

    private void initGuessingSpots(int guessingSpotCount) {
        spotsToGuess = new boolean[CELL_COUNT];
        spotsLeftToGuess = new boolean[CELL_COUNT];

        ArrayList<Integer> shuffledSpots = getShuffledSpots();

        // The first guessingSpotCount entries of a random permutation are distinct, so exactly
        // that many cells become targets.
        for (int i = 0; i < guessingSpotCount; i++) {
            spotsToGuess[shuffledSpots.get(i)] = true;
        }
        // Copied so that clearing the working array never changes the stored targets.
        spotsLeftToGuess = Arrays.copyOf(spotsToGuess, spotsToGuess.length);
    }

    private ArrayList<Integer> getShuffledSpots() {
        ArrayList<Integer> list = new ArrayList<Integer>();

        for (int i = 0; i < CELL_COUNT; i++) {
            list.add(new Integer(i));
        }
        // Shuffles the positions 0 to 15 into random order.
        Collections.shuffle(list);
        return list;
    }

    private void initRandomColorSpots() {
        ArrayList<String> shuffledColors = new ArrayList<String>(Arrays.asList(CELL_COLORS));
        Collections.shuffle(shuffledColors);
        guessSpotColors = new int[CELL_COLORS.length];
        for(int i = 0; i < shuffledColors.size(); i++) {
            guessSpotColors[i] = Color.parseColor(shuffledColors.get(i));
        }
    }

    /**
     * Must be set before an attempt finishes, since both feedback paths call the container.
     */
    public void setContainer(GameContainerView container) {
        this.container = container;
    }
}
