/*
 * Hosts one game of a mission. It reads a Game and a mission id from the launching intent, shows
 * the title, instructions, round and points, and embeds the view a subclass returns from
 * getGameView. The game then drives the screen through GameContainerView calls. answerOk and
 * answerError add to currentPoints. The feedback calls flash an image for 750 ms and then call
 * back. nextRound moves currentRound forward until the rounds run out, and then swaps the content
 * for an EndGameView. From there, sendPartner or closeView posts the points in the background and,
 * once they are sent, returns to the mission's game list.
 */
package com.zensavex.missionTwo.games.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zensavex.R;
import com.zensavex.missionFive.MissionFiveHomeActivity;
import com.zensavex.missionFour.MissionFourHomeActivity;
import com.zensavex.missionSix.MissionSixHomeActivity;
import com.zensavex.missionThree.MissionThreeHomeActivity;
import com.zensavex.missionTwo.MissionController;
import com.zensavex.missionTwo.MissionTwoHomeActivity;
import com.zensavex.missionTwo.StatisticsTracker;
import com.zensavex.model.Game;
import com.zensavex.model.Mission;

public abstract class GameContainerActivity extends Activity implements GameContainerView, EndGameView.EndGameDelegate {

    /**
     * The launcher must put a Parcelable Game under GAME_EXTRA and an int mission id under
     * MISSION_ID.
     */
    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";
    /**
     * Each pattern has one %s, which is filled with mission.getComposedName(game).
     */
    private static final String LEVELS_GAME_TRACKING_SCREEN = "%s_NIVELES";
    private static final String END_GAME_TRACKING_EVENT = "%s_TERMINADO";
    private static final int FEEDBACK_DURATION_MS = 750;
    /* Views */
    @InjectView(R.id.game_round) TextView rounds;
    @InjectView(R.id.game_points) TextView points;
    @InjectView(R.id.game_title) TextView title;
    @InjectView(R.id.game_instructions) TextView instructions;
    @InjectView(R.id.feedback_image) ImageView feedback;
    @InjectView(R.id.content_view) RelativeLayout contentView;
    @InjectView(R.id.game_pause_button) ImageView pause;

    /**
     * This is set in onCreate before any other step reads it, including the subclass's
     * getGameView.
     */
    protected Game game;
    /**
     * The round number starts at 1. Subclasses read it in updateGameViewForCurrentRound to lay out
     * the current round.
     */
    protected int currentRound = 1;
    private Mission mission;
    /**
     * Used only for the round label; nextRound compares against game.getRounds() directly.
     */
    private int maxRounds = 1;
    private int currentPoints = 0;
    /**
     * Created while the activity is built on the UI thread, so its posted runnables run on that
     * thread.
     */
    private Handler feedbackHandler = new Handler();

