/*
 * Binds the ten lantern views of the inflated layout to LightLanternsGameView. Each id gets a
 * click listener that forwards the tapped view to pressedOnLightLantern, and the same ten views,
 * taken in id order, fill the lanterns list. That order matters, because the game view lights
 * lanterns by position and recognises a tapped one by its index. The game view's
 * ButterKnife.inject call leads here right after inflation, and reset clears the list again.
 */
package com.zensavex.missionThree.games.lightLanterns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class LightLanternsGameView$$ViewInjector {
  /**
   * source is the object that the ids are looked up in, and target receives both the listeners and
   * the list. findRequiredView raises an error naming the given description when an id is missing,
   * instead of returning null.
   */
  public static void inject(ButterKnife.Finder finder, final LightLanternsGameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.light_lantern_01, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The cast needs every bound id to be a LightLanternView; any other view type under
          // these ids would fail here with a ClassCastException when tapped.
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    // The same binding repeats for the remaining ids; all of them call one method, which tells the
    // lanterns apart by the view passed in.
    view = finder.findRequiredView(source, R.id.light_lantern_02, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_03, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_04, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_05, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_06, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_07, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_08, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_09, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.light_lantern_10, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    // The views are looked up a second time to build the list; listOf keeps the argument order, so
    // light_lantern_01 becomes index 0 and light_lantern_10 becomes index 9.
    target.lanterns = ButterKnife.Finder.listOf(
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_01, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_02, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_03, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_04, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_05, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_06, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_07, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_08, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_09, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, R.id.light_lantern_10, "lanterns"));
  }

  /**
   * Only the list is cleared here; the click listeners set by inject stay on the views.
   */
  public static void reset(LightLanternsGameView target) {
    target.lanterns = null;
  }
}
