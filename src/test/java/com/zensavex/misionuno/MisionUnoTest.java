/*
 * Plays mission one end to end through its real screens: each game is reached from MisionUnoHome
 * through its home and learn screens, driven with a fixed key of right answers, and ended on the
 * screen it opens. Building that end screen with its intent is what posts the points, so each play
 * is followed by assertSent, which waits until GameServer holds the row and the game's flag is
 * stored, then checks the row and the Mision1EndedGames counter. Other tests build single screens
 * to check scoring after a miss, the card slide, the 24-hour date and a server that can't be
 * reached.
 */
package com.zensavex.misionuno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zensavex.Afternoon;
import com.zensavex.GameEnded;
import com.zensavex.MisionEnded;
import com.zensavex.R;
import com.zensavex.Wait;
import com.zensavex.misionuno.memoriasecuencia.MemoriaSecuenciaGame;
import com.zensavex.misionuno.secuencialogica.SecuenciaLogicaGame;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServer;

/**
 * Mission one (Juguemos) played as a user would: the hub, each game's home, learn and game screens, the end screens
 * and the points sent to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MisionUnoTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		// Every test starts as a registered user, and the rows sent are expected to carry the name
		// stored here.
		prefs.edit().putString("RegisterFinished", "true").putString("Usser", "ana").putString("UsserAvatar", "pacientes_avatar_01").commit();
	}

	/** Runs the main looper in steps of 100 ms of app time (animations, timers) until the condition holds. */
	static void play(Callable<Boolean> condition) throws Exception {
		// At most 900 steps of 100 ms, 90 s of app time; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 900 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.call());
	}

	static View view(Activity activity, String id) {
		// Looks views up by resource name, so the game screens can be driven by the names in the
		// answer keys.
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	/** Opens the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	static Activity open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Consumes the intent and builds the named class with that same intent, so the new screen
		// gets its extras, as the game homes and end screens need.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/**
	 * Plays a game: before each turn (turns split by ",") waits until the view {@code ready} can be pressed, then
	 * presses the turn's views in order. Returns the intent of the end screen the game opens.
	 */
	static Intent play(final Activity game, String ready, String turns) throws Exception {
		final View readyView = view(game, ready);
		for (String turn : turns.split(",")) {
			// Waits before every turn, including the first, until the ready view is enabled again
			// after the previous answer.
			play(() -> readyView.isEnabled());
			for (String id : turn.trim().split(" ")) {
				view(game, id).performClick();
			}
		}
		// After the last turn the game must finish by itself; the intent it started is returned,
		// or null if it started none.
		play(() -> game.isFinishing());
		return shadowOf(game).getNextStartedActivity();
	}

	/** One turn per answer: "12" with prefix "opcion" gives "opcion1,opcion2". */
	static String turns(String prefix, String answers) {
		StringBuilder turns = new StringBuilder();
		for (char answer : answers.toCharArray()) {
			// No comma before the first answer: "NS" with an empty prefix gives "N,S", which the
			// keys below then rewrite into button names.
			turns.append(turns.length() > 0 ? "," : "").append(prefix).append(answer);
		}
		return turns.toString();
	}

	// Right answers of each game, as the views to press.
	static final String COINCIDENCIA = turns("", "NSSNSSNNSS").replace("N", "noButton").replace("S", "siButton");
	/**
	 * Each digit gains the Button suffix, so "opcion1,opcion2" becomes
	 * "opcion1Button,opcion2Button".
	 */
	static final String ECUACIONES = turns("opcion", "1122222331").replaceAll("(\\d)", "$1Button");
	static final String SECUENCIA_LOGICA = turns("opcion", "2121233213").replaceAll("(\\d)", "$1Button");
	/**
	 * Each two-digit code becomes a posNN view and every turn ends with validarJuego: "22 43,12"
	 * becomes "pos22 pos43 validarJuego,pos12 validarJuego".
	 */
	static final String MEMORIA_POSICIONES = ("11 24 32 41 45 53,22 43 45 51,12 24 32 45 53,11 24 32 41 45 53,13 21 32 44 53,"
			+ "12 14 21 33 44 53,14 21 32 34 51 53,11 22 24 35 41 43,13 21 25 32 44 51,22 23 35 42 45 53").replaceAll("(\\d\\d)", "pos$1")
			.replace(",", " validarJuego,") + " validarJuego";
	/**
	 * Five cell taps per turn and no validate button, so turns are split only by commas.
	 */
	static final String MEMORIA_IMAGENES = ("11 12 21 22 11,22 21 12 22 11,21 11 21 22 12,12 22 21 11 12,21 21 21 11 12,"
			+ "12 22 12 22 12,22 12 21 22 12,11 12 21 22 22,22 12 11 12 21,21 12 21 11 22").replaceAll("(\\d\\d)", "pos$1");
	static final String MEMORIA_SECUENCIA = turns("", "SSNSNNNNSSNSNNSNSSNS").replace("N", "noButton").replace("S", "siButton");

	static String alertMessage() {
		// Reads the message of the latest alert dialog; this throws a NullPointerException if none
		// was shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Plays one game from the hub: its home, learn to play, play; checks where it ends and with what points. */
	private Activity playFromHub(String button, String ready, String turns, Class<?> endScreen, int points, String game) throws Exception {
		// A fresh hub each time, so it reflects the progress stored by the games played before.
		Activity hub = Robolectric.buildActivity(MisionUnoHome.class).setup().get();
		view(hub, button).performClick();
		Activity home = open(hub);
		view(home, "aprenderButton").performClick();
		Activity learn = open(home);
		view(learn, "jugarButton").performClick();
		// open consumes each started intent in turn: the hub's leads to the game home, the home's
		// to the learn screen and the learn screen's to the game.
		Intent end = play(open(learn), ready, turns);
		assertEquals(endScreen.getName(), end.getComponent().getClassName());
		assertEquals(points, end.getIntExtra("puntos", 0));
		assertEquals(game, end.getStringExtra("gameEnded"));
		// The end screen is built with the intent the game produced, which makes it send the
		// points for that game.
		return Robolectric.buildActivity(endScreen.asSubclass(Activity.class), end).setup().get();
	}

	private void assertSent(int index, String game, String points, String partner) throws Exception {
		// Waits for both the server row at this index and the game's passed flag before checking
		// either.
		Wait.until(() -> GameServer.points.size() > index && prefs.getBoolean(game, false));
		Map<String, String> sent = GameServer.points.get(index);
		assertEquals("ana", sent.get("CUSER"));
		assertEquals("MISION_JUGUEMOS", sent.get("CMISSION"));
		assertEquals(game, sent.get("CGAME"));
		assertEquals(points, sent.get("CPOINTS"));
		assertEquals(partner, sent.get("CPARTNERSHIP"));
		// The counter grows by one per game sent: the third send, index 2, must leave it at 3.
		assertEquals(index + 1, prefs.getInt("Mision1EndedGames", 0));
	}

	@Test
	public void missionOnePlayedStartToEnd() throws Exception {
		Activity end = playFromHub("coincidenciaColoresButton", "siButton", COINCIDENCIA, GameEnded.class, 250, "MJ_JUEGO_COINCIDENCIA_COLORES");
		assertEquals("Puntuaci\u00f3n: 250", ((TextView) end.findViewById(R.id.puntuacionText)).getText().toString());
		assertEquals("Te quedan solo 2 juegos para completar la misi\u00f3n", ((TextView) end.findViewById(R.id.textView2)).getText().toString());
		assertSent(0, "MJ_JUEGO_COINCIDENCIA_COLORES", "250", "");

		end = playFromHub("ecuacionesMatematicasButton", "opcion1Button", ECUACIONES, GameEnded.class, 250, "MJ_JUEGO_ECUACIONES");
		assertEquals("Te queda solo 1 juego para completar la misi\u00f3n", ((TextView) end.findViewById(R.id.textView2)).getText().toString());
		assertSent(1, "MJ_JUEGO_ECUACIONES", "250", "");

		// The third game ends in the partner choice: pick the second partner, confirm, and the choice is sent.
		end = playFromHub("secuenciaLogicaButton", "opcion1Button", SECUENCIA_LOGICA, MisionEnded.class, 250, "MJ_JUEGO_SECUENCIAS_LOGICAS");
		// Sending with no partner ticked shows the choose-one alert first.
		view(end, "enviarButton").performClick();
		assertEquals("Debes elegir una de las tres opciones", alertMessage());
		view(end, "CheckBox2").performClick();
		view(end, "enviarButton").performClick();
		assertEquals("Ha elegido Asociaci\u00f3n B \u00bfest\u00e1 seguro?", alertMessage());
		// Confirming the second partner sends the third game's points with that partner, then
		// shows the sent layout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final View sentLayout = view(end, "eleccionEnviadaLayout");
		Wait.until(() -> sentLayout.getVisibility() == View.VISIBLE);
		assertSent(2, "MJ_JUEGO_SECUENCIAS_LOGICAS", "250", "Asociaci\u00f3n B");
		assertFalse(prefs.contains("PartnerShipPending"));
		view(end, "sugerenciaButton").performClick();
		Intent mail = shadowOf(end).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("sugerencias@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		playFromHub("memoriaPosicionesButton", "validarJuego", MEMORIA_POSICIONES, GameEnded.class, 250, "MJ_JUEGO_MEMORIA_POSICIONES");
		assertSent(3, "MJ_JUEGO_MEMORIA_POSICIONES", "250", "");
		playFromHub("memoriaImagenesButton", "pos11", MEMORIA_IMAGENES, GameEnded.class, 250, "MJ_JUEGO_MEMORIA_IMAGENES");
		assertSent(4, "MJ_JUEGO_MEMORIA_IMAGENES", "250", "");

		// The sixth game ends the mission.
		end = playFromHub("memoriaSecuenciaButton", "siButton", MEMORIA_SECUENCIA, Mision1Ended.class, 450, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR");
		// The last game is worth 450, not 250, and ends on Mision1Ended.
		assertEquals("Puntuaci\u00f3n: 450", ((TextView) end.findViewById(R.id.puntuacionText)).getText().toString());
		assertSent(5, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR", "450", "");

		// Back in the hub every game is shown as passed and can't be played again. (Robolectric keeps running the
		// animations of finished games, whose ends can start screens a device never shows; those are dropped first.)
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Activity hub = Robolectric.buildActivity(MisionUnoHome.class).setup().get();
		// Buttons and off drawables are paired by index, so the two arrays must stay in the same
		// order.
		String[] buttons = {"coincidenciaColoresButton", "ecuacionesMatematicasButton", "secuenciaLogicaButton", "memoriaPosicionesButton", "memoriaImagenesButton", "memoriaSecuenciaButton"};
		int[] off = {R.drawable.pacientes_jugamos_juego_coincidenciacolores_off, R.drawable.pacientes_jugamos_juego_matematicas_off,
				R.drawable.pacientes_jugamos_juego_seclogicas_off, R.drawable.pacientes_jugamos_juego_memposiciones_off,
				R.drawable.pacientes_jugamos_juego_memimagenes_off, R.drawable.pacientes_jugamos_juego_imagycolor_off};
		for (int i = 0; i < buttons.length; i++) {
			View button = view(hub, buttons[i]);
			assertEquals(off[i], shadowOf(button.getBackground()).getCreatedFromResId());
			button.performClick();
			// Each passed game answers a press with the already-passed alert instead of opening.
			assertEquals("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego", alertMessage());
		}
		// No press on the hub may have started a game; the queue was emptied before the hub was
		// built.
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	@Test
	public void wrongAnswerRestartsAtScreenOneWithoutBonus() throws Exception {
		final Activity game = Robolectric.buildActivity(SecuenciaLogicaGame.class).setup().get();
		final View ready = view(game, "opcion1Button");
		// The key starts 2, 1, 2: opcion2Button and then opcion1Button are right, 40 points at 20
		// each, and opcion1Button on the third screen is wrong.
		play(() -> ready.isEnabled());
		view(game, "opcion2Button").performClick();
		play(() -> ready.isEnabled());
		view(game, "opcion1Button").performClick();
		play(() -> ready.isEnabled());
		assertEquals("Puntuaci\u00f3n: 40", ((TextView) view(game, "puntuacionText")).getText().toString());
		view(game, "opcion1Button").performClick();
		// The miss sends the game back to screen 1 and resets the stored points to 0.
		assertEquals(1, prefs.getInt("PantallaSecLog", 0));
		assertEquals(0, prefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", -1));
		play(() -> ready.isEnabled());
		assertEquals("1 de 10", ((TextView) view(game, "contadorPantallaText")).getText().toString());
		assertEquals("Puntuaci\u00f3n: 0", ((TextView) view(game, "puntuacionText")).getText().toString());

		// Played through after the miss: 10 x 20 points, and the bonus for a clean run is lost.
		Intent end = play(game, "opcion1Button", SECUENCIA_LOGICA);
		assertEquals(GameEnded.class.getName(), end.getComponent().getClassName());
		// Ten right screens at 20 points give 200, while the clean run in
		// missionOnePlayedStartToEnd ends with 250.
		assertEquals(200, end.getIntExtra("puntos", 0));
	}

	@Test
	public void slidesAfterTheFirstStartWithTheCardOverTheNextOne() throws Exception {
		// Frames only as the clock moves, so the slide can be seen half way.
		ShadowChoreographer.setPaused(true);
		Activity game = Robolectric.buildActivity(MemoriaSecuenciaGame.class).setup().get();
		final View si = view(game, "siButton");
		final View card = view(game, "image1");
		play(() -> si.isEnabled());
		// Once the first screen is ready the card is already shifted off its place; that distance
		// is the start of the slide.
		final float slid = Math.abs(card.getTranslationX());
		assertTrue(slid > 0);
		si.performClick();
		// An array so the lambda can lower the smallest translation seen at each step.
		final float[] least = {slid};
		play(() -> {
			least[0] = Math.min(least[0], Math.abs(card.getTranslationX()));
			return si.isEnabled();
		});
		// The card moved back toward its place while the next screen came in.
		assertTrue(least[0] < slid);
	}

	private static Intent ended(Class<?> screen, int points, String game) {
		// The intent a game gives its end screen: puntos and gameEnded extras, as playFromHub
		// asserts.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("puntos", points).putExtra("gameEnded", game);
	}

	@Test
	public void missionEndSendsTheTimeOfDayInTwentyFourHours() throws Exception {
		// In a zone where it is now 15 h the date sent reads 15 h (16 h if the hour turns meanwhile), not 3 h.
		Afternoon.run(() -> {
			Robolectric.buildActivity(Mision1Ended.class, ended(Mision1Ended.class, 450, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR")).setup();
			assertSent(0, "MJ_JUEGO_SECUENCIAS_IMAGCOLOR", "450", "");
		});
		String date = GameServer.points.get(0).get("CDATEPOST");
		assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d 1[56]:\\d\\d:\\d\\d"));
	}

	@Test
	public void gamePointsThatCannotBeSentAreToldAndNotStored() throws Exception {
		// With Post_Points listed in GameServer.failing, the test expects that call to fail.
		GameServer.failing.add("Post_Points");
		Robolectric.buildActivity(GameEnded.class, ended(GameEnded.class, 250, "MJ_JUEGO_ECUACIONES")).setup();
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", ShadowToast.getTextOfLatestToast());
		// A failed send must leave the game unpassed and the counter at 0.
		assertFalse(prefs.getBoolean("MJ_JUEGO_ECUACIONES", false));
		assertEquals(0, prefs.getInt("Mision1EndedGames", 0));
	}

	@Test
	public void partnerChosenBeforeARotationIsSentOnceTheServerIsReached() throws Exception {
		ActivityController<MisionEnded> controller = Robolectric.buildActivity(MisionEnded.class,
				ended(MisionEnded.class, 250, "MJ_JUEGO_SECUENCIAS_LOGICAS")).setup();
		view(controller.get(), "CheckBox2").performClick();
		// recreate rebuilds the screen as a rotation would; the partner ticked before must still
		// be the one named in the confirmation.
		controller.recreate();
		final Activity end = controller.get();
		view(end, "enviarButton").performClick();
		assertEquals("Ha elegido Asociaci\u00f3n B \u00bfest\u00e1 seguro?", alertMessage());

		// No network: the player is told, and nothing is stored as sent.
		GameServer.failing.add("Post_Points");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The failure arrives as a new alert after the confirm; waiting on its text keeps the test
		// from reading the confirmation again.
		Wait.until(() -> alertMessage().startsWith("No se ha podido conectar"));
		assertEquals("No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", alertMessage());
		assertEquals(View.GONE, view(end, "eleccionEnviadaLayout").getVisibility());
		// The game stays pending, with its partner choice unsent.
		assertEquals("MJ_JUEGO_SECUENCIAS_LOGICAS", prefs.getString("PartnerShipPending", ""));
		assertEquals(0, prefs.getInt("Mision1EndedGames", 0));

		// Sending again from the same screen; assertSent expects it as the first server row with
		// the same partner, and the sent layout is then shown.
		view(end, "enviarButton").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertSent(0, "MJ_JUEGO_SECUENCIAS_LOGICAS", "250", "Asociaci\u00f3n B");
		assertEquals(View.VISIBLE, view(end, "eleccionEnviadaLayout").getVisibility());
	}
}
