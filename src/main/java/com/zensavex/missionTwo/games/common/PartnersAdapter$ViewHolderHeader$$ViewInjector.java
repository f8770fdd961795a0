/*
 * Looks up the partners search bar by id and stores it in ViewHolderHeader.searchBar; reset nulls
 * that field again.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zensavex.R;

public class PartnersAdapter$ViewHolderHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PartnersAdapter.ViewHolderHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.partners_search_bar_view, "field 'searchBar'");
    // The cast fails if partners_search_bar_view in the layout is not an EditText.
    target.searchBar = (EditText) view;
  }

  public static void reset(PartnersAdapter.ViewHolderHeader target) {
    target.searchBar = null;
  }
}
