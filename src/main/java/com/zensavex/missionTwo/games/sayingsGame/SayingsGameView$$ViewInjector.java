/*
 * Binds SayingsGameView to its inflated layout. Each of the six saying buttons, three start parts
 * and three end parts, gets a debouncing click listener that passes the tapped button to
 * partialSayingClicked. The same buttons are then gathered into startButtons and endButtons in id
 * order. A missing id makes findRequiredView fail, naming the binding it was looking for. reset
 * nulls both lists but leaves the listeners in place.
 */
package com.zensavex.missionTwo.games.sayingsGame;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class SayingsGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SayingsGameView target, Object source) {
    View view;
    // Each id is looked up twice, once here for its listener and once below for its list, so both
    // refer to the same button.
    view = finder.findRequiredView(source, R.id.start_01, "method 'partialSayingClicked'");
    // DebouncingOnClickListener lets rapid repeat taps reach partialSayingClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The cast to Button matches the Button casts used when filling the lists below.
          target.partialSayingClicked((Button) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked((Button) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.start_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked((Button) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_01, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked((Button) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_02, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked((Button) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_03, "method 'partialSayingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.partialSayingClicked((Button) p0);
        }
      });
    // List order follows id order, so startButtons.get(i) is start_0(i+1), which showSayings fills
    // with left item i.
    target.startButtons = ButterKnife.Finder.listOf(new Button[] {
        (Button) finder.findRequiredView(source, R.id.start_01, "startButtons"), 
        (Button) finder.findRequiredView(source, R.id.start_02, "startButtons"), 
        (Button) finder.findRequiredView(source, R.id.start_03, "startButtons")
    });
    // Same ordering for the end column, filled from the right items.
    target.endButtons = ButterKnife.Finder.listOf(new Button[] {
        (Button) finder.findRequiredView(source, R.id.end_01, "endButtons"), 
        (Button) finder.findRequiredView(source, R.id.end_02, "endButtons"), 
        (Button) finder.findRequiredView(source, R.id.end_03, "endButtons")
    });
  }

  public static void reset(SayingsGameView target) {
    target.startButtons = null;
    target.endButtons = null;
  }
}
