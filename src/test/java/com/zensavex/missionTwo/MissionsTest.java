/*
 * Drives the mission 2 and mission 5 homes under Robolectric on a 360x720 dp screen. Each test
 * opens a game through helpers inherited from MissionGames, taps right or wrong answers, and idles
 * the clock between rounds. Each played-through test then passes the finished game to
 * pickAnotherGame with the home class, mission prefix, game name, game key and expected points.
 * GameServer is a stub whose recorded points and failing list are read by the tests, so a test
 * that plays two games clears it between them. The private play helpers find the right answers
 * from layout weights, tags and backgrounds, and each returns the activity it was given.
 */
package com.zensavex.missionTwo;

import static com.zensavex.Views.texts;
import static com.zensavex.Views.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensavex.Afternoon;
import com.zensavex.MissionGames;
import com.zensavex.R;
import com.zensavex.Wait;
import com.zensavex.missionFive.MissionFiveHomeActivity;
import com.zensavex.missionFour.MissionFourHomeActivity;
import com.zensavex.missionFive.games.bearGame.BearView;
import com.zensavex.missionTwo.games.pairsGame.model.Card;
import com.zensavex.missionTwo.games.spatialVision.SpatialVisionGameIntroActivity;
import com.zensavex.missionTwo.games.spatialVision.models.SpatialVisionRound;
import com.zensavex.model.Game;
import com.zensavex.model.Level;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

