/*
 * Binds EndGameView's three panel fields to their views and routes clicks on the pick-another-game
 * control to pressOnPickAnotherGame, passing the clicked view along.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class EndGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EndGameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.end_game_finished_view, "field 'gameFinishedView'");
    target.gameFinishedView = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.end_game_mission_finished_view, "field 'missionFinishedView'");
    target.missionFinishedView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.end_game_mission_accomplished_view, "field 'missionAccomplishedView'");
    target.missionAccomplishedView = (com.zensavex.missionTwo.games.common.MissionAccomplishedView) view;
    view = finder.findRequiredView(source, R.id.end_game_pick_another_game, "method 'pressOnPickAnotherGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is cast to Button, so the view with this id must be a Button or the
        // click throws.
        target.pressOnPickAnotherGame((android.widget.Button) p0);
      }
    });
  }
  /**
   * Clears the three panel fields; the click listener stays attached to its view.
   */
  public static void reset(EndGameView target) {
    target.gameFinishedView = null;
    target.missionFinishedView = null;
    target.missionAccomplishedView = null;
  }
}
