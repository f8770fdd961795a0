/*
 * Specializes the shared matching game for where-are-you. MatchGameActivity drives the rounds,
 * while this subclass supplies the view, the items file name and the analytics screen view. Its
 * start and stop hooks bracket the activity for EasyTracker.
 */
package com.zensavex.missionFour.games.whereAreYou;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionThree.games.findItsPlace.MatchGameActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Where are you game screen: country names on the left are matched to flags on the right, three
 * per round, taken in file order from GamesV3WhereAreYou.json.
 */
public class WhereAreYouGameActivity extends MatchGameActivity {

    private Context context = this;

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker tracker = EasyTracker.getInstance(context);
        // The hit is sent after super.onCreate, once the parent has finished its own setup.
        tracker.set("&cd", "MP_JUEGO_DE_DONDE_ERES");
        tracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public View getGameView() {
        // gameView is inherited from MatchGameActivity and is filled only on the first call, so
        // later calls return the same view.
        if (gameView == null) {
            gameView = new WhereAreYouGameView(this);
        }
        return gameView;
    }

    @Override
    protected String getItemsFileName() {
        return "GamesV3WhereAreYou.json";
    }
}
