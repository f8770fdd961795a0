/*
 * Hosts the lantern game inside the shared game container and reports the game's screen to Google
 * Analytics. gameView is assigned only in getGameView, so onCreate needs the base class to have
 * called getGameView during super.onCreate before gameView is wired to the container and game.
 * game and currentRound come from the base class. Each round update passes the round number to the
 * view and restarts the view's timers.
 */
package com.zensavex.missionThree.games.lightLanterns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zensavex.missionTwo.games.common.GameContainerActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class LightLanternsGameActivity extends GameContainerActivity {


    private Context context = this;
    private LightLanternsGameView gameView;

    private static final String GOOGLE_ANALYTICS_SECTION = "MS_JUEGO_FAROLILLOS_DE_LUZ";

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance( this ).activityStart( this );
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance( this ).activityStop( this );
    }

    /**
     * The view is built on the first call, and later calls return that same instance, so the
     * container and the activity always act on one view.
     */
    @Override
    public View getGameView() {
        if (gameView == null) {
            gameView = new LightLanternsGameView( this );
        }
        return gameView;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        gameView.setContainer( this );
        gameView.setGame( game );

        Tracker tracker = EasyTracker.getInstance( context );
        // "&cd" sets the screen name for the hits sent afterwards, so the app view that follows is
        // recorded under this game's section.
        tracker.set( "&cd", GOOGLE_ANALYTICS_SECTION );
        tracker.send( MapBuilder.createAppView().build() );

        updateGameViewForCurrentRound();
    }

    /**
     * The view's round and lantern timers would outlive the activity, so they are released here.
     */
    @Override
    protected void onDestroy() {
        gameView.cancelTimers();
        super.onDestroy();
    }

    @Override
    public void updateGameViewForCurrentRound() {
        gameView.setRound( currentRound );
        gameView.startRound();
    }
}
