/*
 * Grid-based round logic for the bear game: setLevel rebuilds a grid of the level's rows by three
 * BearViews, and startRound runs two timers. One ends the round after the level's time and asks
 * the container for success feedback and then the next round; the other repeatedly picks a new
 * random bear, lets the subclass show it, and schedules its hide. Subclasses decide how a bear is
 * shown and which tap is correct; taps are reported to the container as right or wrong.
 * setContainer and setLevel must be called before startRound.
 */
package com.zensavex.missionFive.games.bearGame;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.model.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BearsBaseGameView extends LinearLayout {

    /**
     * Bears per row; with a level of 2 rows the grid holds 6 bears, indexed 0 to 5 row by row.
     */
    public static final int COLUMNS = 3;
    private static final int BEAR_WEIGHT = 1;
    private static final int NOT_ACTIVE = -1;

    private List<BearView> bears;
    private Level level;
    // index for active bear during round
    private int activeBearIndex = NOT_ACTIVE;

    // Used for managing timings in round during the whole game
    private Handler showNewBearHandler;
    /**
     * Each handler and runnable field keeps only the latest posted one, which is what cancelShow
     * and cancelHide remove.
     */
    private Handler hideActiveBearHandler;
    private Runnable showNewBearRunnable;
    private Runnable hideActiveBearRunnable;

    private GameContainerView container;

    public BearsBaseGameView(Context context) {
        super(context);
        initView();
    }

    public BearsBaseGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BearsBaseGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setLevel(Level level) {
        this.level = level;
        // clean view as it might have bears from previous round
        removeAllViews();
        addRowsToGrid();
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    /**
     * Removes a pending show from a previous round first; the first bear then appears only after
     * the level's secs delay, not at once.
     */
    public void startRound() {
        cancelShow();
        finishRoundAfter(getLevel().getTime());
        showNewActiveBearAfter(getLevel().getSecs());
    }

    private void finishRoundAfter(int secondsDelay) {
        // Level time is in seconds, e.g. 30 becomes 30000 ms.
        int millisecondsDelay = secondsDelay * 1000;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the show loop before feedback so no new bear appears during it.
                cancelShow();
                container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {

                    @Override
                    public void onFeedbackEnds() {
                         container.nextRound();
                    }
                });
            }
        }, millisecondsDelay);
    }

    protected abstract void showActiveBear();
    protected abstract void nextBear();
    protected abstract boolean isTheCorrectBear(BearView bearClicked);

    private void pickNewActiveBear() {
        Random random = new Random();

        // Starts from the current index and draws until it differs, so the same bear never shows
        // twice in a row; from NOT_ACTIVE the first draw is kept. nextInt needs a positive bound,
        // so the level must have at least one row.
        int newActiveIndex = activeBearIndex;
        while (activeBearIndex == newActiveIndex) {
            newActiveIndex = random.nextInt(getNumberOfBears());
        }

        activeBearIndex = newActiveIndex;
    }

    private void showNewActiveBearAfter(final float secondsDelay) {
        // Fractional seconds are allowed, e.g. 1.5 gives 1500 ms.
        int millisecondsDelay = (int)(1000 * secondsDelay);
        showNewBearHandler = new Handler();
        showNewBearRunnable = new Runnable() {
            public void run() {
                // Picking must come first because showActiveBear and the hide both read
                // activeBearIndex; the runnable then posts itself again with the same delay, so it
                // repeats until cancelShow.
                pickNewActiveBear();
                showActiveBear();
                nextBear();
                hideActiveBearAfter(secondsDelay);
                showNewActiveBearAfter(secondsDelay);
            }
        };
        showNewBearHandler.postDelayed(showNewBearRunnable, millisecondsDelay);
    }

    private void hideActiveBearAfter(float secondsDelay) {
        int millisecondsDelay = (int) (secondsDelay * 1000);

        hideActiveBearHandler = new Handler();
        hideActiveBearRunnable = new Runnable() {
            public void run() {
                // Looks up the active bear when it runs, not when it was posted.
                BearView activeBear = getActiveBear();
                activeBear.hideBearAnimated();
            }
        };
        hideActiveBearHandler.postDelayed(hideActiveBearRunnable, millisecondsDelay);
    }

    private void addRowsToGrid() {

        int columns = getColumns();
        int rows = getRows();

        bears = new ArrayList<BearView>();

        for (int row = 0; row < rows; row ++) {
            LinearLayout rowLayout = createRowLayout(columns, row);
            LinearLayout.LayoutParams params = getLayoutParamsForGrid();
            rowLayout.setLayoutParams(params);
            addView(rowLayout);
        }
    }

    private LinearLayout createRowLayout(int columns, int row) {
        LinearLayout rowLayout = new LinearLayout(getContext());

        for (int column = 0; column < columns; column ++) {
            BearView bearView = createBearView();
            rowLayout.addView(bearView);
            bears.add(bearView);
        }

        return rowLayout;
    }

    private int getColumns() {
        return COLUMNS;
    }

    private int getRows() {
        return getLevel().getRows();
    }

    private int getNumberOfBears() {
        return getColumns() * getRows();
    }

    private Level getLevel() {
        return level;
    }

    private BearView createBearView() {
        LinearLayout.LayoutParams params = getLayoutParamsForGrid();

        BearView bearView = new BearView(getContext());
        bearView.setLayoutParams(params);
        bearView.setOnClickListener(onClickListener);

        return bearView;
    }

    private LinearLayout.LayoutParams getLayoutParamsForGrid() {
        return new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                BEAR_WEIGHT
        );
    }

    protected BearView getActiveBear() {
        // Before the first pick it returns a new BearView outside the grid, so callers never get
        // null.
        return activeBearIndex != NOT_ACTIVE ? bears.get(activeBearIndex) : new BearView(getContext());
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isTheCorrectBear((BearView)view)) {
                // The pending hide is removed so only this animated hide runs for the tapped bear.
                cancelHide();
                getActiveBear().hideBearAnimated();
                answerOk();
            } else {
                answerError();
            }
        }
    };

    private void answerOk() {
        container.answerOk();
    }

    private void answerError() {
        container.answerError();
    }

    private void cancelShow() {
        if (showNewBearHandler != null )
            showNewBearHandler.removeCallbacks(showNewBearRunnable);
    }

    private void cancelHide() {
        hideActiveBearHandler.removeCallbacks(hideActiveBearRunnable);
    }
}
