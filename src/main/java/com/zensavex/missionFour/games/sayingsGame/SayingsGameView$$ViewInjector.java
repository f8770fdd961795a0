/*
 * Binds SayingsGameView to its inflated layout. Each of the six saying buttons gets a click
 * listener that calls partialSayingClicked. The three start buttons and three end buttons are
 * gathered into the view's startButtons and endButtons lists, and reset clears both lists again.
 */
package com.zensavex.missionFour.games.sayingsGame;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class SayingsGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SayingsGameView target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field or method when the id is absent, so
    // the inflated layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.start_01, "method 'partialSayingClicked'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // runnable re-enables them, so a rapid double tap calls partialSayingClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          // The cast requires each bound view to be a Button.
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.start_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.start_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_01, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.end_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.partialSayingClicked(
            (Button) p0
          );
        }
      });
    // The list order, start_01 to start_03, is the index order showSayings uses to fill the
    // buttons from the shuffled items.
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
   * After reset both lists are null, so showSayings and initGameBoard need inject to run again
   * first.
   */
  public static void reset(SayingsGameView target) {
    target.startButtons = null;
    target.endButtons = null;
  }
}
