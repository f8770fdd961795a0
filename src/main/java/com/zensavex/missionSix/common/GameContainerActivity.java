/*
 * Shared host for each game's play screen. It reads the Game and mission id from the Intent, shows
 * title, instructions, round and score, and places the subclass's getGameView in the content area.
 * The game view reports back through the callbacks: answerOk and answerError add points, and the
 * feedback methods flash an image for 750 ms before running the listener. nextRound either redraws
 * for the next round or ends the game. The end screen records the finish, and its delegate calls
 * send the score to a web service and then return to the mission's game list.
 */
package com.zensavex.missionSix.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.zensavex.missionTwo.games.common.AsyncCallSendPointsGameEndedWS;
import com.zensavex.missionTwo.games.common.EndGameView;
import com.zensavex.model.Game;
import com.zensavex.model.Mission;

public abstract class GameContainerActivity extends Activity
        implements com.zensavex.missionTwo.games.common.GameContainerView, EndGameView.EndGameDelegate {

    /**
     * %s is filled with mission.getComposedName(game) when the end event and the levels screen are
     * tracked.
     */
    private static final String END_GAME_TRACKING_EVENT = "%s_TERMINADO";
    private static final String LEVELS_GAME_TRACKING_SCREEN = "%s_NIVELES";
    /**
     * The same key strings the intro screen uses when it starts a game.
     */
    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";

    @InjectView(R.id.game_round)
    TextView rounds;

    @InjectView(R.id.game_points)
    TextView points;

    @InjectView(R.id.game_title)
    TextView title;

    @InjectView(R.id.game_instructions)
    TextView instructions;

    @InjectView(R.id.feedback_image)
    ImageView feedback;

    @InjectView(R.id.content_view)
    RelativeLayout contentView;

    @InjectView(R.id.game_pause_button)
    ImageView pause;

    /**
     * Rounds count from 1; protected so subclasses can read which round to draw when
     * updateGameViewForCurrentRound runs.
     */
    protected int currentRound = 1;
    /**
     * Set from game.getRounds() and used only for the round text.
     */
    private int maxRounds = 1;
    /**
     * Running total from answerOk and answerError; sendPartner sends it as the score.
     */
    private int currentPoints = 0;
    private static final int FEEDBACK_DURATION_MS = 750;
    private Handler feedbackHandler = new Handler();

    protected Game game;
    private Mission mission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_container);
        ButterKnife.inject(this);

        // ButterKnife.inject has bound the views by now; game and mission must be read before
        // updateGameInfo and the tracking call use them.
        getGameFromIntent();
        getMissionFromIntent();
        updateGameInfo();
        addGameView();
        trackGameLevelsScreen();
    }

    @Override
    protected void onDestroy() {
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
        Bundle extras = this.getIntent().getExtras();
        game = extras.getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {
        Bundle bundle = getIntent().getExtras();
        int missionId = bundle.getInt(MISSION_ID);
        mission = new Mission(missionId);
    }

    private void updateGameInfo() {
        // maxRounds is set before updateRoundText reads it.
        maxRounds = game.getRounds();
        title.setText(game.getName());
        instructions.setText(game.getInstructions());
        updateRoundText();
        updatePointsView();
    }

    private void addGameView() {
        View gameView = getGameView();
        RelativeLayout.LayoutParams paramsMatchParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(gameView, paramsMatchParent);
    }

    @OnClick(R.id.game_pause_button)
    protected void pressOnPause() {
        // Leaves without the end screen, so no points are sent and the game is not recorded as
        // finished.
        finish();
    }

    @Override
    public void answerOk() {
        currentPoints += game.getPointsOk();
        updatePointsView();
    }

    @Override
    public void answerError() {
        currentPoints += game.getPointsError();
        updatePointsView();
    }

    @Override
    public void nextRound() {
        currentRound++;
        // Example with 3 rounds: the first two calls move to rounds 2 and 3; the third makes
        // currentRound 4, which exceeds 3, so the end screen is shown instead.
        if (currentRound <= game.getRounds()) {
            updateRoundText();
            updateGameViewForCurrentRound();
        } else {
            showEndGameScreen();
        }
    }

    @Override
    public void showSuccessFeedback(OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setImageResource(R.drawable.juegos_correcto);
        showFeedback(onFeedbackEndsListener);
    }

    @Override
    public void showFailureFeedback(OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setImageResource(R.drawable.juegos_incorrecto);
        showFeedback(onFeedbackEndsListener);
    }

    private void showEndGameScreen() {
        trackEndGameEvent();
        // Disabled so the pause button cannot finish the screen from the end view; showBackButton
        // turns it back on.
        pause.setEnabled(false);
        // Records the finish under the game's name and the mission's short name.
        MissionController.addGameFinished(getApplicationContext(), game.getName(), mission.getShortName());
        replaceContentWithEndGameView();
    }

    private void trackEndGameEvent() {

        String eventName = String.format(END_GAME_TRACKING_EVENT, gameTrackingDescription());
        StatisticsTracker.trackUIEvent(getApplicationContext(), eventName);
    }

    private void replaceContentWithEndGameView() {
        // This activity is passed as the end view's delegate, so the view's callbacks arrive here.
        EndGameView v = new EndGameView(getApplicationContext(), this, mission);
        title.setVisibility(View.GONE);
        instructions.setVisibility(View.GONE);
        contentView.removeAllViews();
        contentView.addView(v);
    }

    private void updateRoundText() {
        String roundFormat = getResources().getString(R.string.game_container_round);
        // The format takes two integers, the current round and the total, e.g. 2 and 5 on the
        // second of five rounds.
        String roundText = String.format(roundFormat, currentRound, maxRounds);
        rounds.setText(roundText);
    }

    private void showFeedback(final OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setVisibility(View.VISIBLE);
        // The Handler posts to the looper of the creating thread, the UI thread here. The listener
        // runs 750 ms later, unless the activity is destroyed first, and may be null.
        feedbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hidden before the listener runs, so whatever it starts sees the image already
                // gone.
                feedback.setVisibility(View.INVISIBLE);
                if (onFeedbackEndsListener != null){
                    onFeedbackEndsListener.onFeedbackEnds();
                }
            }
        }, FEEDBACK_DURATION_MS);
    }

    private void updatePointsView() {
        String pointsInfoFormat = getResources().getString(R.string.game_container_points);
        String pointsInfo = String.format(pointsInfoFormat, currentPoints);
        points.setText(pointsInfo);
    }

    @Override
    public void closeView() {
        // Closing without naming a partner sends the score with an empty partner string.
        sendPartner("");
    }

    @Override
    public void sendPartner(String userPartner) {
        String usserName = getUserName();
        String usserPoints = currentPoints + "";
        String gameName = mission.getComposedName(game);
        String missionName = mission.getTrackingDescription();
        // Once the points are sent, the listener returns to the mission's game list.
        AsyncCallSendPointsGameEndedWS aCall = new AsyncCallSendPointsGameEndedWS(getApplicationContext(), usserName, usserPoints, userPartner, gameName, missionName, new AsyncCallSendPointsGameEndedWS.SendPointsListener() {
            @Override
            public void onPointsSent() {
                showGameList();
            }
        });

        // From Honeycomb on, plain execute runs AsyncTasks one at a time on one background thread;
        // the thread pool keeps this upload from waiting behind other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            aCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            aCall.execute();
        }
    }

    private String getUserName() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE);
        // An empty name is sent when no user has been saved.
        String usserName = sharedPreferences.getString("Usser", "");
        return usserName;
    }

    public abstract void updateGameViewForCurrentRound();

    public abstract View getGameView();

    @Override
    public void showBackButton() {
        // Reuses the pause view as a back button and re-enables it after showEndGameScreen
        // disabled it; the new listener replaces the one that called pressOnPause.
        pause.setImageResource(R.drawable.juegos_volver);
        pause.setEnabled(true);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on the first tap so a second tap cannot send the score twice.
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
        Intent backToList = new Intent(getApplicationContext(), getGameListForCurrentMission());
        // If the mission home is already in the task, the activities above it, this one included,
        // are finished and the home comes to the front.
        backToList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backToList);
    }

    private Class<?> getGameListForCurrentMission() {
        // Mission ids 2 to 6 map to their home screens. Any other id yields null.
        return mission.getId() == Mission.MISSION_TWO_ID ? MissionTwoHomeActivity.class : mission.getId() == Mission.MISSION_THREE_ID ? MissionThreeHomeActivity.class :
                mission.getId() == Mission.MISSION_FOUR_ID ? MissionFourHomeActivity.class : mission.getId() == Mission.MISSION_FIVE_ID ? MissionFiveHomeActivity.class :
                        mission.getId() == Mission.MISSION_SIX_ID ? MissionSixHomeActivity.class : null;
    }
}
