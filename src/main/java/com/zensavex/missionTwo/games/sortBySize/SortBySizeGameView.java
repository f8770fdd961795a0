/*
 * Runs one round of a tap-in-order game. A 3x3 grid is filled with as many balls as the round's
 * level asks for, each placed in a random distinct cell with a distinct random size and color. The
 * player taps balls, and each tap records the next pick number. After the last pick, the picks are
 * compared with the balls sorted by ascending radius, and the container records the answer. On
 * success the container moves to the next round; on failure the picks are cleared on the same
 * grid. Callers set the game and container, then call setRound and startRound.
 */
package com.zensavex.missionTwo.games.sortBySize;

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
     * Three rows by three columns gives nine cells for balls.
     */
    private static final int GRID_SIZE = 3;
    private static final int NONE_SELECTED = 0;
	/**
	 * Seven sizes and seven colors cap a level at seven balls, since each ball takes a distinct
	 * entry.
	 */
	private static final int[] AVAILABLE_SIZES = {30, 40, 50, 60, 70, 80, 90};
	private static final String[] AVAILABLE_COLORS = {"#FF0099", "#FF0000",
														"#0099FF", "#006633",
														"#00CC00", "#000099",
														"#9900FF"};
	/**
	 * The same weight for every row and every cell splits the grid evenly.
	 */
	private static final int BALL_WEIGHT = 1;	
	
	private Game game;
	private int round;
	private List<BallView> balls;
	private int selectedBallsCount = 0;
	private List<Integer> sizes;
	private List<Integer> colors;
	private GameContainerView container;
	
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
    	// Every round rebuilds the grid from scratch, with new positions, sizes and colors.
    	this.removeAllViews();
    	this.addGrid();
    }
    
    public void startRound() {
		resetRound();
	}
    
    private void addGrid() {
    	int columns = GRID_SIZE;
    	int rows = GRID_SIZE;
		// Must run before the rows are built, because createBallView reads the sizes and colors
		// lists by ball index.
		setUpGameData();
    	List<Position> positions = createRandomPositions(this.itemsForCurrentLevel());
    	for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = createRowLayout(columns, row, positions);
			LayoutParams params = getLayoutParamsForGrid();
			rowLayout.setLayoutParams(params);
			this.addView(rowLayout);
		}
	}
    
    private void setUpGameData() {
    	this.balls = new ArrayList<BallView>();
    	int items = this.itemsForCurrentLevel();
    	this.sizes = createShuffledSizes(items);
    	this.colors = createShuffledColors(items);
	}

	private LinearLayout createRowLayout(int columns, int row, List<Position> positions) {
		LinearLayout rowLayout = new LinearLayout(getContext());
		for (int column = 0; column < columns; column++) {
			Position position = new Position(row, column);
			// Cells are scanned row by row, so balls, sizes and colors line up by creation order
			// in that scan.
			if (positions.contains(position)) {
				BallView ballView = createBallView(this.balls.size());
				rowLayout.addView(ballView);
				this.balls.add(ballView);
			} else {
				// A transparent filler keeps empty cells the same size as ball cells.
				rowLayout.addView(createEmptyView());
			}
		}
		return rowLayout;
	}

	private LayoutParams getLayoutParamsForGrid() {
		return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, BALL_WEIGHT);
	}
	
	private BallView createBallView(int index) {
		LayoutParams params = this.getLayoutParamsForGrid();
		BallView ballView = new BallView(getContext());
		ballView.setLayoutParams(params);
		ballView.setRadius(this.sizes.get(index));
		ballView.setBackgroundColor(this.colors.get(index));
		ballView.setOnClickListener(onBallClickListener);
		return ballView;
	}

	private View createEmptyView() {
		LayoutParams params = getLayoutParamsForGrid();
		View emptyView = new View(getContext());
		emptyView.setLayoutParams(params);
		emptyView.setBackgroundColor(this.colorTransparent());
		return emptyView;
	}
    
	private int colorTransparent() {
		return getResources().getColor(android.R.color.transparent);
	}

	private int itemsForCurrentLevel() {
		// Rounds count from 1 and levels from 0, so round 1 reads level 0.
		int roundIndex = this.round - 1;
		return this.game.getLevels().get(roundIndex).getItems();
	}
	
	private OnClickListener onBallClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			BallView ball = (BallView) view;
			// Once a ball has a pick number, later taps on it are ignored, so pick numbers run 0,
			// 1, 2 without gaps.
			if (ball.isSelectable()) {
				ball.setSelectionNumber(selectedBallsCount);
				selectedBallsCount ++;
				// Only the pick that completes the order checks it, so a tap on a picked ball
				// during the feedback adds nothing.
				if (selectedBallsCount >= itemsForCurrentLevel()) {
					checkOrder();
				}
			}
		}
	};
	
	private void checkOrder() {
		if (areBallsSorted()) {
			// The success feedback advances the round only after the feedback finishes.
			container.answerOk();
			container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
				@Override
				public void onFeedbackEnds() {
					container.nextRound();
				}
			});
		}
		else {
			container.answerError();
			container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
				@Override
				public void onFeedbackEnds() {
					// After a wrong order, the same balls stay in place and only their picks and
					// the counter are cleared.
					resetRound();
				}
			});
		}
	}

	private boolean areBallsSorted() {
		boolean isOrderRight = true;
		List<BallView> sortedBalls = sortedBySizeBalls();

		for (int sortedPosition = 0; sortedPosition < sortedBalls.size(); sortedPosition++) {

			// Each ball's pick number must equal its rank by size. For radii 70, 30 and 50 picked
			// as 30, 50, 70, the sorted ranks 0, 1, 2 match the picks 0, 1, 2, so the result is
			// true.
			boolean isBallOrdered = sortedPosition == sortedBalls.get(sortedPosition).selectionNumber;
			isOrderRight = isOrderRight && isBallOrdered;
		}
		
		return isOrderRight;
	}
	
	private List<Position> createRandomPositions(int numberOfPositions) {
		List<Position> positions = new ArrayList<Position>();
		for (int i = 0; i < numberOfPositions; i ++) {
			Position position = new Position();
			
			// A new random cell is drawn until it is not already taken, so all returned positions
			// are distinct.
			while (positions.contains(position)) {
					position.shuffle();
			}
			
			positions.add(position);
		}
		return positions;
	}
	
	private List<BallView> sortedBySizeBalls() {
		// Sorting a copy leaves the balls list in creation order.
		List<BallView> sortedBalls = new ArrayList<BallView>(this.balls);
		Collections.sort(sortedBalls);
		return sortedBalls;
	}
	
	private void resetRound() {
		for (BallView ball : this.balls) {
			ball.reset();
		}

		this.selectedBallsCount = NONE_SELECTED;
	}
	
	private List<Integer> createShuffledSizes(int elements) {
		List<Integer> sizes = new ArrayList<Integer>();
    	for (int i = 0; i < AVAILABLE_SIZES.length; i ++) {
    		sizes.add(AVAILABLE_SIZES[i]);
    	}
    	
    	Collections.shuffle(sizes);
    	
		// Returns the first elements entries of a shuffled copy, so the sizes are distinct. A
		// count above seven throws.
		return sizes.subList(0, elements);
	}
	
	private List<Integer> createShuffledColors(int elements) {
		List<Integer> colors = new ArrayList<Integer>();
    	for (int i = 0; i < AVAILABLE_COLORS.length; i ++) {
    		int optionToAdd = Color.parseColor(AVAILABLE_COLORS[i]);
			colors.add(optionToAdd);
    	}
    	
    	Collections.shuffle(colors);
    	
		return colors.subList(0, elements);
	}
	
	/**
	 * A grid cell whose x is the row and y is the column, both in 0 to GRID_SIZE-1. Equality
	 * compares coordinates, which is what the contains checks rely on.
	 */
	private class Position {
		
		/**
		 * Each Position has its own Random.
		 */
		private Random random = new Random();
		
		public int x;
		public int y;
		
		public Position() {
			this.shuffle ();
		}
		
		public Position(int x, int y) {
			this.x = x;
			this.y = y;
		}
		
		public void shuffle() {
			this.x = this.newRandom();
			this.y = this.newRandom();
		}
		
		@Override
		public boolean equals(Object o) {
			if (o instanceof Position) {
				Position position = (Position) o;
				return position.x == this.x && position.y == this.y;
				
			}
			return false;
		}
		
	    private int newRandom() {
	    	return this.random.nextInt(GRID_SIZE);
		}
	}
}
