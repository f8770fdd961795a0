/*
 * Fills CastleGameView's two LinearLayout fields with the views found by id through the
 * ButterKnife finder, and reset sets them back to null.
 */
package com.zensavex.missionThree.games.castle;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zensavex.R;

public class CastleGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionThree.games.castle.CastleGameView target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is missing from the source
    // view.
    view = finder.findRequiredView(source, R.id.castle_initial_pieces, "field 'initialPieces'");
    target.initialPieces = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.castle_final_pieces, "field 'finalPieces'");
    target.finalPieces = (LinearLayout) view;
  }

  public static void reset(com.zensavex.missionThree.games.castle.CastleGameView target) {
    target.initialPieces = null;
    target.finalPieces = null;
  }
}
