/*
 * Runs one round of the lantern game: it lights a random lantern, darkens it after a delay, and
 * repeats until a round timer ends the round. The timing comes from the Level for the current
 * round, where round starts at 1: getTime gives the round's length, and getSecs gives both the
 * wait before a lantern lights and how long it stays lit. Callers must set container, game and
 * round before startRound, which cancels any pending callbacks and schedules fresh ones.
 * onLanternIndex holds the lit lantern's position, and a tap counts only when it matches.
 */
package com.zensavex.missionThree.games.lightLanterns;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.model.Game;
import com.zensavex.model.Level;

import java.util.List;
import java.util.Random;

public class LightLanternsGameView extends LinearLayout {

    /**
     * The indexes 0 to 9 in this list are the values that onLanternIndex refers to.
     */
    @InjectViews( {R.id.light_lantern_01, R.id.light_lantern_02, R.id.light_lantern_03,
                   R.id.light_lantern_04, R.id.light_lantern_05, R.id.light_lantern_06,
                   R.id.light_lantern_07, R.id.light_lantern_08, R.id.light_lantern_09,
                   R.id.light_lantern_10} ) List<LightLanternView> lanterns;

    private Game game;
    private Handler turnOnLanternHandler;
    private Runnable turnOnLanternRunnable;
    private Handler turnOffActiveLanternHandler;
    private Runnable turnOffActiveLanternRunnable;
    private Handler finishRoundHandler;
    private static final int NO_ONE_SELECTED = -1;
    private GameContainerView container;
    /**
     * NO_ONE_SELECTED means no lantern is lit; any other value is an index into lanterns.
     */
    private int onLanternIndex = NO_ONE_SELECTED;
    private int round;

    public LightLanternsGameView( Context context ) {
        super( context );
        initView();
    }

