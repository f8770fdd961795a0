/*
 * Renders one tappable ball: inflates its layout, binds the number label and keeps a radius for
 * ordering and a selection number for the tap order. BallView instances compare by radius alone,
 * and a ball accepts a selection only while it still holds NOT_SELECTED.
 */
package com.zensavex.missionFive.games.sortBySize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;

public class BallView extends LinearLayout implements Comparable<BallView> {

    /**
     * Sentinel meaning untapped; reset restores it.
     */
    private static final int NOT_SELECTED = -1;

    @InjectView(R.id.ball_view_number)
    TextView number;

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

    private void initView() {
        inflateView();
        // Binding must follow inflation, because the number view only exists once the layout is
        // attached.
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
        number.setText("");
    }

    public void setRadius(int radius) {

        this.radius = radius;
        // Smaller radius gives a larger weight on the label: radius 30 yields (100 - 30) * 1.5 =
        // 105, radius 90 yields 15.
        int weight = (int)((100 - radius) * 1.5);
        LinearLayout.LayoutParams params = createLayoutParamsWithWeight(weight);
        number.setLayoutParams(params);
    }

    public void setSelectionNumber(int number) {

        this.selectionNumber = number;
        // Selection numbers are zero-based but shown from one, so selection 0 displays "1".
        this.number.setText("" + (number + 1));
    }

    public boolean isSelectable() {

        return selectionNumber == NOT_SELECTED;
    }

    private LinearLayout.LayoutParams createLayoutParamsWithWeight(int weight) {

        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                weight);
    }

    @Override
    public int compareTo(BallView ballView) {

        return Float.compare(this.radius, ballView.radius);
    }

    /**
     * Colours only the number label rather than the whole layout.
     */
    @Override
    public void setBackgroundColor(int color) {

        number.setBackgroundColor(color);
    }
}
