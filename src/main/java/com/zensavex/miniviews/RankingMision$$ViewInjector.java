/*
 * Binds the eight view fields of RankingMision to views looked up by id in source, and clears them
 * again. inject finds each required view, casts it to the field's type and stores it on target;
 * reset sets those same eight fields back to null.
 */
package com.zensavex.miniviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class RankingMision$$ViewInjector {
  /**
   * findRequiredView gets a description string that names the field in its error when source has
   * no view with that id. Each cast fails with ClassCastException if the layout holds a different
   * view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final RankingMision target, Object source) {
    View view = finder.findRequiredView(source, R.id.backToRankingButton1, "field 'backToRankingButton1'");
    target.backToRankingButton1 = (Button) view;
    view = finder.findRequiredView(source, R.id.backToRankingButton2, "field 'backToRankingButton2'");
    target.backToRankingButton2 = (Button) view;
    view = finder.findRequiredView(source, R.id.twitterButton, "field 'twitterButton'");
    target.twitterButton = (Button) view;
    view = finder.findRequiredView(source, R.id.facebookButton, "field 'facebookButton'");
    target.facebookButton = (Button) view;
    view = finder.findRequiredView(source, R.id.numeroUsuariosTextView, "field 'numeroUsuariosTextView'");
    target.numeroUsuariosTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.premioTextView, "field 'premioTextView'");
    target.premioTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ranking_partners_recycler_view, "field 'partnersRecyclerView'");
    target.partnersRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ranking_users_recycler_view, "field 'usersRecyclerView'");
    target.usersRecyclerView = (RecyclerView) view;
  }

  /**
   * Only the references held by target are cleared; the views themselves stay as they are.
   */
  public static void reset(RankingMision target) {
    target.backToRankingButton1 = null;
    target.backToRankingButton2 = null;
    target.twitterButton = null;
    target.facebookButton = null;
    target.numeroUsuariosTextView = null;
    target.premioTextView = null;
    target.partnersRecyclerView = null;
    target.usersRecyclerView = null;
  }
}
