/*
 * Binds the intro screen's views for ButterKnife.inject. The title and image fields are assigned
 * from the layout, and five buttons are wired to the activity's click methods through debouncing
 * listeners. reset clears only the two fields, so the click listeners stay on the views.
 */
package com.zensavex.missionFive.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class BaseGameIntroActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseGameIntroActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source and puts the quoted description
    // in its message, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.title_game_intro, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_game_intro, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homeButton, "method 'homeButtonClicked'");
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.backButton, "method 'backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rankingButton, "method 'rankingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rankingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_learn, "method 'clickOnLearn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnLearn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_play, "method 'clickOnPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnPlay();
      }
    });
  }

  public static void reset(BaseGameIntroActivity target) {
    target.title = null;
    target.image = null;
  }
}
