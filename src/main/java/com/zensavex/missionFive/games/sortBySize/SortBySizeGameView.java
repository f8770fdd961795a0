/*
 * Builds each sort-by-size round as a grid of coloured balls of distinct sizes and checks that the
 * player taps them from smallest to largest. setRound clears the view, reads the round's item
 * count from the game, shuffles sizes and colours, and places balls in random cells row by row;
 * startRound clears all selections. A shared click listener numbers balls in tap order, and once
 * every ball is numbered checkOrder reports success and moves on, or failure and lets the player
 * retry. setGame and setContainer must precede setRound and the first full set of taps.
 */
package com.zensavex.missionFive.games.sortBySize;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.model.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SortBySizeGameView extends LinearLayout {


    /**
     * Serves as the row count, the column count and the random coordinate range, giving nine
     * cells.
     */
    private static final int GRID_SIZE = 3;

    private static final int BALL_WEIGHT = 1;

    /**
     * Also the first selection number handed out, so the first tap is 0.
     */
    private static final int NONE_SELECTED = 0;

    /**
     * Seven distinct sizes, so a round holds at most seven balls and sizes never tie when sorted.
     */
    private static final int[] AVAILABLE_SIZES =
            {30, 40, 50, 60, 70, 80, 90};

    private static final String[] AVAILABLE_COLORS =
            {"#FF0099", "#FF0000", "#0099FF", "#006633", "#00CC00", "#000099", "#9900FF"};

    private List<BallView> balls;

    private List<Integer> sizes;
    private List<Integer> colors;

    private int round;
    private Game game;
    private GameContainerView container;

    /**
     * Counts taps this round; its value before a tap becomes that ball's selection number.
     */
    private int selectedBallsCount = NONE_SELECTED;

    public SortBySizeGameView(Context context) {

        super(context);
        initView();
    }

    public SortBySizeGameView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    public SortBySizeGameView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setGame(Game game) {

        this.game = game;
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void setRound(int round) {
        this.round = round;

        // Clears the previous round's rows so grids do not stack.
        removeAllViews();
        addGrid();
    }

    public void startRound() {

        resetRound();
    }

    private void addGrid() {

        int rows = GRID_SIZE;
        int columns = GRID_SIZE;

        // Must run before rows are built, since createBallView reads sizes and colours by ball
        // index.
        setUpGameData();
        List<Position> positions = createRandomPositions(itemsForCurrentLevel());

        for(int i = 0; i < rows; i++) {

            LinearLayout rowLayout = createRowLayout(columns, i, positions);
            LayoutParams params = getLayoutParamsForGrid();
            rowLayout.setLayoutParams(params);
            addView(rowLayout);
        }
    }

    private void setUpGameData() {

        balls = new ArrayList<BallView>();
        int items = itemsForCurrentLevel();
        sizes = createShuffledSizes(items);
        colors = createShuffledColors(items);
    }

    private LinearLayout createRowLayout(int columns, int row, List<Position> positions) {

        LinearLayout rowLayout = new LinearLayout(getContext());

        for(int i = 0; i < columns; i++) {

            Position position = new Position(row, i);

            if(positions.contains(position)) {

                // Balls are indexed in row-major order: if the first occupied cell is (0, 2), that
                // ball takes sizes.get(0) and colors.get(0).
                BallView ballView = createBallView(balls.size());
                rowLayout.addView(ballView);
                balls.add(ballView);

            } else {

                rowLayout.addView(createEmptyView());
            }
        }
        return rowLayout;
    }

    private LayoutParams getLayoutParamsForGrid() {

        return new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                BALL_WEIGHT);
    }

    private BallView createBallView(int index) {

        LayoutParams params = getLayoutParamsForGrid();
        BallView ballView = new BallView(getContext());
        ballView.setLayoutParams(params);
        ballView.setRadius(sizes.get(index));
        ballView.setBackgroundColor(colors.get(index));
        ballView.setOnClickListener(onBallClickListener);

        return ballView;
    }

    private View createEmptyView() {

        LayoutParams params = getLayoutParamsForGrid();
        View emptyView = new View(getContext());
        emptyView.setLayoutParams(params);
        emptyView.setBackgroundColor(colorTransparent());

        return emptyView;
    }

    private int colorTransparent() {
        return getResources().getColor(android.R.color.transparent);
    }

    private int itemsForCurrentLevel() {

        // Rounds count from 1, so round 1 reads level 0.
        int roundIndex = this.round - 1;
        return game.getLevels().get(roundIndex).getItems();
    }

    private void checkOrder() {

        if(areBallsSorted()) {

            container.answerOk();

            container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {

                    // Advancing waits until the success feedback finishes.
                    container.nextRound();
                }
            });

        } else {

            container.answerError();

            container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {

                    // After a wrong order every ball is cleared and the player starts again on the
                    // same grid.
                    resetRound();
                }
            });
        }
    }

    private boolean areBallsSorted() {

        boolean isOrderRight = true;

        List<BallView> sortedBalls = sortedBySizeBalls();
        for(int position = 0; position < sortedBalls.size(); position++) {

            boolean isBallOrdered;

            // Sorted ascending by radius, so the ball at sorted position p must have been tapped
            // p-th: with sizes 40, 70 and 90, taps 40, 70, 90 give 0, 1, 2 and pass.
            if(position == sortedBalls.get(position).selectionNumber) {
                isBallOrdered = true;

            } else {

                isBallOrdered = false;
            }

            isOrderRight = isOrderRight && isBallOrdered;
        }

        return isOrderRight;
    }

    private View.OnClickListener onBallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            BallView ball = (BallView)view;

            // Already numbered balls ignore taps, so each counts once.
            if (ball.isSelectable()) {
                ball.setSelectionNumber(selectedBallsCount);
                selectedBallsCount++;

                // Checks only after every ball on the grid has a number.
                if(selectedBallsCount >= itemsForCurrentLevel()) {

                    checkOrder();
                }
            }
        }
    };

    /**
     * Redraws random cells until an unused one appears, so numberOfPositions must stay at or below
     * nine or the loop never ends.
     */
    private List<Position> createRandomPositions(int numberOfPositions) {

        List<Position> positions = new ArrayList<Position>();

        for(int i = 0; i < numberOfPositions; i++) {

            Position position = new Position();

            while(positions.contains(position)) {

                position.shuffle();
            }
            positions.add(position);
        }

        return positions;
    }

    private class Position {

        public int x;
        public int y;

        private Random random = new Random();

        public Position() {

            shuffle();
        }

        public Position(int x, int y) {

            this.x = x;
            this.y = y;
        }

        public void shuffle() {

            this.x = newRandom();
            this.y = newRandom();
        }

        /**
         * Coordinate equality is what lets contains find a taken cell; the two-argument
         * constructor stores row in x and column in y.
         */
        @Override
        public boolean equals(Object o) {

            boolean isEqual = false;

            if(o instanceof Position) {
                Position position = (Position)o;
                isEqual = position.x == this.x && position.y == this.y;
            }

            return isEqual;
        }

        private int newRandom() {

            return random.nextInt(GRID_SIZE);
        }
    }

    private List<BallView> sortedBySizeBalls() {

        List<BallView> sortedBalls = new ArrayList<BallView>(balls);
        // Uses BallView.compareTo, ordering by radius.
        Collections.sort(sortedBalls);
        return sortedBalls;
    }

    private void resetRound() {

        for (BallView ball : balls) {
            ball.reset();
        }
        // Resets the tap counter along with the balls so numbering restarts at 0.
        selectedBallsCount = NONE_SELECTED;
    }

    private List<Integer> createShuffledSizes(int elements) {

        List<Integer> sizes = new ArrayList<Integer>();

        for(int i = 0; i < AVAILABLE_SIZES.length; i++) {

            sizes.add(AVAILABLE_SIZES[i]);
        }

        Collections.shuffle(sizes);

        // Returns the first elements of the shuffled list; more than seven elements throws.
        return sizes.subList(0, elements);
    }

    private List<Integer> createShuffledColors(int elements) {

        List<Integer> colors = new ArrayList<Integer>();

        for(int i = 0; i < AVAILABLE_COLORS.length; i++) {

            // Turns each hex string into an ARGB int for setBackgroundColor.
            colors.add(Color.parseColor(AVAILABLE_COLORS[i]));
        }

        Collections.shuffle(colors);

        return colors.subList(0, elements);
    }

}
