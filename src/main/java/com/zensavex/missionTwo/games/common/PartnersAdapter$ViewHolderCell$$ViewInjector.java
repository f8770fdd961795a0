/*
 * Binds the partner row's check image and name label to the ViewHolderCell fields by id, and
 * clears both again in reset.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class PartnersAdapter$ViewHolderCell$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PartnersAdapter.ViewHolderCell target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, quoting the field description;
    // the cast assumes partner_selected_box is an ImageView.
    view = finder.findRequiredView(source, R.id.partner_selected_box, "field 'selectedBox'");
    target.selectedBox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.partner_name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(PartnersAdapter.ViewHolderCell target) {
    target.selectedBox = null;
    target.name = null;
  }
}
