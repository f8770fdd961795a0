package com.zensavex.missionThree.games.lightLanterns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires the lantern click handler and fills the lanterns list of the game view.
 */
public class LightLanternsGameView$$ViewInjector {
  /**
   * findRequiredView throws if a view is absent, with a message naming the method or field that
   * needed it. All ten lanterns must therefore be in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final LightLanternsGameView target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131493055, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493056, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493057, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493058, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493059, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493060, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493061, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493062, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493063, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493064, "method 'pressedOnLightLantern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pressedOnLightLantern((com.zensavex.missionThree.games.lightLanterns.LightLanternView) p0);
        }
      });
    // The order of these lookups fixes each lantern's index in the list, which the game view's get
    // and indexOf calls depend on. Reordering them changes which view a stored index means.
    target.lanterns = ButterKnife.Finder.listOf(
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493055, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493056, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493057, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493058, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493059, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493060, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493061, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493062, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493063, "lanterns"), 
      (com.zensavex.missionThree.games.lightLanterns.LightLanternView) finder.findRequiredView(source, 2131493064, "lanterns"));
  }

  /**
   * After this runs, lanterns stays null until inject is called again.
   */
  public static void reset(LightLanternsGameView target) {
    target.lanterns = null;
  }
}
