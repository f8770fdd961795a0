/*
 * Plays the games of missions three, four and six from their mission homes, using the play, idle,
 * tap, assertPoints and pickAnotherGame helpers of MissionGames, and checks each run's final
 * points and game key. Right answers are read off the screen: tiles and cards are paired by tag,
 * castle pieces ordered by width, balls by their own ordering, and logical-sequence options taken
 * from the same JSON round files the game loads. Many tests first make one mistake and expect it
 * to cost 5 points; the mission six tests also cover the partner vote, the game container and the
 * one-time end-date notice.
 */
package com.zensavex.missionThree;

import static com.zensavex.Views.texts;
import static com.zensavex.Views.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensavex.MissionGames;
import com.zensavex.R;
import com.zensavex.Wait;
import com.zensavex.missionFive.games.bearGame.BearView;
import com.zensavex.missionFour.MissionFourHomeActivity;
import com.zensavex.missionFour.games.pairsGame.CardView;
import com.zensavex.missionSix.MissionSixHomeActivity;
import com.zensavex.missionSix.sortBySize.BallView;
import com.zensavex.missionThree.games.castle.CastlePieceView;
import com.zensavex.missionThree.games.lightLanterns.LightLanternView;
import com.zensavex.missionThree.games.lightLanterns.LightLanternsGameActivity;
import com.zensavex.missionThree.games.logicalSequence.models.LogicalSequenceRound;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.GameServer;

