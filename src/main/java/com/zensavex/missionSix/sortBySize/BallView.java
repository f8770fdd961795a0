/*
 * Shows one ball of the sort-by-size game as a number label inflated from sort_by_size_ball_view.
 * A radius orders balls through compareTo and sets the label's layout weight, and a selection
 * number records the pick order, with -1 meaning unpicked. Background colors are applied to the
 * label, not to the surrounding layout.
 */
package com.zensavex.missionSix.sortBySize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

public class BallView extends LinearLayout implements Comparable<BallView> {
    @InjectView(R.id.ball_view_number)
    TextView number;

    private static final int NOT_SELECTED = -1;
    protected float radius;
    protected int selectionNumber = NOT_SELECTED;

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

    /**
     * Inflation must come first, since ButterKnife can bind number only once the label exists
     * among this view's children.
     */
    private void initView() {
        inflateView();
        getViewsReferences();
    }

    private void inflateView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.sort_by_size_ball_view, this, true);
    }

    private void getViewsReferences() {
        ButterKnife.inject(this);
    }

    public void reset() {
        selectionNumber = NOT_SELECTED;
    }

    /**
     * Unlike reset, this also undoes the look a pick gives: the caller passes the ball's original
     * text color, and the label goes back to transparent.
     */
    public void resetOnFail(int color) {
        selectionNumber = NOT_SELECTED;
        number.setTextColor(color);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void setRadius(int radius) {
        this.radius = radius;

        // Larger radii give smaller weights: radius 30 gives (100 - 30) * 1.5 = 105, while radius
        // 90 gives 15.
        int weight = (int)((100 - radius) * 1.5); // Forma de escalar el tamaño
        LinearLayout.LayoutParams params = createLayoutParamsWithWeight(weight);
        number.setLayoutParams(params);
    }

    public void setSelectionNumber(int number) {
        selectionNumber = number;
    }

    public boolean isSelectable() {
        return selectionNumber == NOT_SELECTED;
    }

    private LinearLayout.LayoutParams createLayoutParamsWithWeight(int weight) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, weight);
    }

    @Override
    public int compareTo(BallView ballView) {
        return Float.compare(radius, ballView.radius);
    }

    @Override
    public void setBackgroundColor(int color) {
        number.setBackgroundColor(color);
    }
}
