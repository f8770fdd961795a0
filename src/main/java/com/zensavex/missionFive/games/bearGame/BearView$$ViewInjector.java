/*
 * Binds BearView's bear field to the child with id bear in source, throwing if it is absent; reset
 * sets the field back to null.
 */
package com.zensavex.missionFive.games.bearGame;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zensavex.R;

public class BearView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BearView target, Object source) {
        View view = finder.findRequiredView(source, R.id.bear, "field 'bear'");
        target.bear = (ImageView) view;
    }

    public static void reset(BearView target) {
        target.bear = null;
    }
}
