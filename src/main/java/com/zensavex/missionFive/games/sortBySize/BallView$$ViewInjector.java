/*
 * Links BallView's number field to the ball_view_number child found in the source, and clears that
 * link again.
 */
package com.zensavex.missionFive.games.sortBySize;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

/**
 * A source class to bind views by ButterKnife
 */
public class BallView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BallView target, Object source) {
        View view;
        // A required lookup, so a layout without this id fails here.
        view = finder.findRequiredView(source, R.id.ball_view_number, "field 'number'");
        target.number = (TextView) view;
    }

    public static void reset(BallView target) {
        target.number = null;
    }
}
