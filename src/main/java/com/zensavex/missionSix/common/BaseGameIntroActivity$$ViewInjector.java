/*
 * Binds the intro layout to a BaseGameIntroActivity. inject looks up the title text and image by
 * id and stores them in the activity's package-visible fields. It then attaches click listeners
 * that forward the home, back, ranking, learn and play buttons to the activity's handler methods.
 * reset clears only the two view fields, and the listeners stay on their views.
 * ButterKnife.inject(this) in the activity reaches this class by its name.
 */
package com.zensavex.missionSix.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class BaseGameIntroActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseGameIntroActivity target, Object source) {
    View view;
    // The third argument names the binding being served, for the error message raised when the id
    // is not in the source's views.
    view = finder.findRequiredView(source, R.id.title_game_intro, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_game_intro, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homeButton, "method 'homeButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.homeButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.backButton, "method 'backClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rankingButton, "method 'rankingClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rankingClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_learn, "method 'clickOnLearn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnLearn();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_play, "method 'clickOnPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOnPlay();
        }
      });
  }

  public static void reset(BaseGameIntroActivity target) {
    target.title = null;
    target.image = null;
  }
}
