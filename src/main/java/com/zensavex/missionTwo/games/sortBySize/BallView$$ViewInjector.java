/*
 * Binds BallView's number field to the TextView with id ball_view_number in the given source, and
 * clears it again on reset.
 */
package com.zensavex.missionTwo.games.sortBySize;

import android.view.View;

import butterknife.ButterKnife;

import com.zensavex.R;

public class BallView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionTwo.games.sortBySize.BallView target, Object source) {
    View view;
    // The field description is passed so that a missing view can be reported by name.
    view = finder.findRequiredView(source, R.id.ball_view_number, "field 'number'");
    target.number = (android.widget.TextView) view;
  }

  public static void reset(com.zensavex.missionTwo.games.sortBySize.BallView target) {
    target.number = null;
  }
}
