package com.zensavex.missionFive.games.memorizePositionsGame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires the sixteen board cells. Each cell gets a click listener forwarding to clickOnCell, and
 * all sixteen are collected into memoryCells.
 */
public class MemorizePositionsGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MemorizePositionsGameView target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every cell must exist in the
    // inflated layout. DebouncingOnClickListener drops clicks that arrive in quick succession, so
    // a fast double tap reaches clickOnCell only once.
    view = finder.findRequiredView(source, 2131493111, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the tapped view. Its tag, set by TAG_INIT, identifies the board position.
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493112, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493113, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493114, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493115, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493116, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493117, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493118, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493119, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493120, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493121, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493122, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493123, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493124, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493125, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493126, "method 'clickOnCell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnCell(p0);
        }
      });
    // The order of these arguments fixes each cell's list index, which TAG_INIT turns into the tag
    // used by the guess arrays. Reordering them changes which view maps to which board position.
    // The ids match the listeners above, so every clickable cell is also in the list.
    target.memoryCells = ButterKnife.Finder.listOf(finder.findRequiredView(source, 2131493111, "memoryCells"), finder.findRequiredView(source, 2131493112, "memoryCells"), finder.findRequiredView(source, 2131493113, "memoryCells"), finder.findRequiredView(source, 2131493114, "memoryCells"), finder.findRequiredView(source, 2131493115, "memoryCells"), finder.findRequiredView(source, 2131493116, "memoryCells"), finder.findRequiredView(source, 2131493117, "memoryCells"), finder.findRequiredView(source, 2131493118, "memoryCells"), finder.findRequiredView(source, 2131493119, "memoryCells"), finder.findRequiredView(source, 2131493120, "memoryCells"), finder.findRequiredView(source, 2131493121, "memoryCells"), finder.findRequiredView(source, 2131493122, "memoryCells"), finder.findRequiredView(source, 2131493123, "memoryCells"), finder.findRequiredView(source, 2131493124, "memoryCells"), finder.findRequiredView(source, 2131493125, "memoryCells"), finder.findRequiredView(source, 2131493126, "memoryCells"));
  }

  /**
   * Clears only the list. The click listeners stay attached to the views.
   */
  public static void reset(MemorizePositionsGameView target) {
    target.memoryCells = null;
  }
}
