/*
 * Binds the name and votes text views of a partner row holder by id and clears them again. inject
 * fails if source lacks either id; reset nulls both fields.
 */
package com.zensavex.miniviews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class RankingPartnersAdapter$ViewHolderCell$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RankingPartnersAdapter.ViewHolderCell target, Object source) {
    View view = finder.findRequiredView(source, R.id.partner_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.partner_votes, "field 'votes'");
    target.votes = (TextView) view;
  }

  public static void reset(RankingPartnersAdapter.ViewHolderCell target) {
    target.name = null;
    target.votes = null;
  }
}
