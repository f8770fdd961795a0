/*
 * Frame for one play session of a game whose view a subclass supplies. The subclass's game view
 * reports answers to it, which add the game's ok or error points to the total. The view also asks
 * for timed success or failure feedback and moves to the next round. Passing the last round
 * records the game as finished and swaps in an end-game view. The end view then calls sendPartner
 * or closeView, which post the score in the background and, once it is sent, return to the current
 * mission's home screen.
 */
package com.zensavex.missionFour.games.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public abstract class GameContainerActivity extends Activity implements com.zensavex.missionTwo.games.common.GameContainerView, EndGameView.EndGameDelegate {

    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";
    /**
     * The feedback image stays visible this long before it hides and the listener runs.
     */
    private static final int FEEDBACK_DURATION_MS = 750;
    private static final String LEVELS_GAME_TRACKING_SCREEN = "%s_NIVELES";
    private static final String END_GAME_TRACKING_EVENT = "%s_TERMINADO";

    @InjectView(R.id.game_title)
    TextView title;
    @InjectView(R.id.game_points)
    TextView points;
    @InjectView(R.id.game_round)
    TextView rounds;
    @InjectView(R.id.feedback_image)
    ImageView feedback;
    @InjectView(R.id.content_view)
    RelativeLayout contentView;
    @InjectView(R.id.game_instructions)
    TextView instructions;
    @InjectView(R.id.game_pause_button)
    ImageView pause;

    /**
     * Protected so subclasses can read the game data and the round when they build or update their
     * view; rounds count from 1.
     */
    protected Game game;
    private Mission mission;
    protected int currentRound = 1;
    /**
     * Set from game.getRounds() and used only in the round label; nextRound compares against
     * game.getRounds() directly.
     */
    private int maxRounds = 1;
    private int currentPoints = 0;
    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    private Handler feedbackHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_container);
        ButterKnife.inject(this);

        // The game and mission must be read before the calls below, which all dereference them.
        getGameFromIntent();
        getMissionFromIntent();
        updateGameInfo();
        // getGameView is called once here; later rounds reuse the same view through
        // updateGameViewForCurrentRound.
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
        String trackGameLevel = String.format(LEVELS_GAME_TRACKING_SCREEN, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), trackGameLevel);
    }

    private String  gameTrackingDescription() {
        return mission.getComposedName(game);
    }

    private void getGameFromIntent() {
        game = getIntent().getExtras().getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {
        Bundle extras = getIntent().getExtras();
        int missionId = extras.getInt(MISSION_ID);
        mission = new Mission(missionId);
    }

    private void updateGameInfo() {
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
        // Leaves without recording a finished game or sending points.
        finish();
    }

    // Implementation of GameContainerView
    @Override
    public void answerOk() {
        currentPoints += game.getPointsOk();
        updatePointsView();
    }

    @Override
    public void answerError() {
        // The error points are added as given, so their sign decides whether a mistake costs
        // points.
        currentPoints += game.getPointsError();
        updatePointsView();
    }

    @Override
    public void nextRound() {
        // Advances before the check; with 3 rounds, finishing round 3 makes currentRound 4, which
        // exceeds 3 and ends the game.
        currentRound++;
        if (currentRound <= game.getRounds()) {
            updateRoundText();
            updateGameViewForCurrentRound();
        } else {
            // END GAME
            showEndGameScreen();
        }
    }

    @Override
    public void showSuccessFeedback(final OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setImageResource(R.drawable.juegos_correcto);
        showFeedback(onFeedbackEndsListener);
    }

    @Override
    public void showFailureFeedback(final OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setImageResource(R.drawable.juegos_incorrecto);
        showFeedback(onFeedbackEndsListener);
    }

    private void showEndGameScreen() {
        trackEndGameEvent();
        // Disabled so the player cannot leave mid-way while the end view is up, until
        // showBackButton turns it into a back button.
        pause.setEnabled(false);
        // Records the game as finished for this mission by its name and the mission's short name.
        MissionController.addGameFinished(getApplicationContext(), game.getName(), mission.getShortName());
        replaceContentWithEndGameView();
    }

    private void trackEndGameEvent() {
        String endGameEvent = String.format(END_GAME_TRACKING_EVENT, gameTrackingDescription());
        StatisticsTracker.trackUIEvent(getApplicationContext(), endGameEvent);
    }

    private void replaceContentWithEndGameView() {
        // This activity is passed as the end view's delegate, so the end view's actions come back
        // through sendPartner, closeView and showBackButton.
        EndGameView endGameView = new EndGameView(getApplicationContext(), this, this.mission);
        title.setVisibility(View.GONE);
        instructions.setVisibility(View.GONE);
        contentView.removeAllViews();
        contentView.addView(endGameView);
    }

    private void updateRoundText() {
        String roundFormat = getResources().getString(R.string.game_container_round);
        // The format receives the current and total rounds, for example 2 and 5.
        String roundText = String.format(roundFormat, currentRound, maxRounds);
        rounds.setText(roundText);
    }

    private void showFeedback(final OnFeedbackEndsListener onFeedbackEndsListener) {
        feedback.setVisibility(View.VISIBLE);
        // The Handler is bound to the UI thread, so the runnable hides the image there after 750
        // ms, unless the activity is destroyed first. A null listener is allowed.
        feedbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The image is hidden before the listener runs, so a listener that shows new
                // feedback is not undone.
                feedback.setVisibility(View.INVISIBLE);
                if (onFeedbackEndsListener != null) {
                    onFeedbackEndsListener.onFeedbackEnds();
                }
            }
        }, FEEDBACK_DURATION_MS);
    }

    private void updatePointsView() {
        String format = getResources().getString(R.string.game_container_points);
        String pointsText = String.format(format, currentPoints);
        points.setText(pointsText);
    }

    //Implementation of EndGameDelegate

    @Override
    public void closeView() {
        // The score is still sent, with an empty partner.
        sendPartner("");
    }

    @Override
    public void sendPartner(String partner) {
        String user = getUserName();
        String points = "" + currentPoints;
        String composedGame = mission.getComposedName(game);
        String missionName = mission.getTrackingDescription();
        // showGameList runs only from onPointsSent, so this screen stays until the task reports
        // the points were sent.
        AsyncCallSendPointsGameEndedWS sendPointsTask = new AsyncCallSendPointsGameEndedWS(getApplicationContext(), user, points, partner, composedGame, missionName, new AsyncCallSendPointsGameEndedWS.SendPointsListener() {
            @Override
            public void onPointsSent() {
                showGameList();
            }
        });
        // From Honeycomb on, execute() runs tasks one at a time, so the thread pool is used to
        // avoid waiting behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sendPointsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            sendPointsTask.execute();
        }
    }

    private String getUserName() {
        // Empty string when no user name is stored.
        return getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .getString("Usser", "");
    }

    @Override
    public void showBackButton() {
        pause.setImageResource(R.drawable.juegos_volver);
        pause.setEnabled(true);
        // Replaces the injected pause listener, so from now on a tap sends the score instead of
        // just finishing.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before closeView, so a second tap cannot start a second send.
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

    //private methods
    private void showGameList() {
        Class<?> activity = getGameListForCurrentMission();
        Intent homeActivity = new Intent(getApplicationContext(), activity);
        // If the mission home is already in the task, the activities above it are cleared instead
        // of a new home being stacked on top.
        homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeActivity);
    }


    /**
     * Only mission ids 2 to 6 map to a home activity. Any other id returns null.
     */
    private Class<?> getGameListForCurrentMission() {
        Class<?> activity = null;
        if (mission.getId() == Mission.MISSION_TWO_ID)
            activity = MissionTwoHomeActivity.class;
        else if (mission.getId() == Mission.MISSION_THREE_ID)
            activity = MissionThreeHomeActivity.class;
        else if (mission.getId() == Mission.MISSION_FOUR_ID)
            activity = MissionFourHomeActivity.class;
        else if (mission.getId() == Mission.MISSION_FIVE_ID)
            activity = MissionFiveHomeActivity.class;
        else if (mission.getId() == Mission.MISSION_SIX_ID)
            activity = MissionSixHomeActivity.class;
        return activity;
    }

    //abstract methods
    public abstract View getGameView();

    /**
     * Called after currentRound has advanced, and only while it is still within the game's rounds.
     */
    public abstract void updateGameViewForCurrentRound();


}
