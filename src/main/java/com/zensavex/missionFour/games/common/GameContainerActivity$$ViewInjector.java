/*
 * Connects GameContainerActivity to its layout. It assigns seven views (round, points, title,
 * instructions, feedback image, content container and pause button) to the activity's fields. It
 * also routes pause clicks to pressOnPause.
 */
package com.zensavex.missionFour.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class GameContainerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionFour.games.common.GameContainerActivity target, Object source) {
    View view;
    // A missing id or a view of another type fails here, so the container layout must provide all
    // seven ids with these widget types.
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
    // The pause view is both stored and given the debounced listener; showBackButton later
    // replaces this listener.
    view = finder.findRequiredView(source, R.id.game_pause_button, "field 'pause' and method 'pressOnPause'");
    target.pause = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pressOnPause();
      }
    });
  }

  /**
   * Nulls every stored view; listeners already set on the views are not removed.
   */
  public static void reset(com.zensavex.missionFour.games.common.GameContainerActivity target) {
    target.rounds = null;
    target.points = null;
    target.title = null;
    target.instructions = null;
    target.feedback = null;
    target.contentView = null;
    target.pause = null;
  }
}
