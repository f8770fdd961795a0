/*
 * Checks the Ranking screen's per-mission views against points that GameServer holds, fed either
 * through the same AsyncCallSendPointsGameEndedWS the games use or written directly into
 * GameServer.points. setUp empties the server and builds Ranking. open() taps a mission button and
 * waits for the mission view that Ranking adds as the second child of FondoRanking. The tests then
 * read the users and partners RecyclerViews of that view once they fill.
 */
package com.zensavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.miniviews.RankingMision;
import com.zensavex.missionTwo.games.common.AsyncCallSendPointsGameEndedWS;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	private Ranking ranking;
	private RelativeLayout fondoRanking;
	/**
	 * Counts answered sends; postPoints compares it with its value before the call to know its own
	 * send came back.
	 */
	private final AtomicInteger sent = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
		ranking = Robolectric.buildActivity(Ranking.class).setup().get();
		fondoRanking = ranking.findViewById(R.id.FondoRanking);
	}

	/** Sends a finished game as the games of missions 2 to 6 do, and waits for the answer. */
	private void postPoints(String user, String partner, String game, String mission) throws Exception {
		// The count is read before the task starts so an answer that arrives quickly is not
		// missed.
		final int before = sent.get();
		new AsyncCallSendPointsGameEndedWS(ranking, user, "100", partner, game, mission, new AsyncCallSendPointsGameEndedWS.SendPointsListener() {
			public void onPointsSent() {
				sent.incrementAndGet();
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Wait.until(() -> sent.get() > before);
	}

	private static void register(String nick, String avatar) {
		Map<String, String> user = new HashMap<String, String>();
		user.put("sNick_Name", nick);
		user.put("sAvatar", avatar);
		GameServer.users.put(nick, user);
	}

	private RankingMision open(int missionButton) throws Exception {
		ranking.findViewById(missionButton).performClick();
		// The mission buttons stay as child 0, and the mission view is the second child.
		Wait.until(() -> fondoRanking.getChildCount() == 2);
		return (RankingMision) fondoRanking.getChildAt(1);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rankingListsUsersWithFinishedGamesAndPartnersWithVotes() throws Exception {
		register("ana", "pacientes_avatar_05@2x.png");
		register("luis", "pacientes_avatar_12@2x.png");
		// ana's first game has an empty partner, so it counts as a finished game but gives no
		// partner vote.
		postPoints("ana", "", "MP_JUEGO_PAREJAS", "MISION_PARTICIPEMOS");
		postPoints("ana", "Asociaci\u00f3n Norte", "MP_JUEGO_CASTILLO", "MISION_PARTICIPEMOS");
		postPoints("luis", "Asociaci\u00f3n Norte", "MP_JUEGO_PAREJAS", "MISION_PARTICIPEMOS");
		// eva's game belongs to another mission, so it must not show in the MISION_PARTICIPEMOS
		// view reached through the fourth button.
		postPoints("eva", "Asociaci\u00f3n Sur", "MJ_JUEGO_ECUACIONES", "MISION_JUGUEMOS");
		assertEquals(4, GameServer.points.size());

		RankingMision mision = open(R.id.fourthMissionButton);
		final RecyclerView users = mision.findViewById(R.id.ranking_users_recycler_view);
		final RecyclerView partners = mision.findViewById(R.id.ranking_partners_recycler_view);
		Wait.until(() -> users.getChildCount() == 2 && partners.getChildCount() == 1);

		assertEquals("MISION_PARTICIPEMOS: 2 usuarios participan", text(mision, R.id.numeroUsuariosTextView));
		assertTrue(text(mision, R.id.premioTextView).startsWith("Premio: "));
		assertEquals("Asociaci\u00f3n Norte", text(partners.getChildAt(0), R.id.partner_name));
		// Two votes for Asociación Norte: ana's castillo game and luis's parejas game.
		assertEquals("2", text(partners.getChildAt(0), R.id.partner_votes));
		View ana = users.getChildAt(0);
		assertEquals("ana", text(ana, R.id.usserTextView));
		assertEquals("2", text(ana, R.id.finishedGamesTextView));
		assertEquals("Asociaci\u00f3n Norte", text(ana, R.id.premioTextView));
		assertEquals(R.drawable.pacientes_avatar_05, shadowOf(((ImageView) ana.findViewById(R.id.avatarImage)).getDrawable()).getCreatedFromResId());
		assertEquals("luis", text(users.getChildAt(1), R.id.usserTextView));
		assertEquals("1", text(users.getChildAt(1), R.id.finishedGamesTextView));
	}

	@Test
	public void backReturnsToTheMissionButtons() throws Exception {
		// Each mission view type has its own back button id, and both must remove the mission
		// view.
		open(R.id.misionJuguemosButton).findViewById(R.id.backToRankingButton1).performClick();
		assertEquals(1, fondoRanking.getChildCount());

		open(R.id.sixthMissionButton).findViewById(R.id.backToRankingButton2).performClick();
		assertEquals(1, fondoRanking.getChildCount());
		assertTrue(ranking.findViewById(R.id.misionJuguemosButton).isShown());
	}

	@Test
	public void scrolledUserRowsKeepTheStripeOnEvenPositionsOnly() throws Exception {
		// Thirty users written straight into GameServer.points, enough rows to need scrolling.
		for (int i = 0; i < 30; i++) {
			Map<String, String> entry = new HashMap<String, String>();
			entry.put("CUSER", "usuario" + i);
			entry.put("CPARTNERSHIP", "");
			entry.put("CMISSION", "MISION_JUGUEMOS");
			entry.put("CGAME", "MJ_JUEGO_ECUACIONES");
			GameServer.points.add(entry);
		}
		final RecyclerView users = open(R.id.misionJuguemosButton).findViewById(R.id.ranking_users_recycler_view);
		Wait.until(() -> users.getChildCount() > 0);

		while (users.canScrollVertically(1)) {
			// Scrolling one row height at a time makes the RecyclerView bind recycled rows at new
			// positions.
			users.scrollBy(0, users.getChildAt(0).getHeight());
			for (int i = 0; i < users.getChildCount(); i++) {
				View row = users.getChildAt(i);
				Drawable stripe = ((ImageView) row.findViewById(R.id.fondoRankingItem)).getDrawable();
				// On every visible row the stripe drawable must be set exactly when the adapter
				// position is even, so a recycled row must lose or gain it.
				assertEquals(users.getChildAdapterPosition(row) % 2 == 0, stripe != null);
			}
		}
	}
}
