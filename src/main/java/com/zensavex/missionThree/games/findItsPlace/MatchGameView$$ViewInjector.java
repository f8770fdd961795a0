/*
 * Wires MatchGameView to its layout. Each of the six card ids gets a debounced click listener that
 * calls partialSayingClicked with the clicked card. The three start cards then become leftButtons
 * and the three end cards rightButtons, in id order. reset nulls both lists but leaves the
 * listeners attached.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.view.View;

import butterknife.ButterKnife;

import com.zensavex.R;

public class MatchGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionThree.games.findItsPlace.MatchGameView target, Object source) {
    View view;
    // Each listener casts the clicked view to MatchGameItemView, so these ids must be
    // MatchGameItemView instances in the layout or the click throws ClassCastException.
    view = finder.findRequiredView(source, R.id.start_01, "method 'partialSayingClicked'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not count as two
    // selections.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // Same wiring as start_01, for the second left card.
    view = finder.findRequiredView(source, R.id.start_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // Same wiring, for the third left card.
    view = finder.findRequiredView(source, R.id.start_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // Right-column cards route to the same handler; partialSayingClicked tells the columns apart
    // by parent.
    view = finder.findRequiredView(source, R.id.end_01, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // Same wiring, for the second right card.
    view = finder.findRequiredView(source, R.id.end_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // Same wiring, for the third right card.
    view = finder.findRequiredView(source, R.id.end_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partialSayingClicked(
            (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) p0
          );
        }
      }
    );
    // List position is the index showItems uses: start_01 gets left item 0, start_02 item 1,
    // start_03 item 2.
    target.leftButtons = ButterKnife.Finder.listOf(
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.start_01, "leftButtons"),
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.start_02, "leftButtons"),
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.start_03, "leftButtons")
    );
    // Same ordering for the right column: end_01 gets right item 0.
    target.rightButtons = ButterKnife.Finder.listOf(
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.end_01, "rightButtons"),
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.end_02, "rightButtons"),
        (com.zensavex.missionThree.games.findItsPlace.MatchGameItemView) finder.findRequiredView(source, R.id.end_03, "rightButtons")
    );
  }

  /**
   * Clears the lists only; the six click listeners set in inject remain.
   */
  public static void reset(com.zensavex.missionThree.games.findItsPlace.MatchGameView target) {
    target.leftButtons = null;
    target.rightButtons = null;
  }
}
