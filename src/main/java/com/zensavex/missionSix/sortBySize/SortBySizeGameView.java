/*
 * Lays out one round of the sort-by-size game as a 3x3 grid in which a level-dependent number of
 * cells hold balls of distinct sizes and shuffled colors, while the other cells stay empty.
 * setRound must follow setGame, since rebuilding the grid reads the item count from the game's
 * levels; startRound then clears every selection. Each tap on an unpicked ball records its pick
 * order. The tap that picks the last ball compares that order with the balls sorted by radius and
 * reports the result to the container, which then moves on or lets the same balls be retried.
 */
package com.zensavex.missionSix.sortBySize;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.model.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SortBySizeGameView extends LinearLayout {
    private static final int GRID_SIZE = 3;
    private static final int BALL_WEIGHT = 1;
    private static final int NONE_SELECTED = 0;
    /**
     * Both pools hold seven entries, so a level may ask for at most seven balls; beyond that,
     * subList throws IndexOutOfBoundsException before the nine grid cells could run out.
     */
    private static final int[] AVAILABLE_SIZES = {30, 40, 50, 60, 70, 80, 90};
    private static final String[] AVAILABLE_COLORS = {"#FF0099", "#FF0000", "#0099FF", "#006633", "#00CC00", "#000099", "#9900FF"};

    /**
     * These are parallel lists indexed by ball creation order, which is the grid's row-major
     * reading order, and setRound replaces all three.
     */
    private List<BallView> balls;
    private List<Integer> sizes;
    private List<Integer> colors;

    private Game game;
    private int round;

    private GameContainerView container;

    private int selectedBallsCount = NONE_SELECTED;
    private View.OnClickListener onBallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BallView ball = (BallView)view;
            if (ball.isSelectable()) {
                // A pick swaps the look: the label background takes the ball's color and its text
                // turns white, which resetOnFail undoes.
                ball.setBackgroundColor(ball.number.getCurrentTextColor());
                ball.number.setTextColor(Color.WHITE);
                // The pick number is the count before incrementing, so the first pick is 0, the
                // second is 1, and so on.
                ball.setSelectionNumber(selectedBallsCount);
                selectedBallsCount++;

                // Only the pick that completes the order checks it, so a tap on a picked ball
                // during the feedback adds nothing.
                if (selectedBallsCount >= itemsForCurrentLevel()) {
                    checkOrder();
                }
            }
        }
    };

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
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setGame(Game game) {
        this.game = game;
    }
    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void setRound(int round) {
        this.round = round;

        // Clears the previous grid so that each round gets freshly built balls, sizes, colors and
        // positions.
        removeAllViews();
        addGrid();
    }
    public void startRound() {
        resetRound();
    }

    private void addGrid() {
        int columns = GRID_SIZE;
        int rows = GRID_SIZE;

        // Sizes and colors must exist before any row is built, because createBallView reads them
        // by index.
        setUpGameData();
        List<Position> positions = createRandomPositions(itemsForCurrentLevel());

        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = createRowLayout(columns, row, positions);
            LinearLayout.LayoutParams params = getLayoutParamsForGrid();
            rowLayout.setLayoutParams(params);
            addView(rowLayout);
        }
    }

    private void setUpGameData() {
        balls = new ArrayList<>();

        int items = itemsForCurrentLevel();
        sizes = createShuffledSizes(items);
        colors = createShuffledColors(items);
    }
    private LinearLayout createRowLayout(int columns, int row, List<Position> positions) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        for (int column = 0; column < columns; column++){
            Position position = new Position(row, column);
            if (positions.contains(position))
            {
                // Cells are visited row by row, left to right, so the index is the count of balls
                // found so far: the third ball in reading order gets index 2 and the third size
                // and color.
                BallView ballView = createBallView(balls.size());
                rowLayout.addView(ballView);
                balls.add(ballView);
            } else {
                rowLayout.addView(createEmptyView());
            }
        }
        return rowLayout;
    }
    private LinearLayout.LayoutParams getLayoutParamsForGrid() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, BALL_WEIGHT);
    }
    private BallView createBallView(int index) {
        LinearLayout.LayoutParams params = getLayoutParamsForGrid();
        BallView ballView = new BallView(getContext());
        ballView.setLayoutParams(params);

        // Sizes are unshuffled in rounds 0 to 2, so the label is the ball's rank: sizes 30, 40, 50
        // and 60 show 1 to 4, each with a text size equal to its size.
        if (round == 0 || round == 1 || round == 2) {
            if (sizes.get(index) == 30) {
                ballView.number.setTextSize(30);
                ballView.number.setText("1");
            }

            if (sizes.get(index) == 40) {
                ballView.number.setTextSize(40);
                ballView.number.setText("2");
            }

            if (sizes.get(index) == 50) {
                ballView.number.setTextSize(50);
                ballView.number.setText("3");
            }

            if (sizes.get(index) == 60) {
                ballView.number.setTextSize(60);
                ballView.number.setText("4");
            }
        }

        else {
            // Later rounds label balls by creation order instead: shuffled sizes 70, 30, 90 show
            // 1, 2, 3 at text sizes 70, 30 and 90, so the label no longer gives the rank.
            ballView.number.setTextSize(sizes.get(index));
            ballView.number.setText(String.valueOf(index + 1));
        }

        ballView.number.setTextColor(colors.get(index));
        ballView.setRadius(sizes.get(index));
        ballView.setBackgroundColor(colors.get(index));
        // This transparent call comes last and wins, so an unpicked ball shows its color only in
        // its text.
        ballView.setBackgroundColor(colorTransparent());
        ballView.setOnClickListener(onBallClickListener);

        return ballView;
    }
    private View createEmptyView() {
        LinearLayout.LayoutParams params = getLayoutParamsForGrid();
        View emptyView = new View(getContext());
        emptyView.setLayoutParams(params);
        emptyView.setBackgroundColor(colorTransparent());
        return emptyView;
    }
    private int colorTransparent() { return getResources().getColor(android.R.color.transparent);}

    private int itemsForCurrentLevel() {
        // Rounds are 1-based here: round 1 reads the first level and round 3 reads the third.
        int roundIndex = round - 1;
        return game.getLevels().get(roundIndex).getItems();
    }

    private void checkOrder() {
        if (areBallsSorted()) {
            container.answerOk();
            container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {
                    container.nextRound();
                }
            });
        }else{
            container.answerError();
            // After the failure feedback, the same balls stay in place and are restored, so the
            // player retries the same layout.
            container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {
                    resetRoundOnFail();
                }
            });
        }
    }
    private boolean areBallsSorted() {
        boolean isOrderRight = true;
        List<BallView> sortedBalls = sortedBySizeBalls();

        for (int sortedPosition = 0; sortedPosition < sortedBalls.size(); sortedPosition++) {
            // A ball is in order when its pick number equals its rank by radius. For example,
            // radii 50, 30, 40 picked smallest first get selection numbers 2, 0, 1; once sorted,
            // ranks 0, 1, 2 hold balls numbered 0, 1, 2, so every rank matches.
            boolean isBallOrdered = (sortedPosition == sortedBalls.get(sortedPosition).selectionNumber);
            isOrderRight = isOrderRight && isBallOrdered;
        }
        return isOrderRight;
    }

    private List<Position> createRandomPositions(int numberOfPositions) {
        List<Position> positions = new ArrayList<>();
        // Each position is drawn at random and redrawn until no earlier position equals it, which
        // ends only while a free cell remains, that is, for up to nine positions.
        for (int i = 0; i < numberOfPositions; i++) {
            Position position = new Position();
            while (positions.contains(position)) {
                position.shuffle();
            }
            positions.add(position);
        }
        return positions;
    }
    private List<BallView> sortedBySizeBalls() {
        // Sorts a copy so that balls keeps its creation order, which resetRoundOnFail relies on to
        // pair each ball with its color.
        List<BallView> sortedBalls = new ArrayList<>(balls);
        Collections.sort(sortedBalls);
        return sortedBalls;
    }

    private void resetRound() {
        for (BallView ball : balls) {
            ball.reset();
        }
        selectedBallsCount = 0;
    }

    private void resetRoundOnFail() {
        int i = 0;
        for (BallView ball : balls) {
            ball.resetOnFail(colors.get(i));
            i++;
        }
        selectedBallsCount = 0;
    }

    private List<Integer> createShuffledSizes(int elements) {
        List<Integer> sizes = new ArrayList<>();

        for (int i = 0; i < AVAILABLE_SIZES.length; i++) {
            sizes.add(AVAILABLE_SIZES[i]);
        }

        // The first rounds keep the sizes in ascending order
        if (round == 0 || round == 1 || round == 2) {}
        else {
            // Later rounds shuffle all seven sizes before taking the first ones, so both the
            // chosen sizes and their order vary.
            Collections.shuffle(sizes);
        }

        return sizes.subList(0, elements);
    }

    private List<Integer> createShuffledColors(int elements) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < AVAILABLE_COLORS.length; i++) {
            colors.add(Color.parseColor(AVAILABLE_COLORS[i]));
        }
        Collections.shuffle(colors);
        return colors.subList(0, elements);
    }

    private class Position {
        public int x;
        public int y;

        /**
         * Each Position owns its own Random, and the no-argument constructor starts it at a random
         * cell of the 3x3 grid.
         */
        private Random random = new Random();

        public Position() {
            shuffle();
        }
        public Position(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public void shuffle() {
            x = newRandom();
            y = newRandom();
        }

        @Override
        public boolean equals(Object o) {
            boolean isEqual = false;
            if (o instanceof Position) {
                Position position = (Position)o;
                if (position.x == x && position.y == y) {
                    isEqual = true;
                }
            }
            return isEqual;
        }

        private int newRandom() {
            return random.nextInt(GRID_SIZE);
        }
    }
}
