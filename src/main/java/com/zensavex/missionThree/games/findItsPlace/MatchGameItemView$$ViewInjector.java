/*
 * Binds MatchGameItemView's four child-view fields by resource id and clears them again. inject
 * looks up each view in source and casts the image and text views to their widget types; reset
 * sets all four fields back to null.
 */
package com.zensavex.missionThree.games.findItsPlace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class MatchGameItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MatchGameItemView target, Object source) {
        View view;
        // Required lookups, so a layout lacking one of these ids fails here instead of leaving a
        // null field; the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.match_game_item_image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.match_game_item_feedback, "field 'feedback'");
        target.feedback = view;
        view = finder.findRequiredView(source, R.id.match_game_item_selection, "field 'selection'");
        target.selection = view;
        view = finder.findRequiredView(source, R.id.match_game_item_text, "field 'text'");
        target.text = (TextView) view;
    }

    public static void reset(MatchGameItemView target) {
        target.image = null;
        target.feedback = null;
        target.selection = null;
        target.text = null;
    }
}
