/*
 * Wires BaseGameIntroActivity to its layout: it fills the title and image fields and attaches
 * debounced click listeners that forward five buttons to the activity's home, back, ranking, learn
 * and play handlers. inject must run after the content view is set, and reset clears the two
 * fields again.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class BaseGameIntroActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseGameIntroActivity target, Object source) {
    // findRequiredView throws when the id is absent from source, naming the field or method in the
    // message, so the layout must contain every id bound here.
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title_game_intro, "field 'title'");
    target.image = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_game_intro, "field 'image'");
    View view;
    view = finder.findRequiredView(source, R.id.homeButton, "method 'homeButtonClicked'");
    // The debouncing listener drops rapid repeated taps, so a double tap does not launch the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.homeButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.backButton, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rankingButton, "method 'rankingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.rankingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_learn, "method 'clickOnLearn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickOnLearn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_play, "method 'clickOnPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickOnPlay();
      }
    });
  }
  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(BaseGameIntroActivity target) {
    target.title = null;
    target.image = null;
  }
}
