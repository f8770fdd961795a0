/*
 * Common intro screen for a game, shown before play. It reads the game and the mission id from the
 * launching intent, shows the game's title and image, and logs an "_INICIO" screen. Learn opens a
 * help dialog and logs an "_APRENDE" screen. Play starts the activity a subclass names, forwarding
 * the same two extras. On each resume, a user widget is placed in the toolbar area if registration
 * has been completed.
 */
package com.zensavex.missionFour.games.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zensavex.Home;
import com.zensavex.Mail;
import com.zensavex.R;
import com.zensavex.Ranking;
import com.zensavex.Utils;
import com.zensavex.miniviews.Usser;
import com.zensavex.missionBase.ToolbarInterface;
import com.zensavex.missionTwo.StatisticsTracker;
import com.zensavex.missionTwo.games.common.GameHelpDialog;
import com.zensavex.model.Game;
import com.zensavex.model.Mission;

public abstract class BaseGameIntroActivity extends Activity implements ToolbarInterface {
    private Game game;
    private Mission mission;
    /**
     * Each %s is filled with mission.getComposedName(game) in trackGameScreen.
     */
    private static final String LEARN_GAME_TRACKING_SCREEN = "%s_APRENDE";
    private static final String INIT_GAME_TRACKING_SCREEN = "%s_INICIO";
    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";

    /**
     * Package-private so the view injector can assign it after setContentView.
     */
    @InjectView(R.id.title_game_intro) TextView title;
    @InjectView(R.id.img_game_intro) ImageView image;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton rankingButton;

    @OnClick(R.id.homeButton)
    void homeButtonClicked(){
        Intent home = new Intent(this, Home.class);
        startActivity(home);
        // finish removes this intro, so going back from Home does not return to it.
        finish();
    }

    @OnClick(R.id.backButton)
    void backClicked(){
        onBackPressed();
    }

    @OnClick(R.id.rankingButton)
    void rankingClicked(){
        Intent ranking = new Intent(this, Ranking.class);
        startActivity(ranking);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a registration finished on another screen shows the widget once
        // the player comes back.
        loadUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_game_intro_layout);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        // Both the game and the mission must be read before setUpGameInfo and trackGameScreen,
        // which dereference them.
        getGameInfo();
        getMissionFromIntent();
        setUpGameInfo();

        trackGameScreen(INIT_GAME_TRACKING_SCREEN);
    }

    private void trackGameScreen(String initGameTrackingScreen) {
        String initGameTrackingScreenWithGameName = String.format(initGameTrackingScreen, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), initGameTrackingScreenWithGameName);
    }

    private String gameTrackingDescription() {
        return mission.getComposedName(game);
    }

    private void getGameInfo(){
        // The intent must carry extras; getExtras() on an intent without them returns null and
        // this line throws.
        game = getIntent().getExtras().getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {
        Bundle extras = getIntent().getExtras();
        int missionId = extras.getInt(MISSION_ID);
        // Only the id travels in the intent, so a Mission is rebuilt from it here.
        mission = new Mission(missionId);
    }

    private void loadUser(){
        SharedPreferences prefs = getSharedPreferences("MyPreferences" , Context.MODE_PRIVATE);
        // Registration is stored as the string "true", not a boolean; any other value, including
        // the "false" default, skips the widget.
        String register = prefs.getString("RegisterFinished" , "false");

        if(register.equals("true")){
            RelativeLayout usserLayout = (RelativeLayout)findViewById(R.id.usserLayout);
            Usser usser = new Usser(this);
            usser.setToolbarDelegate(this);
            // Clearing first keeps repeated resumes from stacking several user widgets.
            usserLayout.removeAllViews();
            usserLayout.addView(usser);
        }
    }

    @Override
    public void goToMail() {
        Intent mailIntent = new Intent(this, Mail.class);
        startActivity(mailIntent);
    }

    private void setGameTitle(String titulo){
        title.setText(titulo);
    }

    private void setGameImage(int imageResID) {
        Drawable imageDrawable = getResources().getDrawable(imageResID);
        image.setImageDrawable(imageDrawable);
    }

    @OnClick(R.id.btn_learn)
    void clickOnLearn(){
        gotoGameHelp();
    }

    @OnClick(R.id.btn_play)
    void clickOnPlay(){
        gotoGamePlay();
    }

    private void gotoGameHelp() {
        trackGameScreen(LEARN_GAME_TRACKING_SCREEN);
        // The help image name is turned into a drawable id by Utils.getDrawableId.
        GameHelpDialog dialog = new GameHelpDialog(this, game.getName(), game.getHelp(), Utils.getDrawableId(game.getImageHelp()));
        dialog.show();
    }

    private void gotoGamePlay() {
        Class<?> activityToLaunch = gamePlayActivity();
        // The game and mission id are forwarded under the same keys, so the play activity can read
        // them the same way.
        Intent startGameActivity = new Intent(getApplicationContext(), activityToLaunch);
        startGameActivity.putExtra(GAME_EXTRA, game);
        startGameActivity.putExtra(MISSION_ID, mission.getId());
        startActivity(startGameActivity);
    }

    /**
     * Subclasses return the activity class that plays their game.
     */
    protected abstract Class<?> gamePlayActivity();

    private void setUpGameInfo() {
        setGameTitle(game.getName());
        setGameImage(Utils.getDrawableId(game.getImage()));
    }


}
