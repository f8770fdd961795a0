/*
 * Hosts one game for its whole run. It reads the Game and mission id from the intent, shows title,
 * instructions, round and score, and puts the subclass's view from getGameView into the content
 * area. The game view reports back through answerOk, answerError, showSuccessFeedback,
 * showFailureFeedback and nextRound, while points and rounds are held here. After the last round
 * the content is replaced by an EndGameView with this activity as delegate. Its closeView or
 * sendPartner posts the score with an AsyncCallSendPointsGameEndedWS and then opens the mission's
 * game list.
 */
package com.zensavex.missionFive.games.common;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public abstract class GameContainerActivity extends Activity implements com.zensavex.missionTwo.games.common.GameContainerView,
    EndGameView.EndGameDelegate {

    /**
     * How long the feedback image stays visible before the listener passed to showFeedback is
     * called.
     */
    private static final int FEEDBACK_DURATION_MS = 750;

    /**
     * For a composed name NAME these give NAME_TERMINADO and NAME_NIVELES.
     */
    private static final String END_GAME_TRACKING_EVENT = "%s_TERMINADO";
    private static final String LEVELS_GAME_TRACKING_SCREEN = "%s_NIVELES";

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

    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";
    private Mission mission;

    protected Game game;
    /**
     * Rounds are counted from 1. maxRounds only feeds the round label, while nextRound compares
     * against game.getRounds().
     */
    protected int currentRound = 1;
    private int maxRounds = 1;
    private int currentPoints = 0;
    private Handler feedbackHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_container);
        ButterKnife.inject(this);
        // Game and mission must be read before updateGameInfo, addGameView and tracking, because
        // all of them use these values. The subclass's getGameView runs here, after the labels are
        // filled.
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

        String trackingScreenDescription = String.format(LEVELS_GAME_TRACKING_SCREEN, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), trackingScreenDescription);
    }

    private String gameTrackingDescription() {

        return mission.getComposedName(game);
    }

    private void getGameFromIntent() {
        game = getIntent().getExtras().getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {

        Bundle params = getIntent().getExtras();
        mission = new Mission(params.getInt(MISSION_ID));
    }

    private void updateGameInfo() {
        // Copied before updateRoundText, which formats currentRound out of maxRounds, for example
        // round 1 of 3.
        maxRounds = game.getRounds();
        title.setText(game.getName());
        instructions.setText(game.getInstructions());
        updateRoundText();
        updatePointsView();
    }

    private void addGameView() {
        View gameView = getGameView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(gameView, params);
    }

    public abstract View getGameView();

    @OnClick(R.id.game_pause_button)
    protected void pressOnPause() {
        finish();
    }

    @Override
    public void answerOk() {
        // Points only accumulate, and the label is redrawn each time. For example, if getPointsOk
        // is 10 and getPointsError is -2, a right answer followed by a wrong one takes the score
        // from 0 to 10 to 8.
        currentPoints = currentPoints + game.getPointsOk();
        updatePointsView();
    }

    @Override
    public void answerError() {
        currentPoints = currentPoints + game.getPointsError();
        updatePointsView();
    }

    @Override
    public void nextRound() {
        // The increment comes first. With 3 rounds, a call in round 3 makes currentRound 4, which
        // fails the check and ends the game instead of redrawing.
        currentRound++;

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

    public abstract void updateGameViewForCurrentRound();

    private void showEndGameScreen() {

        trackEndGameEvent();

        // The pause button is disabled so it cannot close the screen during the end view.
        // showBackButton later re-enables it with a new action.
        pause.setEnabled(false);
        // The game is recorded under its name and the mission's short name before the end view is
        // built.
        MissionController.addGameFinished(getApplicationContext(), game.getName(), mission.getShortName());
        replaceContentWithEndGameView();
    }

    private void trackEndGameEvent() {

        String endGameEvent = String.format(END_GAME_TRACKING_EVENT, gameTrackingDescription());
        StatisticsTracker.trackUIEvent(getApplicationContext(), endGameEvent);
    }

    private void replaceContentWithEndGameView() {

        // The end view gets this activity as its EndGameDelegate, along with the mission. Title
        // and instructions are hidden and the game view is removed, so only the end view remains.
        EndGameView endGameView = new EndGameView(getApplicationContext(), this, mission);
        title.setVisibility(View.GONE);
        instructions.setVisibility(View.GONE);
        contentView.removeAllViews();
        contentView.addView(endGameView);
    }

    private void updateRoundText() {
        String textFormat = getResources().getString(R.string.game_container_round);
        // The string resource supplies the pattern, which is formatted with currentRound and
        // maxRounds in that order.
        String roundText = String.format(textFormat, currentRound, maxRounds);
        rounds.setText(roundText);
    }

    private void showFeedback(final OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setVisibility(View.VISIBLE);
        // The Handler is tied to the UI thread's looper, so the listener runs on that thread
        // after 750 ms, unless the activity is destroyed first.
        feedbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedback.setVisibility(View.INVISIBLE);
                // The listener may be null, in which case only the image is hidden.
                if (onFeedbackEndsListener != null) onFeedbackEndsListener.onFeedbackEnds();
            }
        }, FEEDBACK_DURATION_MS);
    }

    private void updatePointsView() {
        String textFormat = getResources().getString(R.string.game_container_points);
        String pointsText = String.format(textFormat, currentPoints);
        points.setText(pointsText);
    }

    @Override
    public void closeView() {
        // Closing from the end view sends the score with an empty partner.
        sendPartner("");
    }

    @Override
    public void sendPartner(String partner) {

        String user = getUserName();
        // The local named game shadows the field, so this.game is used for the composed name.
        String puntuationString = currentPoints + "";
        String game = mission.getComposedName(this.game);
        String section = mission.getTrackingDescription();
        AsyncCallSendPointsGameEndedWS sendPointstask =
                new AsyncCallSendPointsGameEndedWS(getApplicationContext(), user,
                        puntuationString, partner, game, section,
                        new AsyncCallSendPointsGameEndedWS.SendPointsListener() {
                            @Override
                            public void onPointsSent() {
                                showGameList();
                            }
                        });

        // From Honeycomb on, execute runs AsyncTasks one at a time on a shared thread. The thread
        // pool executor lets this send run without waiting behind other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sendPointstask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            sendPointstask.execute();
        }
    }

    private String getUserName() {
        // Returns an empty string when no user name is stored under Usser.
        return getApplicationContext()
                .getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("Usser", "");
    }

    @Override
    public void showBackButton() {

        pause.setImageResource(R.drawable.juegos_volver);
        pause.setEnabled(true);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a second points upload before the
                // screen changes.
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
        Intent intent = new Intent(getApplicationContext(), getGameListForCurrentMission());
        // CLEAR_TOP brings an existing instance of the list activity forward and finishes the
        // activities above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private Class<?> getGameListForCurrentMission() {

        // Missions 2 to 6 map to their list activity.
        if (mission.getId() == Mission.MISSION_TWO_ID) {

            return MissionTwoHomeActivity.class;
        } else if (mission.getId() == Mission.MISSION_THREE_ID) {

            return MissionThreeHomeActivity.class;
        } else if (mission.getId() == Mission.MISSION_FOUR_ID) {

            return MissionFourHomeActivity.class;
        } else if (mission.getId() == Mission.MISSION_FIVE_ID) {

            return MissionFiveHomeActivity.class;
        } else if (mission.getId() == Mission.MISSION_SIX_ID) {

            return MissionSixHomeActivity.class;
        }
        // Any other mission id yields null here.
        return null;
    }
}
