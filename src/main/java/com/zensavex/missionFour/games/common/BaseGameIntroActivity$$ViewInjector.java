/*
 * Connects BaseGameIntroActivity to its layout. It looks up the title and image views and assigns
 * them to the activity's fields. It then wires the home, back, ranking, learn and play buttons to
 * the matching activity methods. reset later clears the two view fields.
 */
package com.zensavex.missionFour.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

public class BaseGameIntroActivity$$ViewInjector {
  /**
   * source is searched through finder; findRequiredView fails with the given description when an
   * id is absent, so the layout must contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.zensavex.missionFour.games.common.BaseGameIntroActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_game_intro, "field 'title'");
    // The casts assume each id's view has the declared type; a different widget type would throw
    // ClassCastException here.
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_game_intro, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homeButton, "method 'homeButtonClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two activities.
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
   * Only the two view fields are nulled; the click listeners stay on their views.
   */
  public static void reset(com.zensavex.missionFour.games.common.BaseGameIntroActivity target) {
    target.title = null;
    target.image = null;
  }
}
