/*
 * Robolectric tests of the account flows: sign-up and login on the mail, games and testimonial
 * screens; refusals for a taken nick, a wrong password and unequal passwords; and the legal
 * information screen. Each screen is started by hand from the intent the previous one asked for,
 * then driven through its views. Results that depend on the GameServer reply are awaited by
 * polling the shared preferences or the latest alert. setUp starts GameServer and empties it
 * before every test.
 */
package com.zensavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.GameServer;

/** Sign-up and login for mail, games and testimonials, against the stand-in server; the legal info. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	private Context context = RuntimeEnvironment.getApplication();
	/**
	 * MyPreferences holds the keys the app writes for the user (Usser, UsserAvatar,
	 * RegisterFinished), and the tests read and clear them through this handle.
	 */
	private SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start and resume, so its views are ready
		// when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the sign-up form as a user would: nick, passwords, age, province, sex, the 5th avatar, the word, consents. */
	private static void fillForm(Activity form, String nick, String password, String repeat) {
		type(form, R.id.ChooseNickNameEditText, nick);
		type(form, R.id.ChoosePasswordEditText, password);
		type(form, R.id.RepeatPasswordEditText, repeat);
		type(form, R.id.EdadEditText, "40");
		type(form, R.id.ProvinceEditText, "Madrid");
		form.findViewById(R.id.MujerCheckBox).performClick();
		View avatars = form.findViewById(R.id.AvatarScroll);
		// Scrolls to four fifths of the strip's width, the start of the fifth avatar. With a width
		// of 500 the scroll x is 400, and signedUp expects pacientes_avatar_05.
		avatars.scrollTo(4 * avatars.getLayoutParams().width / 5, 0);
		// Copies the word the form shows into the check field, so the word check passes.
		type(form, R.id.CheckWordEditText, ((TextView) form.findViewById(R.id.WordTextView)).getText().toString());
		form.findViewById(R.id.LopdCheckBox).performClick();
		form.findViewById(R.id.AdultCheckBox).performClick();
	}

	private static void login(Activity activity, String nick, String password) {
		type(activity, R.id.NickNameEditText, nick);
		type(activity, R.id.PasswordEditText, password);
		activity.findViewById(R.id.enviarButton).performClick();
	}

	private void signedUp(String nick) throws Exception {
		// Polls until the nick is stored, then checks the rest. The server receives the avatar
		// file name with the @2x.png suffix, while the preference keeps the bare name.
		Wait.until(() -> nick.equals(prefs.getString("Usser", "")));
		assertEquals("true", prefs.getString("RegisterFinished", ""));
		assertEquals("pacientes_avatar_05", prefs.getString("UsserAvatar", ""));
		assertEquals("pacientes_avatar_05@2x.png", GameServer.users.get(nick).get("sAvatar"));
		// Clearing the preferences means a later login must store the user again rather than pass
		// on what sign-up left behind.
		prefs.edit().clear().commit();
	}

	private void registered(String nick, String password) {
		// Puts an account straight into the server's user map, with avatar 07 so it differs from
		// the avatar the form picks.
		Map<String, String> user = new HashMap<String, String>();
		user.put("sNick_Name", nick);
		user.put("sPsw", password);
		user.put("sAvatar", "pacientes_avatar_07@2x.png");
		GameServer.users.put(nick, user);
	}

	private static String alert() {
		// Returns an empty string while no dialog exists, so polling with contains or equals keeps
		// waiting instead of throwing.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void mailSignUpThenLogin() throws Exception {
		// These extras are the ones checked on the Mail intent below, so UserString must survive
		// the whole sign-up.
		Intent reply = new Intent(context, Register.class).putExtra("NewMail", true).putExtra("UserString", "luis")
				.putExtra("AvatarString", "pacientes_avatar_02");
		Register register = start(Register.class, reply);
		register.findViewById(R.id.registrarseButton).performClick();
		// getNextStartedActivity only returns the intent the activity asked to start, and the test
		// then starts that screen itself.
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(RegisterNewUser.class.getName(), next.getComponent().getClassName());

		RegisterNewUser form = start(RegisterNewUser.class, next);
		fillForm(form, "ana", "clave1", "clave1");
		form.findViewById(R.id.enviarButton).performClick();
		signedUp("ana");
		Intent mail = shadowOf(form).getNextStartedActivity();
		assertEquals(Mail.class.getName(), mail.getComponent().getClassName());
		assertTrue(mail.getBooleanExtra("NewMail", false));
		assertEquals("luis", mail.getStringExtra("UserString"));

		// A plain login screen with no extras must also lead to Mail once the login succeeds.
		Register login = start(Register.class, new Intent(context, Register.class));
		login(login, "ana", "clave1");
		Wait.until(() -> "ana".equals(prefs.getString("Usser", "")));
		assertEquals("true", prefs.getString("RegisterFinished", ""));
		assertEquals(Mail.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// RegisterFinished is already true from the login, so this screen forwards to Mail without
		// any typing.
		Register again = start(Register.class, new Intent(context, Register.class));
		assertEquals(Mail.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gamesSignUpThenLoginStoresVoteStatus() throws Exception {
		JugamosRegisterNewUser form = start(JugamosRegisterNewUser.class, new Intent(context, JugamosRegisterNewUser.class));
		fillForm(form, "bea", "clave2", "clave2");
		form.findViewById(R.id.enviarButton).performClick();
		signedUp("bea");
		// The games sign-up finishes its own form rather than starting a following screen.
		assertTrue(form.isFinishing());

		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
		// Seeded true so that waiting for false proves the login fetched the vote status and
		// stored the server's answer, which holds no vote for this user.
		defaults.edit().putBoolean("votedMission6", true).commit();
		JugamosRegister login = start(JugamosRegister.class, new Intent(context, JugamosRegister.class));
		login(login, "bea", "clave2");
		Wait.until(() -> !defaults.getBoolean("votedMission6", true));
		assertEquals("bea", prefs.getString("Usser", ""));
		assertEquals("pacientes_avatar_05", prefs.getString("UsserAvatar", ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void gamesLoginOfAVoterStoresVoted() throws Exception {
		registered("carla", "clave3");
		// A points row for this user and mission makes the vote status come back as voted.
		Map<String, String> vote = new HashMap<String, String>();
		vote.put("CUSER", "carla");
		vote.put("CMISSION", "MISION_PRACTIQUEMOS");
		vote.put("CPARTNERSHIP", "Asociación Uno");
		GameServer.points.add(vote);
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
		JugamosRegister login = start(JugamosRegister.class, new Intent(context, JugamosRegister.class));
		login(login, "carla", "clave3");
		Wait.until(() -> defaults.getBoolean("votedMission6", false));
	}

	@Test
	public void gamesLoginWhoseVoteStatusFailsKeepsTheStoredVote() throws Exception {
		registered("hugo", "clave8");
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
		defaults.edit().putBoolean("votedMission6", true).commit();
		// The server fails this call, and the test then checks that the earlier true vote is kept.
		GameServer.failing.add("Get_User_Mission_Vote_Status");
		JugamosRegister login = start(JugamosRegister.class, new Intent(context, JugamosRegister.class));
		login(login, "hugo", "clave8");
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Waits until the failure has been consumed and AsyncTask's pool has no running task, then
		// idles the main looper so every posted result has run before the asserts.
		Wait.until(() -> GameServer.failing.isEmpty() && tasks.getActiveCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hugo", prefs.getString("Usser", ""));
		assertTrue(defaults.getBoolean("votedMission6", false));
	}

	@Test
	public void testimonialSignUpThenLogin() throws Exception {
		// The cluster extra must travel through sign-up and login into MailTestimonio.
		Intent leave = new Intent(context, RegisterTestimonio.class).putExtra("CurrentCluster", "Fatiga");
		RegisterTestimonio register = start(RegisterTestimonio.class, leave);
		register.findViewById(R.id.registrarseButton).performClick();
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(RegisterTestimonioNewUser.class.getName(), next.getComponent().getClassName());

		RegisterTestimonioNewUser form = start(RegisterTestimonioNewUser.class, next);
		fillForm(form, "dani", "clave4", "clave4");
		form.findViewById(R.id.enviarButton).performClick();
		signedUp("dani");
		Intent written = shadowOf(form).getNextStartedActivity();
		assertEquals(MailTestimonio.class.getName(), written.getComponent().getClassName());
		assertEquals("Fatiga", written.getStringExtra("CurrentCluster"));

		// The same intent is reused, so the login path must forward the cluster too.
		RegisterTestimonio login = start(RegisterTestimonio.class, leave);
		login(login, "dani", "clave4");
		Wait.until(() -> "dani".equals(prefs.getString("Usser", "")));
		written = shadowOf(login).getNextStartedActivity();
		assertEquals(MailTestimonio.class.getName(), written.getComponent().getClassName());
		assertEquals("Fatiga", written.getStringExtra("CurrentCluster"));
	}

	@Test
	public void takenNickIsRefused() throws Exception {
		registered("eva", "clave5");
		RegisterNewUser form = start(RegisterNewUser.class, new Intent(context, RegisterNewUser.class));
		fillForm(form, "eva", "otra", "otra");
		form.findViewById(R.id.enviarButton).performClick();
		// The refusal shows in the alert, in the unchanged stored password, and in the absence of
		// any Usser key.
		Wait.until(() -> alert().contains("ya existe"));
		assertEquals("clave5", GameServer.users.get("eva").get("sPsw"));
		assertFalse(prefs.contains("Usser"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		registered("fran", "clave6");
		JugamosRegister login = start(JugamosRegister.class, new Intent(context, JugamosRegister.class));
		login(login, "fran", "mala");
		// Exact alert text for a failed login; the missing RegisterFinished key and a screen still
		// open show the login did not pass.
		Wait.until(() -> alert().equals("Nickname o contrase\u00f1a inv\u00e1lidos"));
		assertFalse(prefs.contains("RegisterFinished"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void differentPasswordsAreNotSent() throws Exception {
		RegisterTestimonioNewUser form = start(RegisterTestimonioNewUser.class,
				new Intent(context, RegisterTestimonioNewUser.class).putExtra("CurrentCluster", "Fatiga"));
		fillForm(form, "gema", "clave7", "clave8");
		form.findViewById(R.id.enviarButton).performClick();
		// Checked right after the click with no wait, and the empty user map shows no request
		// reached the server.
		assertEquals("Los datos de la contrase\u00f1a no son correctos", alert());
		assertTrue(GameServer.users.isEmpty());
	}

	@Test
	public void legalInfoFromTheFormOpensAndClosesItsSections() throws Exception {
		JugamosRegisterNewUser form = start(JugamosRegisterNewUser.class, new Intent(context, JugamosRegisterNewUser.class));
		form.findViewById(R.id.lopdButton).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(InformacionGeneral.class.getName(), next.getComponent().getClassName());

		InformacionGeneral info = start(InformacionGeneral.class, next);
		View acerca = info.findViewById(R.id.acercaAppWebView);
		View condiciones = info.findViewById(R.id.condicionesUsoWebView);
		View politica = info.findViewById(R.id.politicaPrivacidadWebView);
		// Each section button shows its web view and hides the one shown before. After privacy
		// comes conditions, which turns privacy INVISIBLE rather than GONE.
		info.findViewById(R.id.acercaAppButton).performClick();
		assertEquals(View.VISIBLE, acerca.getVisibility());
		assertEquals(View.INVISIBLE, politica.getVisibility());
		info.findViewById(R.id.politicaPrivacidadButton).performClick();
		assertEquals(View.INVISIBLE, acerca.getVisibility());
		assertEquals(View.VISIBLE, politica.getVisibility());
		info.findViewById(R.id.condicionesUsoButton).performClick();
		assertEquals(View.VISIBLE, condiciones.getVisibility());
		assertEquals(View.INVISIBLE, politica.getVisibility());
		info.findViewById(R.id.backButton).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void legalTextsReachTheirWebViewsWholeAsHtml() throws Exception {
		InformacionGeneral info = start(InformacionGeneral.class, new Intent(context, InformacionGeneral.class));
		// Every legal web view must have been loaded whole, with its data ending in the closing
		// body and html tags.
		for (int id : new int[] {R.id.acercaAppWebView, R.id.condicionesUsoWebView, R.id.politicaPrivacidadWebView}) {
			ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) info.findViewById(id)).getLastLoadDataWithBaseURL();
			assertTrue(page != null && page.data.endsWith("</body></html>"));
		}
	}
}
