/*
 * Binds BallView's number field: inject asks the finder for the required view ball_view_number in
 * source and stores it cast to TextView, while reset clears the field to null.
 */
package com.zensavex.missionSix.sortBySize;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class BallView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zensavex.missionSix.sortBySize.BallView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ball_view_number, "field 'number'");
        target.number = (TextView) view;
    }

    public static void reset(com.zensavex.missionSix.sortBySize.BallView target) {
        target.number = null;
    }
}
