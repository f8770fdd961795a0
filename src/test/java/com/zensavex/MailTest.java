/*
 * Drives the mailbox (Mail) and compose (NewMail) screens under Robolectric against GameServer,
 * whose mails list holds every mail as a map of sOwner, sUser and sMessage. Mails get there either
 * from the app's send or from stored(). setUp starts and empties the server, then copies the
 * content update into the app's files dir so the compose screen has contacts to pick. Each test
 * calls login() before building an Activity. It then reaches the compose screen directly, through
 * newMail(), or through compose(), which follows the Intent the mailbox started.
 */
package com.zensavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.GameServer;
import stubs.UpdateServer;

/** Mail between users, against the game's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

	/**
	 * The Robolectric application is used for its shared preferences and its files dir.
	 */
	private Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The server is started and then cleared, so every test begins with an empty mails list;
		// the counts asserted below, such as 2 mails after one send to two contacts, depend on
		// that.
		GameServer.start();
		GameServer.clear();
		// The contacts come from the content update's Clusters.plist (owners ana, marta and pedro take messages)
		for (File file : new File(UpdateServer.UPDATES, "Actualizacion_01").listFiles()) {
			// Files.copy without REPLACE_EXISTING throws if a file of that name is already in the
			// files dir.
			Files.copy(file.toPath(), new File(context.getFilesDir(), file.getName()).toPath());
		}
	}

	/**
	 * Writes the registered player as the app keeps it; commit() is synchronous, so an Activity
	 * built on the next line already sees the new nick and avatar.
	 */
	private void login(String nick, String avatar) {
		context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("RegisterFinished", "true")
				.putString("Usser", nick).putString("UsserAvatar", avatar).commit();
	}

	/** A mail the server already holds, in the form the app posts it. */
	private static void stored(String fecha, String from, String to, String asunto, String body) {
		// One map per recipient, in the same shape the tests read back after a send (sOwner is the
		// sender, sUser the recipient).
		Map<String, String> mail = new HashMap<String, String>();
		mail.put("sOwner", from);
		mail.put("sUser", to);
		// Attribute values are single-quoted and inserted as given, so the fixtures pass dates,
		// nicks and subjects that contain no apostrophe.
		mail.put("sMessage", "<Mail Fecha='" + fecha + "' De='" + from + "' Para='" + to + "' AvatarDe='pacientes_avatar_07@2x.png'"
				+ " AvatarPara='pacientes_avatar_03@2x.png' Asunto='" + asunto + "'>" + body + "</Mail>");
		GameServer.mails.add(mail);
	}

	/** The mailbox, once its first load has drawn the start view. */
	private static ActivityController<Mail> mailbox() throws Exception {
		// setup() takes the Activity through create, start and resume; the mail load it starts may
		// finish later, hence the wait.
		ActivityController<Mail> controller = Robolectric.buildActivity(Mail.class).setup();
		ViewGroup navigation = controller.get().findViewById(R.id.NavigationViewLayout);
		// The single child of NavigationViewLayout is taken as the sign that the first load is
		// done; pressing the sent or received button adds a second one.
		Wait.until(() -> navigation.getChildCount() == 1);
		return controller;
	}

	/**
	 * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
	 * lacks it.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row of a list whose TextView id shows the text. */
	private static View row(ViewGroup list, int id, String text) {
		// Linear scan that returns the first row whose text matches exactly; duplicates after it
		// are never reached.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), id).equals(text)) {
				return list.getChildAt(i);
			}
		}
		// Failing here names the missing text instead of leaving a null for a later
		// NullPointerException.
		throw new AssertionError("No row " + text);
	}

	/** A finger's tap, down and up: unlike performClick(), a disabled view takes it without a click. */
	private static void touch(View view) {
		// Both events carry the same down time t, and the up comes 50 ms later, so the view sees
		// one gesture at point (1, 1) inside its bounds.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs whatever the tap queued on the main looper before the caller checks for a started
		// Activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The compose screen with the contacts picked and the text typed. */
	private static NewMail newMail(String asunto, String body, String... to) {
		// Each contact needs its own AddContactButton click before its row's goButton, the same
		// order the first test follows.
		NewMail newMail = Robolectric.buildActivity(NewMail.class).setup().get();
		for (String contact : to) {
			newMail.findViewById(R.id.AddContactButton).performClick();
			row(newMail.findViewById(R.id.contactsScrollLayout), R.id.usserText, contact).findViewById(R.id.goButton).performClick();
		}
		((EditText) newMail.findViewById(R.id.AsuntoEditText)).setText(asunto);
		((EditText) newMail.findViewById(R.id.bodyEditText)).setText(body);
		return newMail;
	}

	private static NewMail compose(Activity from) {
		// getNextStartedActivity removes the Intent from the queue, so a second call for the same
		// tap would return null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(NewMail.class.getName(), intent.getComponent().getClassName());
		// The compose screen is built with the mailbox's own Intent, so whatever that Intent
		// carries (the reply's recipient, for one) reaches it.
		return Robolectric.buildActivity(NewMail.class, intent).setup().get();
	}

	@Test
	public void mailToTwoRecipientsReachesEachAndShowsInOpenSentList() throws Exception {
		login("luis", "pacientes_avatar_07");
		ActivityController<Mail> controller = mailbox();
		Mail mail = controller.get();
		mail.findViewById(R.id.sentMailButton).performClick();
		ViewGroup sent = mail.findViewById(R.id.mailsScrollLayout);
		assertEquals(0, sent.getChildCount());
		((ViewGroup) mail.findViewById(R.id.NavigationViewLayout)).getChildAt(1).findViewById(R.id.newMailButton).performClick();
		// Pausing the mailbox while composing lets the later resume() reload the sent list, as
		// returning from the compose screen would.
		controller.pause();

		NewMail newMail = compose(mail);
		ViewGroup contacts = newMail.findViewById(R.id.contactsScrollLayout);
		// Three rows, one per contact in the copied update: ana, marta and pedro.
		assertEquals(3, contacts.getChildCount());
		for (String to : new String[] {"ana", "marta"}) {
			newMail.findViewById(R.id.AddContactButton).performClick();
			row(contacts, R.id.usserText, to).findViewById(R.id.goButton).performClick();
		}
		((EditText) newMail.findViewById(R.id.AsuntoEditText)).setText("Hola");
		((EditText) newMail.findViewById(R.id.bodyEditText)).setText("Me gust\u00f3 leer tu testimonio.");
		newMail.findViewById(R.id.EnviarButton).performClick();
		Wait.until(() -> newMail.isFinishing());
		// One send to two recipients leaves two entries on the server, one per recipient.
		assertEquals(2, GameServer.mails.size());

		controller.resume();
		// The sent list is only refilled by the reload that resume() starts, so the test waits for
		// both rows.
		Wait.until(() -> sent.getChildCount() == 2);
		assertEquals("Asunto: Hola", text(row(sent, R.id.usserTextView, "ana"), R.id.asuntoTextView));
		row(sent, R.id.usserTextView, "marta");

		for (String to : new String[] {"ana", "marta"}) {
			// Each recipient logs in and builds a fresh mailbox, which must show luis's mail as
			// its only received row.
			login(to, "pacientes_avatar_03");
			Mail box = mailbox().get();
			box.findViewById(R.id.receivedMailButton).performClick();
			ViewGroup received = box.findViewById(R.id.mailsScrollLayout);
			assertEquals(1, received.getChildCount());
			assertEquals("luis", text(received.getChildAt(0), R.id.usserTextView));
			received.getChildAt(0).findViewById(R.id.goButton).performClick();
			// The detail view is looked up from the window's decor view rather than the mail list.
			assertEquals("Para: " + to, text(box.getWindow().getDecorView(), R.id.ParaTextView));
			assertEquals("Me gust\u00f3 leer tu testimonio.", text(box.getWindow().getDecorView(), R.id.bodyTextView));
		}
	}

	@Test
	public void newMailOnLaterLoadCountsAndReadingLowersUnreadCount() throws Exception {
		login("ana", "pacientes_avatar_03");
		ActivityController<Mail> controller = mailbox();
		Mail mail = controller.get();
		TextView unread = mail.findViewById(R.id.unreadMailsTextView);
		assertEquals("0", unread.getText().toString());

		stored("2015-03-12 5:07:33 +0100", "luis", "ana", "Hola", "Primer mensaje");
		stored("2015-03-13 9:15:02 +0100", "pedro", "ana", "Recetas", "Te paso la receta");
		// The fixtures are stored after the first load showed 0; pause().resume() makes the
		// mailbox load again and count them.
		controller.pause().resume();
		Wait.until(() -> unread.getText().toString().equals("2"));

		mail.findViewById(R.id.receivedMailButton).performClick();
		ViewGroup received = mail.findViewById(R.id.mailsScrollLayout);
		received.getChildAt(0).findViewById(R.id.goButton).performClick();
		// Reading one of the two unread mails lowers the counter from 2 to 1 at once, with no
		// reload.
		assertEquals("1", unread.getText().toString());
	}

	@Test
	public void searchFiltersMailList() throws Exception {
		// Stored before login and mailbox(), so the first load already holds both mails.
		stored("2015-03-12 5:07:33 +0100", "luis", "ana", "Hola", "Primer mensaje");
		stored("2015-03-13 9:15:02 +0100", "pedro", "ana", "Recetas", "Te paso la receta de la cena");
		login("ana", "pacientes_avatar_03");
		Mail mail = mailbox().get();
		mail.findViewById(R.id.receivedMailButton).performClick();
		ViewGroup received = mail.findViewById(R.id.mailsScrollLayout);
		assertEquals(2, received.getChildCount());

		EditText buscador = mail.findViewById(R.id.buscador);
		// CENA matches only pedro's body, which has cena in lower case, so the filter ignores case
		// and looks at the body; the checks run right after setText, with no wait.
		buscador.setText("CENA");
		assertEquals(1, received.getChildCount());
		assertEquals("pedro", text(received.getChildAt(0), R.id.usserTextView));
		buscador.setText("nadie");
		assertEquals(0, received.getChildCount());
	}

	@Test
	public void replyAddressesSender() throws Exception {
		stored("2015-03-12 5:07:33 +0100", "luis", "ana", "Hola", "Primer mensaje");
		login("ana", "pacientes_avatar_03");
		Mail mail = mailbox().get();
		mail.findViewById(R.id.receivedMailButton).performClick();
		((ViewGroup) mail.findViewById(R.id.mailsScrollLayout)).getChildAt(0).findViewById(R.id.goButton).performClick();
		mail.findViewById(R.id.replyButton).performClick();

		NewMail reply = compose(mail);
		// The recipient line ends with a comma and a space after the single nick.
		assertEquals("Para: luis, ", text(reply.getWindow().getDecorView(), R.id.ParaTextView));
		((EditText) reply.findViewById(R.id.AsuntoEditText)).setText("Re: Hola");
		((EditText) reply.findViewById(R.id.bodyEditText)).setText("Gracias");
		reply.findViewById(R.id.EnviarButton).performClick();
		Wait.until(() -> reply.isFinishing());
		// Index 0 is the stored fixture, so the reply is the entry at index 1: ana as sender, luis
		// as recipient.
		assertEquals("ana", GameServer.mails.get(1).get("sOwner"));
		assertEquals("luis", GameServer.mails.get(1).get("sUser"));
	}

	@Test
	public void sendingWithNoRecipientShowsAlert() throws Exception {
		login("luis", "pacientes_avatar_07");
		NewMail newMail = Robolectric.buildActivity(NewMail.class).setup().get();
		((EditText) newMail.findViewById(R.id.AsuntoEditText)).setText("Hola");
		newMail.findViewById(R.id.EnviarButton).performClick();

		assertEquals("No hay destinatario. Seleccione a qui\u00e9n quiere enviar el mensaje",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With no recipient nothing is posted and the screen stays open.
		assertTrue(GameServer.mails.isEmpty());
		assertFalse(newMail.isFinishing());
	}

	@Test
	public void mailSentInTheAfternoonKeepsItsHourAndItsText() throws Exception {
		Afternoon.run(() -> {
			login("luis", "pacientes_avatar_07");
			// Subject and body mix <, >, & and apostrophes with plain text, which must come back
			// unchanged to the recipient.
			NewMail newMail = newMail("Luis's <cita> & Ana", "Si a < b & b > c, entonces 'a' < c", "ana");
			newMail.findViewById(R.id.EnviarButton).performClick();
			Wait.until(() -> newMail.isFinishing());
		});
		String message = GameServer.mails.get(0).get("sMessage");
		// The 13 characters of the prefix <Mail Fecha=' are skipped, and the date runs to the next
		// apostrophe; the pattern matches the one stored() uses, where H accepts a one- or
		// two-digit hour.
		long sent = new SimpleDateFormat("yyyy-MM-dd H:mm:ss Z").parse(message.substring(13, message.indexOf('\'', 13))).getTime();
		// The parsed send time must be within 60000 ms, one minute, of the test's own clock.
		assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);

		login("ana", "pacientes_avatar_03");
		Mail box = mailbox().get();
		box.findViewById(R.id.receivedMailButton).performClick();
		ViewGroup received = box.findViewById(R.id.mailsScrollLayout);
		assertEquals(1, received.getChildCount());
		received.getChildAt(0).findViewById(R.id.goButton).performClick();
		assertEquals("Asunto: Luis's <cita> & Ana", text(box.getWindow().getDecorView(), R.id.AsuntoTextView));
		assertEquals("Si a < b & b > c, entonces 'a' < c", text(box.getWindow().getDecorView(), R.id.bodyTextView));
	}

	@Test
	public void replyButtonOfSentMailTakesNoTap() throws Exception {
		// ana is the sender, so the mail shows in her sent list, not her received one.
		stored("2015-03-12 5:07:33 +0100", "ana", "luis", "Hola", "Primer mensaje");
		login("ana", "pacientes_avatar_03");
		Mail mail = mailbox().get();
		mail.findViewById(R.id.sentMailButton).performClick();
		((ViewGroup) mail.findViewById(R.id.mailsScrollLayout)).getChildAt(0).findViewById(R.id.goButton).performClick();
		// touch() is used because it sends a real tap and not a click, so the check below holds
		// only if the reply button does not act on that tap.
		touch(mail.findViewById(R.id.replyButton));
		assertNull(shadowOf(mail).getNextStartedActivity());
	}

	@Test
	public void failedSendShowsAlertAndSendingAgainReachesEveryRecipient() throws Exception {
		login("luis", "pacientes_avatar_07");
		NewMail newMail = newMail("Hola", "Me gust\u00f3 leer tu testimonio.", "ana", "marta");
		// With Post_Message in the failing set, the test expects the send to end in the connection
		// alert.
		GameServer.failing.add("Post_Message");
		newMail.findViewById(R.id.EnviarButton).performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(newMail.isFinishing());

		newMail.findViewById(R.id.EnviarButton).performClick();
		Wait.until(() -> newMail.isFinishing());
		// Two entries after the retry show that the failed attempt left no mail and that the retry
		// posted one mail per recipient.
		assertEquals(2, GameServer.mails.size());
	}
}