    /* Activity Life Cycle*/
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. Views must be injected before updateGameInfo sets their text,
        // and game and mission must be read before updateGameInfo, addGameView and the screen
        // tracking use them.
        setContentView(com.zensavex.R.layout.activity_game_container);
        ButterKnife.inject(this);
        getGameFromIntent();
        getMissionFromIntent();
        updateGameInfo();
        addGameView();
        trackGameLevelsScreen();
    }

    @Override protected void onDestroy() {
        // A pending feedback end must not advance or end the game on a closed screen.
        feedbackHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void trackGameLevelsScreen() {
        String screenName = String.format(LEVELS_GAME_TRACKING_SCREEN, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), screenName);
    }

    private String gameTrackingDescription() {
        return mission.getComposedName(game);
    }

    private void getGameFromIntent() {
        // If the intent carries no extras, getExtras() returns null and this line throws.
        game = getIntent().getExtras().getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {
        Bundle data = getIntent().getExtras();
        // A missing MISSION_ID reads as 0.
        mission = new Mission(data.getInt(MISSION_ID));
    }

    private void updateGameInfo() {
        // maxRounds is set before updateRoundText because the label reads it.
        maxRounds = game.getRounds();
        title.setText(game.getName());
        instructions.setText(game.getInstructions());
        updateRoundText();
        updatePointsView();
    }

    private void addGameView() {
        View gameView = getGameView();
        // The game view fills the whole content area.
        RelativeLayout.LayoutParams paramsMatchParent =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(gameView, paramsMatchParent);
    }

    /**
     * Leaving through pause finishes the screen without sending points or recording the game as
     * finished.
     */
    @OnClick(R.id.game_pause_button) protected void pressOnPause() {
        finish();
    }

    /* GameContainerView Implementation */
    @Override public void answerOk() {
        // Both outcomes add to the running total. Whether an error lowers the total depends on the
        // sign of getPointsError.
        currentPoints += game.getPointsOk();
        updatePointsView();
    }

    @Override public void answerError() {
        currentPoints += game.getPointsError();
        updatePointsView();
    }

    @Override public void nextRound() {
        // For example, with 3 rounds, calling nextRound during round 3 makes currentRound 4. Since
        // 4 is greater than 3, the end screen is shown and currentRound stays at 4.
        currentRound += 1;
        if(currentRound <= game.getRounds()) {
            updateRoundText();
            updateGameViewForCurrentRound();
        }
        else {
            showEndGameScreen();
        }
    }

    @Override public void showSuccessFeedback(final GameContainerView.OnFeedbackEndsListener onFeedbackEndsListener) {
        // The listener runs only after the image has been hidden again.
        feedback.setImageResource(R.drawable.juegos_correcto);
        showFeedback(onFeedbackEndsListener);
    }

    @Override public void showFailureFeedback(final GameContainerView.OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setImageResource(R.drawable.juegos_incorrecto);
        showFeedback(onFeedbackEndsListener);
    }

    public abstract void updateGameViewForCurrentRound();

    public abstract View getGameView();

    /* End Game */

    private void showEndGameScreen() {
        trackEndGameEvent();
        // Pause is disabled on the end screen until showBackButton turns it back on with a new
        // action.
        pause.setEnabled(false);
        // This records the game as finished under its name and the mission's short name before the
        // end view appears.
        MissionController.addGameFinished(getApplicationContext(), game.getName(), mission.getShortName());
        replaceContentWithEndGameView();
    }

    private void trackEndGameEvent() {
        String eventName = String.format(END_GAME_TRACKING_EVENT, gameTrackingDescription());
        StatisticsTracker.trackUIEvent(getApplicationContext(), eventName);
    }

    private void replaceContentWithEndGameView() {
        // The EndGameView receives this activity as its delegate, and that is how sendPartner,
        // closeView and showBackButton are reached.
        EndGameView endGameView = new EndGameView(getApplicationContext(), this, mission);
        title.setVisibility(View.GONE);
        instructions.setVisibility(View.GONE);
        // Removing all views drops the game view, so the game can no longer be played.
        contentView.removeAllViews();
        contentView.addView(endGameView);
    }

    /* Views Management */

    private void updateRoundText() {
        String format = getResources().getString(R.string.game_container_round);
        // The format string takes two ints. For example, round 2 of 5 fills it with 2 and 5.
        String roundWithFormat = String.format(format, currentRound, maxRounds);
        rounds.setText(roundWithFormat);
    }

    private void showFeedback(final GameContainerView.OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setVisibility(View.VISIBLE);
        // The Handler is created on the UI thread, so the runnable runs there after 750 ms, unless
        // the activity is destroyed first. The image is hidden before the listener runs, and a
        // null listener is allowed.
        feedbackHandler.postDelayed(new Runnable() {
            @Override public void run() {
                feedback.setVisibility(View.INVISIBLE);
                if (onFeedbackEndsListener != null) {
                    onFeedbackEndsListener.onFeedbackEnds();
                }
            }
        }, FEEDBACK_DURATION_MS);
    }

    private void updatePointsView() {
        String format = getResources().getString(R.string.game_container_points);
        // The format string takes the running total as its single argument.
        String pointsWithFormat = String.format(format, currentPoints);
        points.setText(pointsWithFormat);
    }

    @Override public void closeView() {
        // An empty partner sends the points without a vote, so sendPartner skips storing the voted
        // flag.
        sendPartner("");
    }

    @Override public void sendPartner(String partner) {
        String user = getUserName();
        // The points are sent as a decimal string.
        String points = currentPoints + "";
        String composedGame = mission.getComposedName(game);
        String missionName = mission.getTrackingDescription();
        // Navigation back to the game list happens only when the task reports that the points were
        // sent.
        AsyncCallSendPointsGameEndedWS sendPointstask = new AsyncCallSendPointsGameEndedWS(
                getApplicationContext(), user, points, partner, composedGame, missionName, new AsyncCallSendPointsGameEndedWS.SendPointsListener() {
            @Override
            public void onPointsSent() {
                showGameList();
            }
        });
        // Only a real vote marks the mission. For example, mission id 3 stores true under
        // "votedMission3". commit writes synchronously on the UI thread.
        if(!partner.equalsIgnoreCase("")) {
            int missionNumber = mission.getId();
            String missionKeyString = "votedMission" + missionNumber;
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            prefs.edit().putBoolean(missionKeyString, true).commit();
        }
        // From Honeycomb on, plain execute() runs tasks one at a time on a single thread, so the
        // pool executor is used to let this task run alongside others.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            sendPointstask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            sendPointstask.execute();
        }

    }

    private String getUserName() {
        // Reads the user name stored under the key "Usser" in the MyPreferences file, or an empty
        // string if the key is absent.
        return getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getString("Usser", "");
    }

    @Override public void showBackButton() {
        // Replaces pressOnPause as the button's click action, so a tap now closes through
        // closeView instead of finishing the activity. The button disables itself on the first
        // tap, so only one close is sent.
        pause.setImageResource(R.drawable.juegos_volver);
        pause.setEnabled(true);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setEnabled(false);
                closeView();
            }
        });
    }

    @Override
    public String missionTrackingDescription() {
        return mission.getTrackingDescription();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void showGameList() {
        Intent gameListIntent = new Intent(getApplicationContext(), getGameListForCurrentMission());
        // With CLEAR_TOP, if the list activity is already in the task, the activities above it,
        // including this one, are removed.
        gameListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(gameListIntent);
    }

    private Class<?> getGameListForCurrentMission() {
        // Picks the home activity for missions two to six by id. Any other id yields null.
        return mission.getId() == Mission.MISSION_TWO_ID ? MissionTwoHomeActivity.class :
                mission.getId() == Mission.MISSION_THREE_ID ? MissionThreeHomeActivity.class :
                        mission.getId() == Mission.MISSION_FOUR_ID ? MissionFourHomeActivity.class :
                                mission.getId() == Mission.MISSION_FIVE_ID ? MissionFiveHomeActivity.class :
                                        mission.getId() == Mission.MISSION_SIX_ID ? MissionSixHomeActivity.class :
                                                null;
    }
}
