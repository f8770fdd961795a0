/*
 * Wires the sixteen memory cells of MemorizePositionsGameView. Each of memory_view01 to
 * memory_view16 gets a click listener that calls clickOnCell with the tapped view. The same
 * sixteen views are then gathered, in id order, into memoryCells. ButterKnife.inject(this) in the
 * game view runs inject with the view itself as source, so every id must exist in the inflated
 * mem_positions_game_view layout. reset clears only the list, and the click listeners stay on the
 * views.
 */
package com.zensavex.missionTwo.games.memorizePositionsGame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class MemorizePositionsGameView$$ViewInjector {
  /**
   * The finder searches source for each id; every lookup is required, so one missing cell aborts
   * the whole injection with an exception.
   */
  public static void inject(ButterKnife.Finder finder, final MemorizePositionsGameView target, Object source) {
    View view;
    // The description string only appears in the exception thrown when memory_view01 is missing.
    view = finder.findRequiredView(source, R.id.memory_view01, "method 'clickOnCell'");
    // DebouncingOnClickListener swallows a click that arrives before its posted re-enable has run,
    // and otherwise forwards it through doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // p0 is the clicked cell, which clickOnCell uses to read that cell's index tag.
          target.clickOnCell(p0);
        }
      });
    // Same pattern for memory_view02 and each later id; all cells route to the one clickOnCell,
    // which tells cells apart by the view passed in, not by id.
    view = finder.findRequiredView(source, R.id.memory_view02, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view03, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view04, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view05, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view06, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view07, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view08, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view09, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view10, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view11, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view12, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view13, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view14, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view15, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    // Last of the sixteen handlers; a further cell would need its own block here and an entry in
    // the list below.
    view = finder.findRequiredView(source, R.id.memory_view16, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.clickOnCell(p0);
        }
      });
    // List order follows ids 01 to 16, so memoryCells index i holds cell i+1, and the game view's
    // TAG_INIT uses that index to address its boolean arrays. Example: memory_view05 sits at index
    // 4.
    target.memoryCells = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.memory_view01, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view02, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view03, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view04, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view05, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view06, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view07, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view08, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view09, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view10, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view11, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view12, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view13, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view14, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view15, "memoryCells"), 
        finder.findRequiredView(source, R.id.memory_view16, "memoryCells"));
  }

  /**
   * Drops only the list reference; the listeners set in inject remain on the views.
   */
  public static void reset(MemorizePositionsGameView target) {
    target.memoryCells = null;
  }
}
