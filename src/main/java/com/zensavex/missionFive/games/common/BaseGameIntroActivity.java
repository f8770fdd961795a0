/*
 * Shows a game's intro screen from a Game and a mission id carried in the launching intent. It
 * fills the title and image, reports a screen view to StatisticsTracker, and offers help, play,
 * ranking, home and back actions. Play forwards the same game and mission id to the activity class
 * that a subclass returns from gamePlayActivity. On every resume, the toolbar view for a
 * registered user is rebuilt with this activity as its delegate.
 */
package com.zensavex.missionFive.games.common;

import android.app.Activity;
import android.content.Intent;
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
     * Format patterns whose %s receives mission.getComposedName(game). For a composed name NAME
     * they yield NAME_APRENDE and NAME_INICIO.
     */
    private static final String LEARN_GAME_TRACKING_SCREEN = "%s_APRENDE";
    private static final String INIT_GAME_TRACKING_SCREEN = "%s_INICIO";

    private ImageButton backButton, homeButton;
    private ImageButton rankingButton;

    @InjectView(R.id.title_game_intro)
    TextView title;
    @InjectView(R.id.img_game_intro)
    ImageView image;

    /**
     * These keys have the same values as GameContainerActivity's constants, so the extras that
     * gotoGamePlay puts are found there.
     */
    public static final String GAME_EXTRA = "GAME_DATA";
    public static final String MISSION_ID = "MISSION_ID";

    protected abstract Class<?> gamePlayActivity();

    private Game game;
    private Mission mission;

    @OnClick(R.id.homeButton)
    void homeButtonClicked() {

        // finish removes the intro from the back stack, so going back from Home does not return
        // here.
        Intent intentHome = new Intent(this, Home.class);
        startActivity(intentHome);
        finish();
    }

    @OnClick(R.id.backButton)
    void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.rankingButton)
    void rankingClicked() {

        Intent intentRanking = new Intent(this, Ranking.class);
        startActivity(intentRanking);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume rather than once in onCreate, so a registration completed
        // elsewhere shows the user view when the user returns.
        loadUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_game_intro_layout);
        // The layout must be set before inject, which looks up the views by id. game and mission
        // are read next because setUpGameInfo and trackGameScreen both dereference them.
        ButterKnife.inject(this);

        getGameInfo();
        getMissionFromIntent();

        setUpGameInfo();

        trackGameScreen(INIT_GAME_TRACKING_SCREEN);
    }

    private void trackGameScreen(String gameScreen) {

        String trackingScreenDescription = String.format(gameScreen, gameTrackingDescription());
        StatisticsTracker.trackScreen(getApplicationContext(), trackingScreenDescription);
    }

    private String gameTrackingDescription() {

        return mission.getComposedName(game);
    }

    private void getGameInfo() {

        this.game = getIntent().getExtras().getParcelable(GAME_EXTRA);
    }

    private void getMissionFromIntent() {

        Bundle params = getIntent().getExtras();
        // getInt returns 0 when the key is absent. getExtras is null when the intent has no
        // extras, so the launcher must supply them.
        mission = new Mission(params.getInt(MISSION_ID));
    }

    private void loadUser() {

        if (getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("RegisterFinished", "false").equals("true")) {

            RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
            Usser usser = new Usser(this);
            usser.setToolbarDelegate(this);
            // Clearing first keeps repeated resumes from stacking several user views in the
            // layout.
            usserLayout.removeAllViews();
            usserLayout.addView(usser);
        }
    }

    @Override
    public void goToMail() {

        Intent intentMail = new Intent(this, Mail.class);
        startActivity(intentMail);
    }

    private void setGameTitle(String title) {

        this.title.setText(title);
    }

    private void setGameImage(int imageId) {
        image.setImageDrawable(getResources().getDrawable(imageId));
    }

    @OnClick(R.id.btn_learn)
    void clickOnLearn() {

        gotoGameHelp();
    }

    @OnClick(R.id.btn_play)
    void clickOnPlay() {

        gotoGamePlay();
    }

    private void gotoGameHelp() {

        trackGameScreen(LEARN_GAME_TRACKING_SCREEN);
        new GameHelpDialog(this, game.getName(), game.getHelp(), Utils.getDrawableId(game.getImageHelp())).show();
    }

    private void gotoGamePlay() {

        Intent intent = new Intent(getApplicationContext(), gamePlayActivity());
        intent.putExtra(GAME_EXTRA, game);
        intent.putExtra(MISSION_ID, mission.getId());
        startActivity(intent);
    }

    private void setUpGameInfo() {

        setGameTitle(game.getName());
        setGameImage(Utils.getDrawableId(game.getImage()));
    }
}