/** Missions 3, 4 and 6: each game played from its mission home through to its points, the scoring rules, the mission 6 vote and end-date notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MissionsThreeFourSixTest extends MissionGames {

	/**
	 * The three start tiles of a matching round; playMatches pairs each with its end, giving 9
	 * matches over 3 rounds.
	 */
	private static final int[] STARTS = {R.id.start_01, R.id.start_02, R.id.start_03};

	/* Mission 3 */

	@Test
	public void lightLanternsPlayedThrough() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Farolillos de luz");
		int lit = 0;
		// At most 400 steps of 250 ms, 100 s of app time, until the finished view has been added;
		// each step taps every lantern not showing the off bulb.
		for (int step = 0; step < 400 && game.findViewById(R.id.end_game_finished_view) == null; step++) {
			idle(250);
			for (View lantern : views(game, v -> v instanceof LightLanternView)) {
				if (shadowOf(((ImageView) lantern).getDrawable()).getCreatedFromResId() != R.drawable.farolillodeluz_bombilla_off) {
					lantern.performClick();
					lit++;
				}
			}
		}
		// Rounds of 20 s / 15 s / 12 s with a lantern every 2 s / 1.5 s / 1 s: 5 + 5 + 6 lanterns
		assertEquals(16, lit);
		// 160 is the 16 lanterns at 10 points each, the 10 that a single tap earns in the next
		// test.
		pickAnotherGame(game, MissionThreeHomeActivity.class, "MS", "Farolillos de luz", "MS_JUEGO_FAROLILLOS_DE_LUZ", 160);
	}

	@Test
	public void aSecondTapOnTheLanternJustPutOutCountsNothing() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Farolillos de luz");
		// The first lantern lights after 2 s
		idle(2000);
		// The first lit lantern; get(0) fails if none is lit after 2 s.
		View lantern = lit(views(game, v -> v instanceof LightLanternView)).get(0);
		tap(lantern);
		tap(lantern);
		// 10 for the first tap and nothing for the second, on the lantern the first tap put out.
		assertPoints(game, 10);
	}

	@Test
	public void lanternsStayOutAfterTheLastRound() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Farolillos de luz");
		List<View> lanterns = views(game, v -> v instanceof LightLanternView);
		// Each round's length plus 750 ms, the pause these tests also leave after every answer,
		// carries the clock past the three rounds.
		for (int seconds : new int[] {20, 15, 12}) {
			idle(seconds * 1000);
			idle(750);
		}
		assertEquals(View.VISIBLE, game.findViewById(R.id.end_game_finished_view).getVisibility());
		// Five more seconds in 250 ms steps: no lantern may light once the game has ended.
		for (int step = 0; step < 20; step++) {
			idle(250);
			assertTrue(lit(lanterns).isEmpty());
		}
	}

	@Test
	public void leavingTheLanternsStopsTheRound() throws Exception {
		Activity intro = open(Robolectric.buildActivity(MissionThreeHomeActivity.class).setup().get(), "Farolillos de luz");
		tap(intro.findViewById(R.id.btn_play));
		ActivityController<LightLanternsGameActivity> controller = Robolectric.buildActivity(LightLanternsGameActivity.class,
				shadowOf(intro).getNextStartedActivity()).setup();
		Activity game = controller.get();
		List<View> lanterns = views(game, v -> v instanceof LightLanternView);
		tap(game.findViewById(R.id.game_pause_button));
		// The game is paused and destroyed; 25 s is longer than the 20 s first round.
		controller.pause().stop().destroy();
		idle(25000);
		// Still round 1 with nothing lit, so no round timer kept running after the screen was
		// gone.
		assertRound(game, 1);
		assertTrue(lit(lanterns).isEmpty());
	}

	@Test
	public void pandasPlayedThroughAndAMissedTapCosts() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Atrapa el oso panda");
		// A tap on the first bear view right at the start counts as a miss and costs 5.
		views(game, v -> v instanceof BearView).get(0).performClick();
		assertPoints(game, -5);

		int caught = 0;
		Set<View> tapped = new HashSet<View>();
		for (int step = 0; step < 800 && game.findViewById(R.id.end_game_finished_view) == null; step++) {
			idle(100);
			for (View bear : views(game, v -> v instanceof BearView && ((BearView) v).isPanda())) {
				// The set keeps a panda from being tapped twice while it is still up; entries
				// leave it once the view stops being a panda, so the same view can count again
				// later.
				if (tapped.add(bear)) {
					bear.performClick();
					caught++;
				}
			}
			tapped.removeIf(bear -> !((BearView) bear).isPanda());
		}
		// Three, three and four pandas over the three rounds.
		assertEquals(3 + 3 + 4, caught);
		pickAnotherGame(game, MissionThreeHomeActivity.class, "MS", "Atrapa el oso panda", "MS_JUEGO_ATRAPA_EL_OSO_PANDA", 95);
	}

	@Test
	public void findItsPlacePlayedThroughInMissionsThreeAndSix() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Encuentra su lugar");
		// A wrong pair costs the error points and leaves both tiles to play again
		View start = game.findViewById(R.id.start_01);
		tap(start);
		// The end tile with a different tag is a wrong pair.
		other(ends(game), start).performClick();
		idle(750);
		assertPoints(game, -5);
		assertTrue(start.isEnabled());
		// After the miss, the 9 right matches give 85, against 90 for the clean runs below.
		pickAnotherGame(playMatches(game), MissionThreeHomeActivity.class, "MS", "Encuentra su lugar", "MS_JUEGO_ENCUENTRA_SU_LUGAR", 85);

		// Clears the server record so the mission six run is checked apart from the mission three
		// one.
		GameServer.clear();
		pickAnotherGame(playMatches(play(MissionSixHomeActivity.class, "Encuentra su lugar")), MissionSixHomeActivity.class, "MPR", "Encuentra su lugar", "MPR_JUEGO_ENCUENTRA_SU_LUGAR", 90);
	}

	@Test
	public void whereAreYouPlayedThroughInMissionsThreeAndFour() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "¿De dónde eres?");
		// Compared as sets, so the order the three sayings are laid out in doesn't matter; mission
		// four uses a different three.
		assertEquals(new HashSet<String>(Arrays.asList("España", "Francia", "Italia")), new HashSet<String>(texts(game.findViewById(R.id.left_sayings), R.id.match_game_item_text)));
		assertEquals(View.VISIBLE, game.findViewById(R.id.end_01).findViewById(R.id.match_game_item_image).getVisibility());
		pickAnotherGame(playMatches(game), MissionThreeHomeActivity.class, "MS", "¿De dónde eres?", "MS_JUEGO_DE_DONDE_ERES", 90);

		GameServer.clear();
		game = play(MissionFourHomeActivity.class, "¿De dónde eres?");
		assertEquals(new HashSet<String>(Arrays.asList("Reino Unido", "Suecia", "Argentina")), new HashSet<String>(texts(game.findViewById(R.id.left_sayings), R.id.match_game_item_text)));
		pickAnotherGame(playMatches(game), MissionFourHomeActivity.class, "MP", "¿De dónde eres?", "MP_JUEGO_DE_DONDE_ERES", 90);
	}

	@Test
	public void castleRestartsTheLevelAfterAWrongOrder() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Castillos");
		List<CastlePieceView> pieces = pieces(game);
		// Reversed, so the narrowest piece goes first: the wrong order.
		Collections.reverse(pieces);
		for (View piece : pieces) {
			piece.performClick();
		}
		// The three pieces all leave the initial row first; only after the 750 ms pause are they
		// put back with the round unchanged.
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.castle_initial_pieces)).getChildCount());
		idle(750);
		assertPoints(game, -5);
		assertEquals(3, pieces(game).size());
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.castle_final_pieces)).getChildCount());
		assertRound(game, 1);
		// The clean rerun of three rounds scores 25 after the miss; the vote test's castle, with
		// no miss, sends 30.
		pickAnotherGame(playCastle(game), MissionThreeHomeActivity.class, "MS", "Castillos", "MS_JUEGO_CASTILLOS", 25);
	}

	@Test
	public void logicalSequenceRetriesTheRoundAfterAWrongAnswer() throws Exception {
		Activity game = play(MissionThreeHomeActivity.class, "Secuencia lógica");
		List<Integer> rights = sequenceAnswers("GamesV2LogicalSequence.json");
		// Picks option 1 when the right one is 0 and option 0 otherwise, so the answer is wrong
		// whatever the file holds.
		options(game).get(rights.get(0) == 0 ? 1 : 0).performClick();
		idle(750);
		assertPoints(game, -5);
		assertRound(game, 1);
		// The blank slot shows the question mark again for the retry.
		assertEquals(R.drawable.secuencialogica_interrogacion, shadowOf(((ImageView) game.findViewById(R.id.logical_sequence_empty)).getDrawable()).getCreatedFromResId());
		pickAnotherGame(pick(game, rights), MissionThreeHomeActivity.class, "MS", "Secuencia lógica", "MS_JUEGO_SECUENCIA_LOGICA", 25);
	}

	/* Mission 4 */

	@Test
	public void sayingsPlayedThrough() throws Exception {
		pickAnotherGame(playMatches(play(MissionFourHomeActivity.class, "Refranes")), MissionFourHomeActivity.class, "MP", "Refranes", "MP_JUEGO_REFRANES", 90);
	}

	@Test
	public void pairsPlayedThroughAndAWrongPairCosts() throws Exception {
		Activity game = play(MissionFourHomeActivity.class, "Parejas");
		List<View> cards = cards(game);
		cards.get(0).performClick();
		other(cards, cards.get(0)).performClick();
		idle(750);
		assertPoints(game, -5);
		for (int round = 0; round < 3; round++) {
			// Re-read each round, since only enabled cards are listed.
			cards = cards(game);
			while (!cards.isEmpty()) {
				View first = cards.remove(0);
				// The matching card is found by tag among the ones left, and both are removed so
				// the next pair is taken from the rest.
				View second = cards.stream().filter(v -> v.getTag().equals(first.getTag())).findFirst().get();
				cards.remove(second);
				first.performClick();
				second.performClick();
				idle(750);
			}
		}
		// 2 + 3 + 6 pairs
		pickAnotherGame(game, MissionFourHomeActivity.class, "MP", "Parejas", "MP_JUEGO_PAREJAS", 105);
	}

	@Test
	public void memorizePositionsShowsTheSameSpotsAgainAfterAMiss() throws Exception {
		Activity game = play(MissionFourHomeActivity.class, "Memoriza las posiciones");
		for (int round = 0; round < 3; round++) {
			// The spots to remember are the cells with a plain colour background: 3, then 4, then
			// 5.
			List<View> spots = views(game, v -> isCell(v) && v.getBackground() instanceof ColorDrawable);
			assertEquals(round + 3, spots.size());
			idle(3000);
			if (round == 0) {
				for (View spot : spots.subList(1, spots.size())) {
					tap(spot);
				}
				// All spots but the first, then a cell that isn't one: a miss that must cost 5 and
				// show the same spots again.
				views(game, v -> isCell(v) && !spots.contains(v)).get(0).performClick();
				idle(750);
				assertPoints(game, -5);
				// Same views in the same order, since views walks the board the same way each
				// time.
				assertEquals(spots, views(game, v -> isCell(v) && v.getBackground() instanceof ColorDrawable));
				idle(3000);
			}
			for (View spot : spots) {
				tap(spot);
			}
			idle(750);
		}
		pickAnotherGame(game, MissionFourHomeActivity.class, "MP", "Memoriza las posiciones", "MP_JUEGO_MEMORIZA_LAS_POSICIONES", 25);
	}

	@Test
	public void spatialVisionLoadsTheRoundsOfMissionsFourAndSix() throws Exception {
		// Each mission loads its own rounds, seen in a different first reference image.
		assertEquals(R.drawable.taza_correcta, shadowOf(((ImageView) play(MissionFourHomeActivity.class, "Visión espacial")
				.findViewById(R.id.spatial_vision_reference_image)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.visionespacial_regadera_corazon_negro, shadowOf(((ImageView) play(MissionSixHomeActivity.class, "Visión espacial")
				.findViewById(R.id.spatial_vision_reference_image)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void logicalSequenceLoadsTheRoundsOfMissionsFourAndSix() throws Exception {
		String[][] games = {
				{"GamesV3LogicalSequence.json", "Secuencia lógica", "MP"},
				{"GamesLogicalSequenceMissionSix.json", "Secuencia lógica", "MPR"},
				{"GamesV2LogicalSequence.json", "Continúa la serie", "MPR"}};
		for (String[] g : games) {
			Activity game = play(g[2].equals("MP") ? MissionFourHomeActivity.class : MissionSixHomeActivity.class, g[1]);
			// The first round of the file the game is expected to load; its first sequence image,
			// resolved by name, must be on the first reference slot.
			LogicalSequenceRound first = LogicalSequenceRound.loadAvailableRounds(context, g[0]).get(0);
			assertEquals(context.getResources().getIdentifier(first.getSequence().get(0), "drawable", "com.zensavex"),
					shadowOf(((ImageView) game.findViewById(R.id.logical_sequence_reference_01)).getDrawable()).getCreatedFromResId());
		}
	}

	/* Mission 6 */

	@Test
	public void sortBySizeRetriesTheSameBallsAfterAWrongOrder() throws Exception {
		Activity game = play(MissionSixHomeActivity.class, "Ordena por tamaño");
		List<BallView> balls = balls(game);
		// Tapped from largest to smallest: the wrong order.
		for (int i = balls.size() - 1; i >= 0; i--) {
			balls.get(i).performClick();
		}
		idle(750);
		assertPoints(game, -5);
		// The same balls come back in the same order, and the first can be chosen again.
		assertEquals(balls, balls(game));
		assertTrue(balls.get(0).isSelectable());
		for (int round = 0; round < 3; round++) {
			for (BallView ball : balls(game)) {
				ball.performClick();
			}
			idle(750);
		}
		pickAnotherGame(game, MissionSixHomeActivity.class, "MPR", "Ordena por tamaño", "MPR_JUEGO_ORDENA_POR_TAMANO", 25);
	}

	@Test
	public void theThirdGameOfMissionSixEndsWithThePartnerVote() throws Exception {
		// Two games of the mission were finished before
		context.getSharedPreferences("ConLaEM", Context.MODE_PRIVATE).edit().putStringSet("MissionFinishedGames_MPR",
				new HashSet<String>(Arrays.asList("Encuentra su lugar", "Visión espacial"))).commit();
		// With two games stored as finished in ConLaEM, the castle is the mission's third and ends
		// on the vote.
		Activity game = playCastle(play(MissionSixHomeActivity.class, "Castillos"));

		assertEquals(View.GONE, game.findViewById(R.id.end_game_finished_view).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.end_game_mission_accomplished_view).getVisibility());
		ViewGroup partners = game.findViewById(R.id.partners_recycler_view);
		// The partner list fills after a load; the names must equal the JSON file, in its order.
		Wait.until(() -> partners.getChildCount() > 0);
		// Read from the stubs directory relative to the working directory.
		List<?> served = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/www/WCFSERVICES/FTP/ASOCIACIONES/MISIONES/6/asociaciones.json").toPath()), "UTF-8"), List.class);
		assertEquals(served, texts(partners, R.id.partner_name));

		// Votes for the second partner, confirms, and waits until the game leaves for the mission
		// six home.
		tap(partners.getChildAt(1));
		game.findViewById(R.id.end_game_mission_accomplished_send).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals(MissionSixHomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		Map<String, String> sent = GameServer.points.get(0);
		assertEquals(served.get(1), sent.get("CPARTNERSHIP"));
		// 30 points for the castle played without a miss.
		assertEquals("30", sent.get("CPOINTS"));
		assertEquals("MPR_JUEGO_CASTILLOS", sent.get("CGAME"));
		assertEquals("MISION_PRACTIQUEMOS", sent.get("CMISSION"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("votedMission6", false));
	}

	@Test
	public void theMissionSixContainerReturnsToMissionSixHome() throws Exception {
		// No game of the app has this copy: an empty game ends after its three rounds
		Intent intent = open(Robolectric.buildActivity(MissionSixHomeActivity.class).setup().get(), "Castillos").getIntent();
		// The same intent the Castillos intro gets, pointed at the container copy, so the game key
		// stays that of Castillos.
		MissionSixGame game = Robolectric.buildActivity(MissionSixGame.class, new Intent(intent).setClass(context, MissionSixGame.class)).setup().get();
		for (int round = 0; round < 3; round++) {
			// Three calls to nextRound end the game with no points scored.
			game.nextRound();
		}
		pickAnotherGame(game, MissionSixHomeActivity.class, "MPR", "Castillos", "MPR_JUEGO_CASTILLOS", 0);
	}

	/* The intros of missions 4 and 6 */

	@Test
	public void theUserBadgeIsShownOnceWhenAnIntroComesBack() throws Exception {
		// Mission 6's "Continúa la serie" has the mission five intro; the mission four intro is given a game of mission 4
		Activity sixIntro = open(Robolectric.buildActivity(MissionSixHomeActivity.class).setup().get(), "Continúa la serie");
		Intent fourIntro = open(Robolectric.buildActivity(MissionFourHomeActivity.class).setup().get(), "Parejas").getIntent();
		for (ActivityController<? extends Activity> intro : Arrays.asList(Robolectric.buildActivity(sixIntro.getClass(), sixIntro.getIntent()),
				Robolectric.buildActivity(MissionFourIntro.class, new Intent(fourIntro).setClass(context, MissionFourIntro.class)))) {
			// Set up, then a full stop and restart; the header must still have one child.
			intro.setup().pause().stop().restart().start().resume();
			assertEquals(1, ((ViewGroup) intro.get().findViewById(R.id.usserLayout)).getChildCount());
		}
	}

	@Test
	public void missionSixEndDateMessageShowsOnce() throws Exception {
		Robolectric.buildActivity(MissionSixHomeActivity.class).setup();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(context.getString(R.string.mission_six_end_date_message), shadowOf(alert).getMessage().toString());
		alert.dismiss();

		Robolectric.buildActivity(MissionSixHomeActivity.class).setup();
		// Once dismissed, the notice isn't shown on the second build: the count of shown dialogs
		// stays 1.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/** The mission six copy of the game container, with an empty game. */
	public static class MissionSixGame extends com.zensavex.missionSix.common.GameContainerActivity {
		/**
		 * A blank view, so the container runs its rounds with no game in them.
		 */
		@Override public View getGameView() { return new View(this); }
		@Override public void updateGameViewForCurrentRound() {}
	}

	/** The mission four copy of the game intro. */
	public static class MissionFourIntro extends com.zensavex.missionFour.games.common.BaseGameIntroActivity {
		/**
		 * The screen the intro's play button opens.
		 */
		@Override protected Class<?> gamePlayActivity() { return com.zensavex.missionFour.games.pairsGame.PairsGameActivity.class; }
	}

	/* Playing with right answers */

	/** Each start tile (or button) of each round, then the end with its id. */
	private Activity playMatches(Activity game) {
		for (int round = 0; round < 3; round++) {
			for (int id : STARTS) {
				View start = game.findViewById(id);
				tap(start);
				// The end with the same tag as the tapped start is the right match; get() fails if
				// none has it.
				ends(game).stream().filter(v -> v.getTag().equals(start.getTag())).findFirst().get().performClick();
				idle(750);
			}
		}
		return game;
	}

	/** The pieces from the widest to the narrowest, each round. */
	private Activity playCastle(Activity game) {
		for (int round = 0; round < 3; round++) {
			for (View piece : pieces(game)) {
				piece.performClick();
			}
			idle(750);
		}
		return game;
	}

	/** The right option of each round's picker. */
	private Activity pick(Activity game, List<Integer> rights) {
		for (int right : rights) {
			options(game).get(right).performClick();
			idle(750);
		}
		return game;
	}

	private static void assertRound(Activity game, int round) {
		// The round label as the screens write it, such as "Ronda 1 de 3".
		assertEquals("Ronda " + round + " de 3", ((TextView) game.findViewById(R.id.game_round)).getText().toString());
	}

	private List<Integer> sequenceAnswers(String file) {
		List<Integer> rights = new ArrayList<Integer>();
		for (LogicalSequenceRound round : LogicalSequenceRound.loadAvailableRounds(context, file)) {
			int right = 0;
			// The index of the first correct option; a round with none runs past the list and
			// throws IndexOutOfBoundsException.
			while (!round.getOptions().get(right).isCorrect()) {
				right++;
			}
			rights.add(right);
		}
		return rights;
	}

	private static List<View> options(Activity game) {
		// Only direct children of the picker; the picker itself is left out because it isn't its
		// own parent.
		return views(game.findViewById(R.id.spatial_vision_picker), v -> v.getParent() == game.findViewById(R.id.spatial_vision_picker));
	}

	private static View other(List<View> candidates, View tile) {
		// The first candidate whose tag differs; NoSuchElementException if all share the tile's
		// tag.
		return candidates.stream().filter(v -> !v.getTag().equals(tile.getTag())).findFirst().get();
	}

	/** The castle pieces still to move, widest first. */
	private static List<CastlePieceView> pieces(Activity game) {
		List<CastlePieceView> pieces = new ArrayList<CastlePieceView>();
		for (View v : views(game.findViewById(R.id.castle_initial_pieces), v -> v instanceof CastlePieceView)) {
			pieces.add((CastlePieceView) v);
		}
		// Descending by width: b - a puts the widest first.
		pieces.sort((a, b) -> b.getPieceWidth() - a.getPieceWidth());
		return pieces;
	}

	/** The balls, smallest first. */
	private static List<BallView> balls(Activity game) {
		List<BallView> balls = new ArrayList<BallView>();
		for (View v : views(game, v -> v instanceof BallView)) {
			balls.add((BallView) v);
		}
		// Uses BallView's own ordering.
		Collections.sort(balls);
		return balls;
	}

	private static List<View> cards(Activity game) {
		return views(game, v -> v instanceof CardView && v.isEnabled());
	}

	/** The lanterns that are lit. */
	private static List<View> lit(List<View> lanterns) {
		List<View> lit = new ArrayList<View>();
		for (View lantern : lanterns) {
			// Any drawable other than the off bulb counts as lit.
			if (shadowOf(((ImageView) lantern).getDrawable()).getCreatedFromResId() != R.drawable.farolillodeluz_bombilla_off) {
				lit.add(lantern);
			}
		}
		return lit;
	}

	/** One of the 16 cells of the memorize-positions board. */
	private static boolean isCell(View v) {
		// Counts on the ids from memory_view01 to memory_view16 being one consecutive range in R.
		return v.getId() >= R.id.memory_view01 && v.getId() <= R.id.memory_view16;
	}
}