/** Missions 2 and 5: the homes, a game's intro and help, each game played through to its points, and the scoring. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MissionsTest extends MissionGames {

	@Test
	public void missionHomeListsItsGamesAndOpensTheChosenIntro() throws Exception {
		// The mission 2 home lists six games in this fixed order, and the user layout holds
		// exactly one child.
		Activity home = Robolectric.buildActivity(MissionTwoHomeActivity.class).setup().get();
		assertEquals(Arrays.asList("Atrapa el oso", "Crea los refranes", "Parejas", "Visión espacial", "Ordena por tamaño",
				"Memoriza las posiciones"), texts(home.findViewById(R.id.mission_games_list), R.id.game_name));
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.usserLayout)).getChildCount());

		// Choosing a game starts its intro with mission id 2 in the intent and stores the mission
		// as the string "2" in the local preferences.
		Activity intro = open(home, "Visión espacial");
		assertEquals(SpatialVisionGameIntroActivity.class, intro.getClass());
		assertEquals(2, intro.getIntent().getIntExtra("MISSION_ID", 0));
		assertEquals("2", context.getSharedPreferences("Local Preferences", Context.MODE_PRIVATE).getString("Mission Now", ""));
		assertEquals("Visión espacial", ((TextView) intro.findViewById(R.id.title_game_intro)).getText().toString());
		assertEquals(R.drawable.juegos_vision_intro, shadowOf(((ImageView) intro.findViewById(R.id.img_game_intro)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void learnOpensTheGameHelp() throws Exception {
		// Mission 5 names its sayings game "Refranes", where mission 2 uses "Crea los refranes";
		// the help is read from the latest dialog after learn is tapped.
		Activity intro = open(Robolectric.buildActivity(MissionFiveHomeActivity.class).setup().get(), "Refranes");
		tap(intro.findViewById(R.id.btn_learn));

		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("Refranes", ((TextView) help.findViewById(R.id.game_help_title)).getText().toString());
		assertTrue(((TextView) help.findViewById(R.id.game_help_description)).getText().toString().contains("Toca el principio de un refrán"));
	}

	@Test
	public void bearsPlayedThrough() throws Exception {
		Activity game = play(MissionFiveHomeActivity.class, "Atrapa el oso");
		// Each level shows the bear for secs and then waits out the rest of its time; for secs 1.5
		// and time 4, this idles 1500 ms, taps, and idles 2500 ms.
		for (Level level : ((Game) game.getIntent().getParcelableExtra("GAME_DATA")).getLevels()) {
			int showMs = (int) (1000 * level.getSecs());
			idle(showMs);
			// Only a visible BearView is tapped, and get(0) fails the test if no bear is up once
			// the show time has passed.
			tap(views(game, v -> v instanceof BearView && ((BearView) v).isVisible()).get(0));
			idle(level.getTime() * 1000 - showMs);
			// The extra 750 ms covers the feedback after a level, the same pause the other games
			// wait after an answer.
			idle(750);
		}
		// Catching the bear in every level is expected to score 30 under the MC prefix.
		pickAnotherGame(game, MissionFiveHomeActivity.class, "MC", "Atrapa el oso", "MC_JUEGO_ATRAPA_EL_OSO", 30);
	}

	@Test
	public void sayingsPlayedThrough() throws Exception {
		// The same right-answer play scores 90 in mission 2 and 120 in mission 5.
		pickAnotherGame(playSayings(play(MissionTwoHomeActivity.class, "Crea los refranes")),
				MissionTwoHomeActivity.class, "ME", "Crea los refranes", "ME_JUEGO_CREA_LOS_REFRANES", 90);
		// Clears the first play's points so that the second pickAnotherGame sees only its own.
		GameServer.clear();
		pickAnotherGame(playSayings(play(MissionFiveHomeActivity.class, "Refranes")),
				MissionFiveHomeActivity.class, "MC", "Refranes", "MC_JUEGO_REFRANES", 120);
	}

	@Test
	public void pairsPlayedThrough() throws Exception {
		pickAnotherGame(playPairs(play(MissionTwoHomeActivity.class, "Parejas")),
				MissionTwoHomeActivity.class, "ME", "Parejas", "ME_JUEGO_PAREJAS", 110);
		GameServer.clear();
		pickAnotherGame(playPairs(play(MissionFiveHomeActivity.class, "Parejas")),
				MissionFiveHomeActivity.class, "MC", "Parejas", "MC_JUEGO_PAREJAS", 170);
	}

	@Test
	public void spatialVisionPlayedThrough() throws Exception {
		Activity game = play(MissionTwoHomeActivity.class, "Visión espacial");
		// Loads the rounds from the asset and takes the picker's children to follow the option
		// order of the first three rounds.
		List<SpatialVisionRound> rounds = SpatialVisionRound.loadAvailableRounds(context, "GamesV2SpatialVision.json");
		for (int round = 0; round < 3; round++) {
			int right = 0;
			// Scans for the first correct option; a round with no correct option would run past
			// the list and throw.
			while (!rounds.get(round).getOptions().get(right).isCorrect()) {
				right++;
			}
			tap(((ViewGroup) game.findViewById(R.id.spatial_vision_picker)).getChildAt(right));
			idle(750);
		}
		pickAnotherGame(game, MissionTwoHomeActivity.class, "ME", "Visión espacial", "ME_JUEGO_VISION_ESPACIAL", 30);
	}

	@Test
	public void sortBySizePlayedThrough() throws Exception {
		pickAnotherGame(playSortBySize(play(MissionTwoHomeActivity.class, "Ordena por tamaño")),
				MissionTwoHomeActivity.class, "ME", "Ordena por tamaño", "ME_JUEGO_ORDENA_POR_TAMANO", 30);
		GameServer.clear();
		pickAnotherGame(playSortBySize(play(MissionFiveHomeActivity.class, "Ordena por tamaño")),
				MissionFiveHomeActivity.class, "MC", "Ordena por tamaño", "MC_JUEGO_ORDENA_POR_TAMANO", 30);
	}

	@Test
	public void memorizePositionsPlayedThroughAndTheLastGameFinishesTheMission() throws Exception {
		pickAnotherGame(playMemorizePositions(play(MissionTwoHomeActivity.class, "Memoriza las posiciones")),
				MissionTwoHomeActivity.class, "ME", "Memoriza las posiciones", "ME_JUEGO_MEMORIZA_LAS_POSICIONES", 30);

		// The other five games of mission 5 are done: this one ends the mission, and the back button sends the points
		GameServer.clear();
		// Marking the other five mission 5 games as finished under MC makes this sixth play the
		// last one, so the names must match the home's titles exactly.
		context.getSharedPreferences("ConLaEM", Context.MODE_PRIVATE).edit().putStringSet("MissionFinishedGames_MC", new HashSet<String>(
				Arrays.asList("Atrapa el oso", "Refranes", "Parejas", "Visión espacial", "Ordena por tamaño"))).commit();
		Activity game = play(MissionFiveHomeActivity.class, "Memoriza las posiciones");
		playMemorizePositions(game);
		// With the mission finished, the end screen shows the mission-five image instead of the
		// game-finished view, and the pause button shows the back drawable.
		assertEquals(View.GONE, game.findViewById(R.id.end_game_finished_view).getVisibility());
		ImageView finished = game.findViewById(R.id.end_game_mission_finished_view);
		assertEquals(View.VISIBLE, finished.getVisibility());
		assertEquals(R.drawable.end_game_mission_five_finished, shadowOf(finished.getDrawable()).getCreatedFromResId());
		ImageView back = game.findViewById(R.id.game_pause_button);
		assertEquals(R.drawable.juegos_volver, shadowOf(back.getDrawable()).getCreatedFromResId());
		tap(back);
		// The points are posted only after back is tapped; the wait lasts until the next activity
		// has been started.
		Wait.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals("30", GameServer.points.get(0).get("CPOINTS"));
		// This game grows the finished set from five names to six.
		assertEquals(6, context.getSharedPreferences("ConLaEM", Context.MODE_PRIVATE).getStringSet("MissionFinishedGames_MC", null).size());
	}

	@Test
	public void aWrongAnswerCostsTheErrorPointsAndPauseSendsNothing() throws Exception {
		Activity game = play(MissionTwoHomeActivity.class, "Crea los refranes");
		View start = game.findViewById(R.id.start_01);
		tap(start);
		// Taps an end whose tag differs from the start's, which is a wrong pairing.
		tap(ends(game).stream().filter(v -> !v.getTag().equals(start.getTag())).findFirst().get());
		idle(750);
		// A wrong pairing takes 5 points, and the start stays enabled so it can be tried again.
		assertPoints(game, -5);
		assertTrue(start.isEnabled());

		// Pausing mid-game finishes the activity and posts no points.
		tap(game.findViewById(R.id.game_pause_button));
		assertTrue(game.isFinishing());
		assertTrue(GameServer.points.isEmpty());
	}

	/* A game's rules */

	@Test
	public void eachFaceUpCardKeepsItsOwnColour() throws Exception {
		// Runs the same Parejas check for missions 2, 4 and 5.
		for (Class<? extends Activity> home : Arrays.asList(MissionTwoHomeActivity.class, MissionFourHomeActivity.class, MissionFiveHomeActivity.class)) {
			// Cards are the image views tagged with an Integer, and that tag is the value Card
			// builds its colour from.
			List<View> cards = views(play(home, "Parejas"), v -> v instanceof ImageView && v.getTag() instanceof Integer);
			tap(cards.get(0));
			// Draws both cards onto a 100x100 bitmap before reading their background colours.
			Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
			cards.get(0).draw(canvas);
			cards.get(1).draw(canvas);
			assertEquals(new Card((Integer) cards.get(0).getTag()).getColor(), colour(cards.get(0)));
			// The face-up card shows its Card colour, while the untouched card keeps primary
			// green.
			assertEquals(context.getResources().getColor(R.color.primary_green), colour(cards.get(1)));
		}
	}

	@Test
	public void theSecondCardOfAGuessTakesNoTapDuringTheFeedback() throws Exception {
		Activity game = play(MissionTwoHomeActivity.class, "Parejas");
		List<View> cards = views(game, v -> v instanceof ImageView && v.getTag() instanceof Integer);
		View first = cards.get(0);
		// Picks the first card whose tag differs from the first card's, so the guess is wrong.
		View second = cards.stream().filter(v -> !v.getTag().equals(first.getTag())).findFirst().get();
		tap(first);
		tap(second);
		// The second card is disabled during the 750 ms feedback; afterwards 5 points are gone and
		// both cards are enabled and unselected again.
		assertFalse(second.isEnabled());
		idle(750);
		assertPoints(game, -5);
		assertTrue(first.isEnabled() && second.isEnabled());
		assertFalse(first.isSelected() || second.isSelected());
	}

	@Test
	public void aTapOnAPickedBallDuringTheFeedbackAddsNothing() throws Exception {
		Activity game = play(MissionFiveHomeActivity.class, "Ordena por tamaño");
		List<View> numbers = views(game, v -> v.getId() == R.id.ball_view_number);
		// Sorting by descending weight taps the balls smallest first, the same order
		// playSortBySize uses.
		numbers.sort((a, b) -> Float.compare(weight(b), weight(a)));
		for (View number : numbers) {
			tap((View) number.getParent());
		}
		// A second tap on the first, already picked ball during the feedback must not count, so
		// the round still scores 10 and moves on to round 2 of 3.
		tap((View) numbers.get(0).getParent());
		idle(750);
		assertPoints(game, 10);
		assertEquals("Ronda 2 de 3", ((TextView) game.findViewById(R.id.game_round)).getText().toString());
	}

	/* The points sent at a game's end */

	@Test
	public void theMissionFiveContainerReturnsToMissionFiveHome() throws Exception {
		// No game of the app has this copy: an empty game ends after its three rounds
		Intent intent = open(Robolectric.buildActivity(MissionFiveHomeActivity.class).setup().get(), "Parejas").getIntent();
		// Copies the mission 5 Parejas intro's intent and retargets it at the empty container, so
		// the game data and mission id come from a real choice.
		MissionFiveGame game = Robolectric.buildActivity(MissionFiveGame.class, new Intent(intent).setClass(context, MissionFiveGame.class)).setup().get();
		for (int round = 0; round < 3; round++) {
			// Three nextRound calls with no answers end the game with 0 points.
			game.nextRound();
		}
		pickAnotherGame(game, MissionFiveHomeActivity.class, "MC", "Parejas", "MC_JUEGO_PAREJAS", 0);
	}

	@Test
	public void pointsThatCannotReachTheServerLeaveTheEndScreenUp() throws Exception {
		Activity game = playSortBySize(play(MissionTwoHomeActivity.class, "Ordena por tamaño"));
		// Makes the stub fail Post_Points before the end button is tapped.
		GameServer.failing.add("Post_Points");
		tap(game.findViewById(R.id.end_game_pick_another_game));
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		// With the post failed, no activity starts, no points are recorded, and the end screen
		// stays up behind the connection error toast.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(GameServer.points.isEmpty());
		assertEquals(View.VISIBLE, game.findViewById(R.id.end_game_finished_view).getVisibility());
		assertEquals("No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pointsAreSentWithTheTimeOfDayIn24Hours() throws Exception {
		// CDATEPOST is parsed with H, a 24-hour field with no AM/PM; an afternoon hour written on
		// a 12-hour clock would parse 12 hours off and miss the 60000 ms window.
		Afternoon.run(() -> {
			pickAnotherGame(playSortBySize(play(MissionTwoHomeActivity.class, "Ordena por tamaño")),
					MissionTwoHomeActivity.class, "ME", "Ordena por tamaño", "ME_JUEGO_ORDENA_POR_TAMANO", 30);
			long sent = new SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(GameServer.points.get(0).get("CDATEPOST")).getTime();
			assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
		});
	}

	/** The mission five copy of the game container, with an empty game. */
	public static class MissionFiveGame extends com.zensavex.missionFive.games.common.GameContainerActivity {
		/**
		 * Returns a bare view and updates nothing per round, so only nextRound can move the game
		 * forward.
		 */
		@Override public View getGameView() { return new View(this); }
		@Override public void updateGameViewForCurrentRound() {}
	}

	/* Playing the games with right answers */

	private Activity playSayings(Activity game) {
		// The round count comes from the intent's game data; in each round, each of the three
		// starts is tapped and then matched with the end that shares its tag.
		for (int round = 0; round < ((Game) game.getIntent().getParcelableExtra("GAME_DATA")).getRounds(); round++) {
			for (int start : new int[] {R.id.start_01, R.id.start_02, R.id.start_03}) {
				View startButton = game.findViewById(start);
				tap(startButton);
				tap(ends(game).stream().filter(v -> v.getTag().equals(startButton.getTag())).findFirst().get());
				idle(750);
			}
		}
		return game;
	}

	private Activity playPairs(Activity game) {
		for (int round = 0; round < 3; round++) {
			List<View> cards = views(game, v -> v instanceof ImageView && v.getTag() instanceof Integer);
			// Removes each card and its same-tag partner from the list before tapping them, so
			// every pair is matched once; an unpaired card would make get() throw.
			while (!cards.isEmpty()) {
				View first = cards.remove(0);
				View second = cards.stream().filter(v -> v.getTag().equals(first.getTag())).findFirst().get();
				cards.remove(second);
				tap(first);
				tap(second);
				idle(750);
			}
		}
		return game;
	}

	private Activity playSortBySize(Activity game) {
		for (int round = 0; round < 3; round++) {
			// The number's weight in its ball is (100 - radius) * 1.5: the heaviest is the smallest ball
			List<View> numbers = views(game, v -> v.getId() == R.id.ball_view_number);
			numbers.sort((a, b) -> Float.compare(weight(b), weight(a)));
			for (View number : numbers) {
				// Each ball is tapped through the parent of its number view.
				tap((View) number.getParent());
			}
			idle(750);
		}
		return game;
	}

	private Activity playMemorizePositions(Activity game) {
		for (int round = 0; round < 3; round++) {
			// The cells to remember are shown in colours for three seconds
			View board = (View) game.findViewById(R.id.memory_view01).getParent().getParent();
			// The cells to tap are the non-group views with a ColorDrawable background, collected
			// before the show ends.
			List<View> spots = views(board, v -> !(v instanceof ViewGroup) && v.getBackground() instanceof ColorDrawable);
			idle(3000);
			for (View spot : spots) {
				tap(spot);
			}
			idle(750);
		}
		return game;
	}

	private static float weight(View v) {
		// Reads the LinearLayout weight; the cast fails for a view in any other layout.
		return ((LinearLayout.LayoutParams) v.getLayoutParams()).weight;
	}

	private static int colour(View card) {
		// Reads the default colour of the card's GradientDrawable background.
		return ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
	}
}
