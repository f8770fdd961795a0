/*
 * Runs a memory board of sixteen cells: a round marks random cells, flashes them in shuffled
 * colors, then lets the player tap as many cells as were marked. initGameBoardWithGuessingSpots
 * fills spotsToGuess and its working copy spotsLeftToGuess. Each clickOnCell sorts the tapped cell
 * as correct or incorrect and clears its flag. After the last tap every cell is disabled and the
 * GameContainerView gets the result: a miss colors the taps and replays the same spots, while a
 * hit reports success and asks for the next round. Cells are addressed by the index stored in
 * their tag.
 */
package com.zensavex.missionTwo.games.memorizePositionsGame;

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
     * Milliseconds the marked spots stay colored before resetAllSpotsAfterTime restores every
     * cell.
     */
    public static final int SHOW_CORRECT_ANSWER_DURATION = 3000; //3 seconds
    private static final int CELL_COUNT = 16;
    /**
     * Seven colors, and showColoredSpots takes one per marked cell, so a round can color at most
     * seven spots.
     */
    private static final String[] CELL_COLORS = new String[]{"#FF0099", "#FF0000", "#0099FF", "#006633", "#00CC00", "#000099", "#9900FF"};

    /**
     * Answer mask indexed by cell tag 0 to 15; it stays unchanged so a failed round can be
     * replayed.
     */
    private boolean[] spotsToGuess;
    /**
     * Working copy of spotsToGuess; a flag is cleared when its cell is tapped, so any true left
     * after the last tap is a missed spot.
     */
    private boolean[] spotsLeftToGuess;
    /**
     * Parsed, shuffled colors, handed out in cell order to the marked spots.
     */
    private int[] guessSpotColors;
    /**
     * Taps made this round, compared with spotsToGuessCount to end the round.
     */
    private int guessedSpotsCount;
    private int spotsToGuessCount;

    /**
     * Tapped cells, split by whether they were still marked when tapped; used to color the result.
     */
    private ArrayList<View> incorrectGuessingSpots;
    private ArrayList<View> correctGuessingSpots;
    /**
     * Receives the round result; it must be set through setContainer before a round ends, since
     * both result handlers call it.
     */
    private GameContainerView container;

    @InjectViews({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03, R.id.memory_view04,
                  R.id.memory_view05, R.id.memory_view06, R.id.memory_view07, R.id.memory_view08,
                  R.id.memory_view09, R.id.memory_view10, R.id.memory_view11, R.id.memory_view12,
                  R.id.memory_view13, R.id.memory_view14, R.id.memory_view15, R.id.memory_view16})
    List<View> memoryCells;


    public MemorizePositionsGameView(Context context) {
        super(context);
        initView();

    }

    public MemorizePositionsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * The layout is inflated into this TableLayout before ButterKnife.inject, because injection
     * looks the cells up among its children.
     */
    private void initView() {
        inflateView();
        getViewReferences();

    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mem_positions_game_view, this, true);
    }


    private void getViewReferences() {
        ButterKnife.inject(this);
        //initialize all spots with "Tag" indicating its # position

        ButterKnife.apply(memoryCells, TAG_INIT);
        setAllSpotsNormalLook();
    }


    /**
     * A round must have been started first: this reads spotsLeftToGuess, which only
     * initGameBoardWithGuessingSpots creates.
     */
    @OnClick({R.id.memory_view01, R.id.memory_view02, R.id.memory_view03, R.id.memory_view04,
              R.id.memory_view05, R.id.memory_view06, R.id.memory_view07, R.id.memory_view08,
              R.id.memory_view09, R.id.memory_view10, R.id.memory_view11, R.id.memory_view12,
              R.id.memory_view13, R.id.memory_view14, R.id.memory_view15, R.id.memory_view16})
    void clickOnCell(View cellView) {


        guessedSpotsCount++;

        // Disabling the cell stops it from being counted twice; selected changes its look until
        // setAllSpotsNormalLook clears it.
        cellView.setSelected(true);
        cellView.setEnabled(false);

        // Order matters: the cell is classified while its flag is still set, then the flag is
        // cleared. Example with marked cells {3, 7}: tapping 3 goes to correct and tapping 5 to
        // incorrect; after two taps flag 7 is still true, so handleError runs.
        includeInCorrespondingGuessing(cellView);
        markAsNotLeftToGuess(cellView);


        if (guessingFinished()) {
            ButterKnife.apply(memoryCells, ENABLED, false); //avoid further guessing

            if (!isCorrectGuess()) {
                handleError();
            } else {
                handleCorrect();
            }
        }


    }

    private void includeInCorrespondingGuessing(View cellView) {
        // A flag still true means the cell was marked and not yet tapped.
        int guessedCell = (Integer) cellView.getTag();

        if (spotsLeftToGuess[guessedCell]) correctGuessingSpots.add(cellView);
        else incorrectGuessingSpots.add(cellView);

    }

    private void markAsNotLeftToGuess(View cellView) {
        int guessedCell = (Integer) cellView.getTag();
        spotsLeftToGuess[guessedCell] = false;
    }

    /**
     * True only when every flag has been cleared; since each cell can be tapped once and taps stop
     * at the marked count, this means every tap hit a marked cell.
     */
    private boolean isCorrectGuess() {
        boolean correct = true;
        for (int i = 0; i < spotsLeftToGuess.length; i++) {
            if (spotsLeftToGuess[i]) correct = false;
        }
        return correct;
    }

    private boolean guessingFinished() {
        // With spotsToGuessCount at 0, the first tap already ends the round.
        return guessedSpotsCount >= spotsToGuessCount;
    }

    private void handleError() {

        // Wrong taps get the incorrect color and right ones the correct color, so the player sees
        // which taps missed.
        ButterKnife.apply(incorrectGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_incorrect_bg));
        ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_correct_bg));


        // Inside the callback, round state is rebuilt from spotsToGuess before
        // highlightSpotsToGuess runs. This order matters because showColoredSpots reads
        // spotsLeftToGuess and would color nothing while the flags are cleared.
        container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                container.answerError();

                incorrectGuessingSpots = new ArrayList<>(spotsToGuessCount);
                correctGuessingSpots = new ArrayList<>(spotsToGuessCount);
                guessedSpotsCount = 0; //Reset.
                spotsLeftToGuess = Arrays.copyOf(spotsToGuess, spotsToGuess.length); //copy.
                setAllSpotsNormalLook();
                highlightSpotsToGuess();

            }
        });


    }

    private void handleCorrect() {
        // Only correctGuessingSpots is colored, since a correct round has no incorrect taps.
        ButterKnife.apply(correctGuessingSpots, COLORING, getColor(getContext(), R.color.buttons_correct_bg));
        container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
            @Override
            public void onFeedbackEnds() {
                container.answerOk();
                container.nextRound();
            }
        });


    }

    /**
     * Resolves a color resource id to the ARGB int that the COLORING setter applies.
     */
    private static int getColor(Context ctx, int colorResId) {
        return ctx.getResources().getColor(colorResId);
    }


    /**
     * Starts a round: picks the given number of random spots and briefly shows them colored.
     */
    public void initGameBoardWithGuessingSpots(int guessingSpotCount) {

        // guessingSpotCount must be 0 to 7: above seven, showColoredSpots runs past the seven
        // colors, and above sixteen, initGuessingSpots runs past the shuffled cells. Counters and
        // tap lists are reset so nothing from the previous round carries over.
        guessedSpotsCount = 0;
        spotsToGuessCount = guessingSpotCount;
        incorrectGuessingSpots = new ArrayList<>(spotsToGuessCount);
        correctGuessingSpots = new ArrayList<>(spotsToGuessCount);
        setAllSpotsNormalLook();

        // Spots and colors must exist before highlightSpotsToGuess, which reads spotsLeftToGuess
        // and guessSpotColors.
        initGuessingSpots(guessingSpotCount);
        initRandomColorSpots();

        highlightSpotsToGuess();

    }


    private void highlightSpotsToGuess() {

        ButterKnife.apply(memoryCells, ENABLED, false); //avoid further guessing on hidden spots
        showColoredSpots();
        // Cells stay disabled while colored; the delayed setAllSpotsNormalLook both hides the
        // colors and re-enables the cells, so taps are possible only after the display time.
        resetAllSpotsAfterTime();
    }


    private void resetAllSpotsAfterTime() {

        // A Handler made with no arguments posts to the calling thread's Looper, so the reset runs
        // on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAllSpotsNormalLook();
            }
        }, SHOW_CORRECT_ANSWER_DURATION);
    }

    private void showColoredSpots() {

        // spotsCount counts the marked cells seen so far and picks the next color. Example: marked
        // cells 2 and 9 take guessSpotColors[0] and [1].
        int spotsCount = 0;
        for (int i = 0; i < spotsLeftToGuess.length; i++) {

            if (spotsLeftToGuess[i]) {
                int spotColor = guessSpotColors[spotsCount];
                memoryCells.get(i).setBackgroundColor(spotColor);
                spotsCount++;
            }
        }
    }

    /**
     * Static because INIT_COLORING, a static constant, calls it with each view's context.
     */
    private static Drawable getDrawable(Context ctx, int drawableResId) {
        return ctx.getResources().getDrawable(drawableResId);
    }

    /**
     * Restores the background drawable, re-enables and deselects every cell, which erases colors
     * from both the highlight and the result display.
     */
    private void setAllSpotsNormalLook() {

        ButterKnife.apply(memoryCells, INIT_COLORING);
        ButterKnife.apply(memoryCells, ENABLED, true);
        ButterKnife.apply(memoryCells, SELECTED, false);

    }

    private void initGuessingSpots(int guessingSpotCount) {
        spotsToGuess = new boolean[CELL_COUNT];
        spotsLeftToGuess = new boolean[CELL_COUNT];

        // The first guessingSpotCount entries of a shuffled 0 to 15 list give distinct random
        // cells. Example: a shuffle starting 11, 4, 0 with a count of 3 marks cells 11, 4 and 0.
        ArrayList<Integer> shuffledSpots = getShuffledSpots();

        for (int i = 0; i < guessingSpotCount; i++) {
            spotsToGuess[shuffledSpots.get(i)] = true;
        }

        // spotsToGuess keeps the answer while this copy is used up by taps.
        spotsLeftToGuess = Arrays.copyOf(spotsToGuess, spotsToGuess.length);
    }

    private ArrayList<Integer> getShuffledSpots() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < CELL_COUNT; i++) list.add(new Integer(i));
        Collections.shuffle(list);
        return list;
    }

    private void initRandomColorSpots() {

        // The colors are copied into an ArrayList because shuffling the Arrays.asList view
        // directly would reorder CELL_COLORS itself.
        ArrayList<String> shuffledColors = new ArrayList<>(Arrays.asList(CELL_COLORS));
        Collections.shuffle(shuffledColors);

        // All seven colors are parsed, but only the first guessingSpotCount are shown.
        guessSpotColors = new int[CELL_COLORS.length];
        for (int i = 0; i < shuffledColors.size(); i++) {
            guessSpotColors[i] = Color.parseColor(shuffledColors.get(i));
        }


    }


    public void setContainer(GameContainerView container) {
        this.container = container;
    }


    /**
     * index is the cell's position in memoryCells, boxed to Integer when stored; the tag reads
     * cast it back to Integer.
     */
    static final ButterKnife.Action<View> TAG_INIT = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setTag(index); //store index as tag
        }
    };

    /**
     * Setters used with ButterKnife.apply to push one value to every cell in a list; ENABLED locks
     * or unlocks the board.
     */
    static final ButterKnife.Setter<View, Boolean> ENABLED = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View btn, Boolean value, int index) {
            btn.setEnabled(value);
        }
    };

    /**
     * Clears or sets the selected look on each cell.
     */
    static final ButterKnife.Setter<View, Boolean> SELECTED = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View btn, Boolean value, int index) {
            btn.setSelected(value);
        }
    };

    /**
     * Paints a solid color, used both for the highlight and for the result colors.
     */
    static final ButterKnife.Setter<View, Integer> COLORING = new ButterKnife.Setter<View, Integer>() {
        @Override
        public void set(View view, Integer value, int index) {
            view.setBackgroundColor(value);
        }
    };


    /**
     * Replaces any solid color from COLORING or the highlight with the cell's normal drawable.
     */
    static final ButterKnife.Action<View> INIT_COLORING = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setBackgroundDrawable(getDrawable(view.getContext(), R.drawable.memory_positions_btn_bg));
        }
    };


}
