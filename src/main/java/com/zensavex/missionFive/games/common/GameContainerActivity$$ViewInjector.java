/*
 * Binds the game container's six display views and its pause image for ButterKnife.inject, and
 * wires the pause image to pressOnPause through a debouncing listener. reset nulls all seven
 * fields but leaves the listener on the view.
 */
package com.zensavex.missionFive.games.common;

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
    // Each lookup throws if the id is missing from the source, so the layout must hold all seven
    // ids.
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
    // The pause view is both a field and a click target. GameContainerActivity.showBackButton
    // later replaces this listener with its own, and from then on pressOnPause is no longer
    // called.
    view = finder.findRequiredView(source, R.id.game_pause_button, "field 'pause' and method 'pressOnPause'");
    target.pause = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pressOnPause();
      }
    });
  }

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