    public LightLanternsGameView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    public LightLanternsGameView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView();
    }

    /**
     * Inflation must come first, because inject looks the ids up among the children it has just
     * added.
     */
    private void initView() {
        inflateView();
        getViewReferences();
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Passing true attaches the layout's contents directly as children of this LinearLayout.
        inflater.inflate( R.layout.light_lanterns_view, this, true );
    }

    private void getViewReferences() {
        ButterKnife.inject( this );
    }

    public void setContainer( GameContainerView container ) {
        this.container = container;
    }

    public void setGame( Game game ) {
        this.game = game;
    }

    public void setRound( int round ) {
        this.round = round;
    }

    public void startRound() {
        cancelTimers();
        startTimers();
    }

    /**
     * removeCallbacks only finds the runnable because the same instance is kept in the fields. The
     * null checks cover calls made before anything was scheduled. The activity also calls this when
     * it is destroyed, so no round ends and no lantern lights on a dead screen.
     */
    public void cancelTimers() {
        cancelTurnOn();
        cancelTurnOff();
        if (finishRoundHandler != null) {
            finishRoundHandler.removeCallbacksAndMessages( null );
        }
    }

    private void startTimers() {
        // For example, a level with time 30 and secs 1.5 ends the round after 30000 ms and lights
        // the first lantern after 1500 ms.
        finishRoundAfter( getLevel().getTime() );
        turnOnLanternAfter( getLevel().getSecs() );
    }

    private void finishRoundAfter( int secondsDelay ) {
        int millisecondsDelay = secondsDelay * 1000;
        // new Handler() binds to the calling thread's Looper. Replacing the field means
        // cancelTimers reaches only the handler made by the latest round.
        finishRoundHandler = new Handler();
        finishRoundHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                cancelTimers();
                // Darkens any lit lantern so none stays on during the feedback; as a side effect,
                // this call also schedules a turn-on.
                turnOffActiveLantern();
                // The round is over: the turn-on that turnOffActiveLantern schedules must not run.
                cancelTurnOn();
                // The container advances to the next round only when the feedback reports that it
                // has ended.
                container.showSuccessFeedback( new GameContainerView.OnFeedbackEndsListener() {
                    @Override
                    public void onFeedbackEnds() {
                        container.nextRound();
                    }
                } );
            }
        }, millisecondsDelay );
    }

    private void turnOnLanternAfter( final float secondsDelay ) {
        // For example, 1.5 s becomes 1500 ms; the int cast drops any fraction of a millisecond.
        // secondsDelay is final so the runnable can reuse it as the time the lantern stays lit.
        int millisecondsDelay = (int) ( 1000 * secondsDelay );
        turnOnLanternHandler = new Handler();
        turnOnLanternRunnable = new Runnable() {
            @Override
            public void run() {
                turnOnRandomLantern();
                turnOffActiveLanternAfter( secondsDelay );
            }
        };

        turnOnLanternHandler.postDelayed( turnOnLanternRunnable, millisecondsDelay );
    }

    private void turnOnRandomLantern() {
        // The random pick can land on the same lantern as the previous one.
        onLanternIndex = getRandomLanternIndex();
        lanterns.get( onLanternIndex ).turnOn();
    }

    private void turnOffActiveLanternAfter( float secondsDelay ) {
        int millisecondsDelay = (int) ( 1000 * secondsDelay );
        turnOffActiveLanternHandler = new Handler();
        turnOffActiveLanternRunnable = new Runnable() {
            @Override
            public void run() {
                turnOffActiveLantern();
            }
        };

        turnOffActiveLanternHandler.postDelayed( turnOffActiveLanternRunnable, millisecondsDelay );
    }

    /**
     * Each turn-off schedules the next turn-on, so lanterns keep cycling on and off until the
     * timers are cancelled, as the round's end does.
     */
    private void turnOffActiveLantern() {
        // The check skips turnOff when a tap has already darkened the lantern, or when nothing was
        // lit.
        if (onLanternIndex != NO_ONE_SELECTED) {
            lanterns.get( onLanternIndex ).turnOff();
        }
        turnOnLanternAfter( getLevel().getSecs() );
        // Reset last, so that later taps on the now dark lantern no longer match.
        onLanternIndex = NO_ONE_SELECTED;
    }

    private void cancelTurnOn() {
        if (turnOnLanternHandler != null) {
            turnOnLanternHandler.removeCallbacks( turnOnLanternRunnable );
        }
    }

    private void cancelTurnOff() {
        if (turnOffActiveLanternHandler != null) {
            turnOffActiveLanternHandler.removeCallbacks( turnOffActiveLanternRunnable );
        }
    }

    @OnClick( {R.id.light_lantern_01, R.id.light_lantern_02, R.id.light_lantern_03,
                      R.id.light_lantern_04, R.id.light_lantern_05, R.id.light_lantern_06,
                      R.id.light_lantern_07, R.id.light_lantern_08, R.id.light_lantern_09,
                      R.id.light_lantern_10} )
    public void pressedOnLightLantern( LightLanternView lantern ) {
        if (isActiveLantern( lantern )) {
            // The lantern darkens as soon as it is tapped. Its pending turn-off still runs later,
            // finds NO_ONE_SELECTED, and only schedules the next turn-on.
            lantern.turnOff();
            container.answerOk();
            // The tapped lantern is dark now: another tap on it before its turn-off must not count.
            onLanternIndex = NO_ONE_SELECTED;
        }
    }

    private boolean isActiveLantern( LightLanternView lantern ) {
        // Compares the tapped view's position in lanterns with the lit one's; while nothing is
        // lit, onLanternIndex is -1 and no listed lantern matches it.
        int lanternIndex = lanterns.indexOf( lantern );
        return lanternIndex == onLanternIndex;
    }

    private Level getLevel() {
        // Round 1 maps to the first level; a round of 0, or one past the end of the levels list,
        // makes get throw IndexOutOfBoundsException.
        int roundIndex = round - 1;
        return game.getLevels().get( roundIndex );
    }

    private int getRandomLanternIndex() {
        Random random = new Random();
        // With ten lanterns, nextInt(10) returns 0 to 9, one index for each lantern.
        return random.nextInt( lanterns.size() );
    }
}
