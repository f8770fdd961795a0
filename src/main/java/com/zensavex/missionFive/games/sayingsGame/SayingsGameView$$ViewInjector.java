/*
 * Connects SayingsGameView to the six saying buttons in its inflated layout, in the shape
 * ButterKnife's inject and reset calls expect. inject looks up start_01 to start_03 and end_01 to
 * end_03, and gives each a debounced click listener that passes the button to
 * partialSayingClicked. It then fills startButtons and endButtons in id order, so list index i
 * holds button number i+1. reset clears both lists.
 */
package com.zensavex.missionFive.games.sayingsGame;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class SayingsGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionFive.games.sayingsGame.SayingsGameView target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the member
    // that needed it in that error.
    view = finder.findRequiredView(source, R.id.start_01, "method 'partialSayingClicked'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a fast double tap counts once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The cast matches partialSayingClicked's Button parameter. A view with this id that is
          // not a Button would throw ClassCastException.
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.start_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.start_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_01, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    // Order in these lists fixes which saying each button shows, because showSayings fills them by
    // index.
    target.startButtons = ButterKnife.Finder.listOf(
        (Button) finder.findRequiredView(source, R.id.start_01, "startButtons"), 
        (Button) finder.findRequiredView(source, R.id.start_02, "startButtons"), 
        (Button) finder.findRequiredView(source, R.id.start_03, "startButtons")
    );
    target.endButtons = ButterKnife.Finder.listOf(
        (Button) finder.findRequiredView(source, R.id.end_01, "endButtons"), 
        (Button) finder.findRequiredView(source, R.id.end_02, "endButtons"), 
        (Button) finder.findRequiredView(source, R.id.end_03, "endButtons")
    );
  }

  /**
   * After reset, the view must not touch startButtons or endButtons until inject runs again.
   */
  public static void reset(com.zensavex.missionFive.games.sayingsGame.SayingsGameView target) {
    target.startButtons = null;
    target.endButtons = null;
  }
}
