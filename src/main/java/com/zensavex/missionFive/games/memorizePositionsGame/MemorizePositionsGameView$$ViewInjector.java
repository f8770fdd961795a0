/*
 * Wires the sixteen memory cells of a MemorizePositionsGameView to its click handler and to its
 * cell list, using ButterKnife's finder against a given source. Each cell, memory_view01 through
 * memory_view16, is looked up as a required view and gets its own DebouncingOnClickListener that
 * passes the tapped view to clickOnCell. After all listeners are set, the same sixteen lookups
 * build memoryCells in a fixed order that the view relies on for per-cell indexing. reset drops
 * only the list reference.
 */
package com.zensavex.missionFive.games.memorizePositionsGame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class MemorizePositionsGameView$$ViewInjector {
  /**
   * Must run after the layout holding all sixteen cell ids is attached to source; target is final
   * so the anonymous listeners can capture it and call back into that same view instance.
   */
  public static void inject(ButterKnife.Finder finder, final MemorizePositionsGameView target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the binding in that error, so a layout missing any cell stops injection here.
    view = finder.findRequiredView(source, R.id.memory_view01, "method 'clickOnCell'");
    // The debouncing base class ignores further clicks until the re-enable it posts after an
    // accepted click has run; that flag is shared by all these listeners, so a fast second tap on
    // any cell is dropped too.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passes the clicked view itself, so clickOnCell can read the index tag on that view to
          // tell which cell was tapped.
          target.clickOnCell(p0);
        }
      });
    // Each following block repeats the same lookup and forwarding for the next cell id, and all
    // sixteen share the one handler.
    view = finder.findRequiredView(source, R.id.memory_view02, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view03, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view04, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view05, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view06, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view07, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view08, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view09, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view10, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view11, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view12, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view13, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view14, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.memory_view15, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    // Last cell binding; a cell added to the layout needs a block here as well as an entry in the
    // list below.
    view = finder.findRequiredView(source, R.id.memory_view16, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    // List order runs from memory_view01 to memory_view16, so position 0 is the first cell. The
    // view tags each cell with this position and uses it to index its sixteen-slot spot arrays, so
    // reordering these lookups would shift which cell each array slot stands for.
    target.memoryCells = ButterKnife.Finder.listOf(finder.findRequiredView(source, R.id.memory_view01, "memoryCells"), finder.findRequiredView(source, R.id.memory_view02, "memoryCells"), finder.findRequiredView(source, R.id.memory_view03, "memoryCells"), finder.findRequiredView(source, R.id.memory_view04, "memoryCells"), finder.findRequiredView(source, R.id.memory_view05, "memoryCells"), finder.findRequiredView(source, R.id.memory_view06, "memoryCells"), finder.findRequiredView(source, R.id.memory_view07, "memoryCells"), finder.findRequiredView(source, R.id.memory_view08, "memoryCells"), finder.findRequiredView(source, R.id.memory_view09, "memoryCells"), finder.findRequiredView(source, R.id.memory_view10, "memoryCells"), finder.findRequiredView(source, R.id.memory_view11, "memoryCells"), finder.findRequiredView(source, R.id.memory_view12, "memoryCells"), finder.findRequiredView(source, R.id.memory_view13, "memoryCells"), finder.findRequiredView(source, R.id.memory_view14, "memoryCells"), finder.findRequiredView(source, R.id.memory_view15, "memoryCells"), finder.findRequiredView(source, R.id.memory_view16, "memoryCells"));
  }

  /**
   * Clears only the list; the click listeners set in inject stay on the views, so a later click
   * still reaches clickOnCell on target.
   */
  public static void reset(MemorizePositionsGameView target) {
    target.memoryCells = null;
  }
}
