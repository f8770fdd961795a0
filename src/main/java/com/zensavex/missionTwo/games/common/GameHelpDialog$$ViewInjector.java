/*
 * Looks up the help dialog's title, description and image views, throwing if any id is missing
 * from source, and stores them in the dialog's fields. reset sets all three fields back to null.
 */
package com.zensavex.missionTwo.games.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class GameHelpDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameHelpDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_help_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_help_description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.game_help_image, "field 'image'");
    target.image = (ImageView) view;
  }

  public static void reset(GameHelpDialog target) {
    target.title = null;
    target.description = null;
    target.image = null;
  }
}
