/*
 * Shared intro screen for each game. onCreate inflates the layout, binds views, reads the Game and
 * mission id from the launching Intent, shows the game's title and image and tracks an "_INICIO"
 * screen. Learn tracks an "_APRENDE" screen and opens a help dialog. Play starts the subclass's
 * gamePlayActivity with the same two extras. Home finishes this screen, back and ranking navigate,
 * and onResume shows the user widget once registration is complete.
 */
package com.zensavex.missionSix.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

    /**
     * GameContainerActivity reads its extras under the same two key strings.
     */
    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";
    /**
     * Screen-name patterns; String.format puts mission.getComposedName(game) in place of %s.
     */
    private static final String LEARN_GAME_TRACKING_SCREEN = "%s_APRENDE";
    private static final String INIT_GAME_TRACKING_SCREEN = "%s_INICIO";

    private ImageButton homeButton;
    private ImageButton backButton;
    private ImageButton rankingButton;

    private Mission mission;

    @InjectView(R.id.title_game_intro)
    TextView title;

    @InjectView(R.id.img_game_intro)
    ImageView image;

    private Game game;

    @OnClick(R.id.homeButton)
    void homeButtonClicked() {
        Intent home = new Intent(this, Home.class);
        startActivity(home);
        // finish drops this intro from the back stack, so Back from Home does not return to it.
        finish();
    }

    @OnClick(R.id.backButton)
    void backClicked()
    {
        onBackPressed();
    }

    @OnClick(R.id.rankingButton)
    void rankingClicked()
    {
        Intent ranking = new Intent(this,Ranking.class);
        startActivity(ranking);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the user widget appears once registration was finished elsewhere
        // and the user comes back.
        loadUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_game_intro_layout);
        ButterKnife.inject(this);

        // Order matters: inject must bind the views that setUpGameInfo writes to, and the game and
        // mission must be read before setUpGameInfo and trackGameScreen use them.
        getGameInfo();
        getMissionFromIntent();
        setUpGameInfo();
        trackGameScreen(INIT_GAME_TRACKING_SCREEN);
    }

    private void trackGameScreen(String trackingScreen) {

        String screenName = String.format(trackingScreen, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), screenName);
    }

    private String gameTrackingDescription() {
        return mission.getComposedName(game);
    }

    private void getGameInfo() {
        Bundle extras = this.getIntent().getExtras();
        game = extras.getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is absent.
        int missionId = bundle.getInt(MISSION_ID);
        mission = new Mission(missionId);
    }

    private void loadUser() {
        SharedPreferences aPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        String registerFinished = aPreferences.getString("RegisterFinished", "false");
        // The flag is stored as the string "true", not a boolean; its default is "false".
        if (registerFinished.equals("true")) {

            RelativeLayout us = (RelativeLayout)findViewById(R.id.usserLayout);
            Usser usuario = new Usser(this);
            usuario.setToolbarDelegate(this);
            // Clearing first keeps repeated resumes from stacking several user widgets.
            us.removeAllViews();
            us.addView(usuario);
        }
    }

    @Override
    public void goToMail() {
        Intent correo = new Intent(this,Mail.class);
        startActivity(correo);
    }

    private void setGameTitle(String gameTitle) {
        title.setText(gameTitle);
    }

    private void setGameImage(int gameDrawableId) {
        image.setImageDrawable(getResources().getDrawable(gameDrawableId));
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
        // The learn screen view is tracked before the help dialog opens.
        trackGameScreen(LEARN_GAME_TRACKING_SCREEN);
        // Launch educational screen, passing necessary info
        new GameHelpDialog(this, game.getName(), game.getHelp(), Utils.getDrawableId(game.getImageHelp())).show();
    }

    private void gotoGamePlay() {
        Intent gamePlayIntent = new Intent(getApplicationContext(), gamePlayActivity());
        gamePlayIntent.putExtra(GAME_EXTRA,game);
        // Forwards the Game and the mission's id to the play screen under the same keys.
        gamePlayIntent.putExtra(MISSION_ID, mission.getId());
        startActivity(gamePlayIntent);
    }

    private void setUpGameInfo() {
        setGameTitle(game.getName());
        setGameImage(Utils.getDrawableId(game.getImage()));
    }

    /**
     * Each subclass names the activity class that Play starts.
     */
    protected abstract Class<?> gamePlayActivity();

}
