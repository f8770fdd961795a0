/*
 * A LinearLayout cell for one ball in the sort-by-size game. It keeps the ball's radius, which
 * orders balls through compareTo, and the pick order, where -1 means not yet picked. It also sizes
 * and colors the inflated number TextView. initView runs from every constructor, so the layout and
 * the number field are ready before any setter is called.
 */
package com.zensavex.missionTwo.games.sortBySize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

public class BallView extends LinearLayout implements Comparable<BallView>{

    /**
     * Sentinel pick order meaning the ball is still free to tap.
     */
    private static final int NOT_SELECTED = -1;
	
	protected float radius;
    protected int selectionNumber = NOT_SELECTED;

    @InjectView(R.id.ball_view_number)
    TextView number;
    
    public BallView(Context context) {
        super(context);
        initView();
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
	
	private void initView() {
        // Inflation must come first, because the injection looks up the number view inside the
        // inflated layout.
        inflateView();
        getViewsReferences();
    }

    private void inflateView() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.sort_by_size_ball_view, this, true);
    }
    
    private void getViewsReferences() {
        ButterKnife.inject(this);
    }
    
    public void reset() {
    	this.selectionNumber = NOT_SELECTED;
    	this.number.setText("");
    }
	
	public void setRadius(int radius) {
		this.radius = radius;
		// A larger radius gives the number view a smaller layout weight: a radius of 30 gives
		// (100-30)*1.5 = 105, and a radius of 90 gives 15.
		int weight = (int) ((100 - radius) * 1.5);
		LayoutParams params = createLayoutParamsWithWeight(weight);
		this.number.setLayoutParams(params);
	}
	
	public void setSelectionNumber(int number) {
		this.selectionNumber = number;
		// The stored pick order starts at 0, so the label adds 1, which makes the first pick show
		// "1".
		this.number.setText(""+ (number + 1)) ;
	}
	
	public boolean isSelectable() {
		return this.selectionNumber == NOT_SELECTED;
	}
	
	private LayoutParams createLayoutParamsWithWeight(int weight) {
		return new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, weight);
	}
	
	@Override
	public int compareTo(BallView ballView) {
		// Orders balls by ascending radius, so sorting puts the smallest ball first.
		return Float.compare(radius, ballView.radius);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// Colors only the number view and not the whole layout.
		this.number.setBackgroundColor(color);
	}
}
