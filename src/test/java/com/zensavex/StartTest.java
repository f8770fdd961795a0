/*
 * Drives the first-launch survey in MainActivity and the Home screen, and checks which activity
 * each action starts. The survey tests click answers, wait for the send to finish through the
 * LoginFinished flag, read the survey XML recorded by GameServer, then build MainActivity a second
 * time to see whether the stored flag skips the survey. The Home test stores a registered user
 * before building the screen.
 */
package com.zensavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GameServer;

/** The app's start: the first-run survey (or straight to Home once sent), and Home's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * JUnit makes a new test instance for each test, so this field is opened again each time; it
	 * is the preferences file whose flags the tests set and read around the activities.
	 */
	private SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

	@Before
	public void setUp() throws Exception {
		// The server is cleared before each test acts, because the assertions read its recorded
		// surveys from index 0 or expect the list to be empty.
		GameServer.start();
		GameServer.clear();
	}

	/**
	 * getNextStartedActivity takes the intent off the activity's queue, so two clicks in a row are
	 * each checked against their own target; when nothing was started it returns null and this
	 * throws a NullPointerException.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void surveySentGoesHomeAndNextStartSkipsIt() throws Exception {
		MainActivity survey = Robolectric.buildActivity(MainActivity.class).setup().get();
		survey.findViewById(R.id.checkBox1).performClick();
		survey.findViewById(R.id.checkBox3).performClick();
		NumberPicker picker = survey.findViewById(R.id.pickerProvincias);
		assertEquals(52, picker.getDisplayedValues().length);
		picker.setValue(31);
		survey.findViewById(R.id.enviarButton).performClick();

		// The send runs off the main thread; LoginFinished turning true is the sign it completed,
		// and only then is the recorded XML read.
		Wait.until(() -> prefs.getString("LoginFinished", "false").equals("true"));
		// Runs of whitespace are collapsed to one space so the substring checks below don't depend
		// on how the XML is laid out.
		String xml = GameServer.surveys.get(0).replaceAll("\\s+", " ");
		assertTrue(xml, xml.contains("sanitario' Selected='true'"));
		assertTrue(xml, xml.contains("Selected='false'"));
		assertTrue(xml, xml.contains("conocido' Selected='true'"));
		assertTrue(xml, xml.contains("Text='Madrid' Selected='true'"));
		assertEquals(Home.class.getName(), next(survey));
		assertTrue(survey.isFinishing());

		// A second launch with LoginFinished stored must go straight to Home and finish without
		// showing the survey.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Home.class.getName(), next(again));
		assertTrue(again.isFinishing());
	}

	@Test
	public void masTardeGoesHomeWithoutSending() throws Exception {
		MainActivity survey = Robolectric.buildActivity(MainActivity.class).setup().get();
		survey.findViewById(R.id.masTardeButton).performClick();
		assertEquals(Home.class.getName(), next(survey));
		assertTrue(GameServer.surveys.isEmpty());

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Más tarde stores nothing that skips the survey, so the next launch stays open with the
		// send button shown.
		assertFalse(again.isFinishing());
		assertEquals(View.VISIBLE, again.findViewById(R.id.enviarButton).getVisibility());
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		prefs.edit().putString("RegisterFinished", "true").putString("Usser", "ana").putString("UsserAvatar", "pacientes_avatar_05")
				.putInt("UnreadMails", 2).commit();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View progress = home.findViewById(R.id.linlaHeaderProgress);
		Wait.until(() -> progress.getVisibility() == View.GONE);

		home.findViewById(R.id.jugamosButton).performClick();
		assertEquals(JugamosHome.class.getName(), next(home));
		home.findViewById(R.id.conectamosButton).performClick();
		assertEquals(ConectamosHome.class.getName(), next(home));
		home.findViewById(R.id.infoButton).performClick();
		assertEquals(InformacionGeneral.class.getName(), next(home));

		RelativeLayout usser = home.findViewById(R.id.usserLayout);
		// Exactly one child: the user header must be added once, not once per load.
		assertEquals(1, usser.getChildCount());
		assertEquals("ana", ((TextView) usser.findViewById(R.id.usserText)).getText().toString());
		assertEquals("2", ((TextView) usser.findViewById(R.id.unreadMailsText)).getText().toString());
		assertNotNull(((ImageView) usser.findViewById(R.id.avatarImage)).getDrawable());
		usser.findViewById(R.id.conectaButton).performClick();
		assertEquals(Mail.class.getName(), next(home));
	}
}
