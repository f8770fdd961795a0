/*
 * Base screen shown before a mini-game: it reads the game and mission from the launching intent,
 * shows the game's title and image, and offers help, play, home, back and ranking actions.
 * Subclasses only name the activity that plays the game, and gotoGamePlay forwards the same two
 * extras to it. Screen views are reported to StatisticsTracker when the screen opens and whenever
 * help is shown, and the user toolbar is rebuilt on every resume.
 */
package com.zensavex.missionTwo.games.common;

import android.app.Activity;
import android.content.Context;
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
import com.zensavex.model.Game;
import com.zensavex.model.Mission;

public abstract class BaseGameIntroActivity extends Activity implements ToolbarInterface {
	
	/**
	 * Intent extras this screen requires and passes on: a parcelable game and an int mission id.
	 */
	public static final String GAME_EXTRA = "GAME_DATA";
	public static final String MISSION_ID = "MISSION_ID";
	/**
	 * Format patterns filled with the mission's composed name for the game, so a composed name "X"
	 * gives "X_APRENDE" or "X_INICIO".
	 */
	private static final String LEARN_GAME_TRACKING_SCREEN = "%s_APRENDE";
	private static final String INIT_GAME_TRACKING_SCREEN = "%s_INICIO";
	
	private Game game;
	private Mission mission;
	
	private ImageButton homeButton;
	private ImageButton backButton;
	private ImageButton rankingButton;
	
	@InjectView(R.id.title_game_intro) TextView title;
	@InjectView(R.id.img_game_intro) ImageView image;
	
	/**
	 * Starts Home and finishes this screen, so back from Home does not return here.
	 */
	@OnClick(R.id.homeButton) void homeButtonClicked() {
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        finish();
    }
    
    @OnClick(R.id.backButton) void backClicked() {
        onBackPressed();
    }
    
    @OnClick(R.id.rankingButton) void rankingClicked() {
        Intent intent = new Intent(this, Ranking.class);
        startActivity(intent);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on create, so the toolbar reflects a registration
		// finished while this screen was in the background.
		loadUser();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_game_intro_layout);
		// Injection must come before setUpGameInfo, which writes to the injected title and image.
		ButterKnife.inject(this);
		
		// game and mission must be loaded before setUpGameInfo and trackGameScreen, which both
		// read them.
		getGameInfo();
		getMissionFromIntent();
		
		setUpGameInfo();

		trackGameScreen(INIT_GAME_TRACKING_SCREEN);

	}
	
	private void trackGameScreen(String initGameTrackingScreen) {
		String screenName = String.format(initGameTrackingScreen, gameTrackingDescription());
		StatisticsTracker.trackScreen(getApplicationContext(), screenName);
	}

	private String gameTrackingDescription() {
		return mission.getComposedName(game);
	}

	private void getGameInfo() {
		game = getIntent().getExtras().getParcelable(GAME_EXTRA);
	}
	
	private void getMissionFromIntent() {
		Bundle data = getIntent().getExtras();
		// getInt returns 0 when the extra is absent, so a missing id yields a Mission built from
		// 0.
		int missionId = data.getInt(MISSION_ID);
		mission = new Mission(missionId);
	}
	
	private void loadUser() {
        SharedPreferences preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The flag is stored as a string, so only the exact text "true" counts as registered, and
        // a missing key reads as "false".
        String esRegistrado = preferences.getString("RegisterFinished", "false");
        boolean bEsRegistrado = esRegistrado.equals("true");
        
        if(bEsRegistrado == true) {
        	RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
        	Usser usser = new Usser(this);
        	usser.setToolbarDelegate(this);
        	// Clears the previous contents so repeated resumes do not stack several Usser views.
        	usserLayout.removeAllViews();
        	usserLayout.addView(usser);
        }
	}
	
	@Override
	public void goToMail() {
		Intent intent = new Intent(this, Mail.class);
        startActivity(intent);
	}

	/**
	 * Activity class launched by the play button; it receives GAME_EXTRA and MISSION_ID.
	 */
	protected abstract Class<?> gamePlayActivity();

	private void setGameTitle(String gameTitle) {
		title.setText(gameTitle);
	}
	
	private void setGameImage(int gameDrawableId) {
		image.setImageDrawable(getResources().getDrawable(gameDrawableId));
	}
	
	@OnClick(R.id.btn_learn) void clickOnLearn() {
		gotoGameHelp();
	}
	
	@OnClick(R.id.btn_play) void clickOnPlay() {
		gotoGamePlay();
	}
	
	private void gotoGameHelp() {
		trackGameScreen(LEARN_GAME_TRACKING_SCREEN);

		// Shown as a dialog over this screen, so the user is back on the intro after closing it.
		GameHelpDialog dialog = new GameHelpDialog(this, game.getName(), game.getHelp(), Utils.getDrawableId(game.getImageHelp()));
		dialog.show();
	}
	
	private void gotoGamePlay() {
		Intent gamePlayIntent = new Intent(getApplicationContext(), gamePlayActivity());
		gamePlayIntent.putExtra(GAME_EXTRA, game);
		gamePlayIntent.putExtra(MISSION_ID, mission.getId());
		
		startActivity(gamePlayIntent);
	}

	private void setUpGameInfo() {
		setGameTitle(game.getName());
		setGameImage(Utils.getDrawableId(game.getImage()));
	}
}
