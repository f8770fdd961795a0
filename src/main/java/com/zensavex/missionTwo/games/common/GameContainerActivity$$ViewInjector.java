/*
 * Binds the seven views a GameContainerActivity uses from its layout into the activity's
 * package-private fields, and routes taps on the pause button to pressOnPause. reset sets those
 * same fields back to null.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class GameContainerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameContainerActivity target, Object source) {
    View view;
    // Each lookup is required: findRequiredView throws if the id is absent from source, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.game_round, "field 'rounds'");
    target.rounds = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_points, "field 'points'");
    target.points = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_instructions, "field 'instructions'");
    target.instructions = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_image, "field 'feedback'");
    target.feedback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.game_pause_button, "field 'pause' and method 'pressOnPause'");
    target.pause = (ImageView) view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has moved on,
    // so a quick double tap calls pressOnPause once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pressOnPause();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the pause view.
   */
  public static void reset(GameContainerActivity target) {
    target.rounds = null;
    target.points = null;
    target.title = null;
    target.instructions = null;
    target.feedback = null;
    target.contentView = null;
    target.pause = null;
  }
}
