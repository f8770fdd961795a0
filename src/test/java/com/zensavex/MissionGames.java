package com.zensavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensavex.missionTwo.MissionController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.GameServer;

/** The steps the tests of missions 2 to 6 share: a registered player, a game opened from its mission home, and its end. */
public abstract class MissionGames {

	protected Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
		context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("RegisterFinished", "true")
				.putString("Usser", "ana").putString("UsserAvatar", "pacientes_avatar_01").commit();
	}

	/** The game's cell on its mission home: opens the game's intro. */
	protected Activity open(Activity home, String gameName) throws Exception {
		ViewGroup list = home.findViewById(R.id.mission_games_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.game_name)).getText().toString().equals(gameName)) {
				tap(list.getChildAt(i));
			}
		}
		return start(shadowOf(home).getNextStartedActivity());
	}

	/** From the mission home: the game's cell, then "Juega" on its intro. */
	protected Activity play(Class<? extends Activity> home, String gameName) throws Exception {
		Activity intro = open(Robolectric.buildActivity(home).setup().get(), gameName);
		tap(intro.findViewById(R.id.btn_play));
		return start(shadowOf(intro).getNextStartedActivity());
	}

	/** "Elige otro juego" on the end screen: the points reach the server, the game counts as finished and its mission home comes back. */
	protected void pickAnotherGame(Activity game, Class<?> home, String shortName, String name, String composedName, int points) throws Exception {
		assertEquals(View.VISIBLE, game.findViewById(R.id.end_game_finished_view).getVisibility());
		assertPoints(game, points);
		tap(game.findViewById(R.id.end_game_pick_another_game));
		Wait.until(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(home.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(1, GameServer.points.size());
		Map<String, String> sent = GameServer.points.get(0);
		assertEquals("ana", sent.get("CUSER"));
		assertEquals(points + "", sent.get("CPOINTS"));
		assertEquals("", sent.get("CPARTNERSHIP"));
		assertEquals(composedName, sent.get("CGAME"));
		assertTrue(context.getSharedPreferences("ConLaEM", Context.MODE_PRIVATE).getStringSet("MissionFinishedGames_" + shortName, null).contains(name));
		assertFalse(MissionController.isMissionFinished(context, shortName));
	}

	protected static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** A tap, then the main thread's pending work (ButterKnife's click listeners take one tap at a time until then). */
	protected static void tap(View view) {
		view.performClick();
		idle(0);
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static void assertPoints(Activity game, int points) {
		assertEquals("Puntos: " + points, ((TextView) game.findViewById(R.id.game_points)).getText().toString());
	}

	protected static List<View> ends(Activity game) {
		return Arrays.asList(game.findViewById(R.id.end_01), game.findViewById(R.id.end_02), game.findViewById(R.id.end_03));
	}
}
