/*
 * Covers the screens in front of mission one: JugamosHome refusing to start play until
 * RegisterFinished is stored, Misiones restoring passed games from results held on GameServer, the
 * end-date dialog that must be dismissed before MisionUnoHome opens, and the user header surviving
 * pause and resume. The tests write the registration keys to MyPreferences themselves before
 * building each activity, and reuse the view lookup, intent opening and alert reading helpers of
 * MisionUnoTest.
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
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zensavex.JugamosHome;
import com.zensavex.Misiones;
import com.zensavex.R;
import com.zensavex.Wait;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.GameServer;

/** The games landing, the mission picker and the progress sync that lead into mission one. */
@RunWith(RobolectricTestRunner.class)
public class MisionUnoScreensTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
	}

	@Test
	public void playingWithoutRegisteringShowsTheAlert() throws Exception {
		Activity jugamos = Robolectric.buildActivity(JugamosHome.class).setup().get();
		View info = MisionUnoTest.view(jugamos, "infoLayout");
		MisionUnoTest.view(jugamos, "infoButton").performClick();
		assertEquals(View.VISIBLE, info.getVisibility());
		MisionUnoTest.view(jugamos, "dismissInfoButton").performClick();
		assertEquals(View.GONE, info.getVisibility());

		// Without RegisterFinished, pressing play shows the alert and starts no activity.
		MisionUnoTest.view(jugamos, "empezarJugar").performClick();
		assertEquals("Debes registrarte como usuario para poder jugar", MisionUnoTest.alertMessage());
		assertNull(shadowOf(jugamos).getNextStartedActivity());

		prefs.edit().putString("RegisterFinished", "true").putString("Usser", "ana").commit();
		// A fresh JugamosHome is built after the registration is stored, and it no longer offers
		// registering.
		jugamos = Robolectric.buildActivity(JugamosHome.class).setup().get();
		assertFalse(MisionUnoTest.view(jugamos, "registrarmeButton").isClickable());
		MisionUnoTest.view(jugamos, "empezarJugar").performClick();
		assertEquals(Misiones.class.getName(), shadowOf(jugamos).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Adds a result row to GameServer.points with the same keys the app sends; the date and the
	 * 250 points are fixed, and only user, game and partner vary.
	 */
	private static void result(String user, String game, String partner) {
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("CUSER", user);
		entry.put("CDATEPOST", "2016-05-10 4:30:00");
		entry.put("CPOINTS", "250");
		entry.put("CPARTNERSHIP", partner);
		entry.put("CMISSION", "MISION_JUGUEMOS");
		entry.put("CGAME", game);
		GameServer.points.add(entry);
	}

	@Test
	public void userDataSyncRestoresPassedGames() throws Exception {
		// Results the server holds from an earlier install; one of another user.
		result("ana", "MJ_JUEGO_ECUACIONES", "");
		result("ana", "MJ_JUEGO_MEMORIA_IMAGENES", "Asociaci\u00f3n A");
		result("luis", "MJ_JUEGO_COINCIDENCIA_COLORES", "");
		// PartnerShipPending names the game whose row carries a partner; the sync is expected to
		// clear it.
		prefs.edit().putString("RegisterFinished", "true").putString("Usser", "ana").putString("PartnerShipPending", "MJ_JUEGO_MEMORIA_IMAGENES").commit();

		Activity misiones = Robolectric.buildActivity(Misiones.class).setup().get();
		// Two games, not three: the row of the other user must be ignored when the results are
		// counted.
		Wait.until(() -> prefs.getInt("Mision1EndedGames", 0) == 2);
		assertTrue(prefs.getBoolean("MJ_JUEGO_ECUACIONES", false));
		assertTrue(prefs.getBoolean("MJ_JUEGO_MEMORIA_IMAGENES", false));
		assertFalse(prefs.getBoolean("MJ_JUEGO_COINCIDENCIA_COLORES", false));
		assertFalse(prefs.contains("PartnerShipPending"));

		// Mission one opens after its end-date message.
		MisionUnoTest.view(misiones, "misionUnoButton").performClick();
		assertEquals(misiones.getString(R.string.mission_one_end_date_message), MisionUnoTest.alertMessage());
		assertNull(shadowOf(misiones).getNextStartedActivity());
		// The mission stays closed while the end-date dialog is up; its negative button goes on,
		// and idling the looper lets that click's work start the hub.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Activity hub = MisionUnoTest.open(misiones);
		assertTrue(hub instanceof MisionUnoHome);

		View ecuaciones = MisionUnoTest.view(hub, "ecuacionesMatematicasButton");
		// A passed game shows its off drawable and pressing it starts nothing, while an unplayed
		// one shows on and opens its game home.
		assertEquals(R.drawable.pacientes_jugamos_juego_matematicas_off, shadowOf(ecuaciones.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.pacientes_jugamos_juego_coincidenciacolores_on,
				shadowOf(MisionUnoTest.view(hub, "coincidenciaColoresButton").getBackground()).getCreatedFromResId());
		ecuaciones.performClick();
		assertNull(shadowOf(hub).getNextStartedActivity());
		MisionUnoTest.view(hub, "coincidenciaColoresButton").performClick();
		assertEquals("com.zensavex.misionuno.coincidenciacolores.CoincidenciaColoresHome", shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void missionPickerKeepsOneUserHeaderWhenResumed() throws Exception {
		prefs.edit().putString("RegisterFinished", "true").putString("Usser", "ana").commit();
		// Two pause and resume cycles; the header layout must still hold one child, so resuming
		// doesn't add it again.
		Activity misiones = Robolectric.buildActivity(Misiones.class).setup().pause().resume().pause().resume().get();
		assertEquals(1, ((ViewGroup) misiones.findViewById(R.id.usserLayout)).getChildCount());
	}
}
