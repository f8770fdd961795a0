/*
 * Robolectric tests of the content update and the Conectamos screens. UpdateServer serves the
 * update zip that Home checks for when it opens. updateWith swaps those bytes for one run and puts
 * the real ones back in a finally block, and update treats Home's progress bar turning GONE as the
 * end of the check. Tests that only need content skip the download: updated copies the unpacked
 * update folder into the files dir, and login writes the user keys straight into the preferences.
 * Screens are chained by starting each requested intent by hand.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zensavex.subviews.ExpertoDice;
import com.zensavex.subviews.Testimonio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.GameServer;
import stubs.UpdateServer;

/** Content updates over FTP, and Conectamos: topics, testimonials, expert pages, leaving a testimonial. */
@RunWith(RobolectricTestRunner.class)
public class ConectamosTest {

	private Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		GameServer.clear();
	}

	/** The files dir as the update leaves it (the update itself is the first test). */
	private void updated() throws Exception {
		// Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException, so this expects
		// none of these names in the files dir yet.
		for (File file : new File(UpdateServer.UPDATES, "Actualizacion_01").listFiles()) {
			Files.copy(file.toPath(), new File(context.getFilesDir(), file.getName()).toPath());
		}
	}

	private void login(String nick, String avatar) {
		// Marks a user as logged in by writing the same keys a successful login leaves, skipping
		// the login screen.
		context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putString("RegisterFinished", "true")
				.putString("Usser", nick).putString("UsserAvatar", avatar).commit();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private TestimoniosHome topic(String titulo) {
		// clusterKey is the topic's key, which can differ from the title the screen shows.
		return start(TestimoniosHome.class, new Intent(context, TestimoniosHome.class).putExtra("clusterKey", titulo));
	}

	/** Opens Home, whose update check runs, and waits for the check to end. */
	private static void update() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View progress = home.findViewById(R.id.linlaHeaderProgress);
		Wait.until(() -> progress.getVisibility() == View.GONE);
	}

	/** Runs the update check while the server holds these bytes as the update zip (null: no zip), then the real zip again. */
	private static void updateWith(byte[] zip) throws Exception {
		UpdateServer.start();
		File served = new File(UpdateServer.FOLDER, "Actualizacion_01.zip");
		// The real bytes are held in memory so the finally block can restore them even after the
		// file was deleted.
		byte[] real = Files.readAllBytes(served.toPath());
		try {
			if (zip == null) {
				served.delete();
			} else {
				Files.write(served.toPath(), zip);
			}
			update();
		} finally {
			Files.write(served.toPath(), real);
		}
	}

	private static String alert() {
		// Assumes a dialog has been shown, so callers check it right after the click that should
		// raise one.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void updateFillsFilesDirAndTopicsShow() throws Exception {
		UpdateServer.start();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View progress = home.findViewById(R.id.linlaHeaderProgress);
		// The bar is still VISIBLE right after setup, so the check has not finished when setup
		// returns, and the wait below covers it.
		assertEquals(View.VISIBLE, progress.getVisibility());
		Wait.until(() -> progress.getVisibility() == View.GONE);
		// The update must leave each of these files in the files dir: the topic list, its images,
		// a PDF and a photo.
		for (String name : new String[] {"Clusters.plist", "cluster_fatiga.png", "cluster_vida_diaria.png", "guia_fatiga.pdf", "foto_paseo.jpg"}) {
			assertTrue(name, new File(context.getFilesDir(), name).isFile());
		}

		home.findViewById(R.id.conectamosButton).performClick();
		ConectamosHome conectamos = start(ConectamosHome.class, next(home));
		ViewGroup topics = conectamos.findViewById(R.id.clusterScrollLayout);
		// Two topics, and the second displays its title, while a later test shows that its key is
		// Vida diaria.
		assertEquals(2, topics.getChildCount());
		assertEquals("Fatiga", text(topics.getChildAt(0), R.id.clusterText));
		assertEquals("Mi d\u00eda a d\u00eda", text(topics.getChildAt(1), R.id.clusterText));
	}

	@Test
	public void updateMarkedDoneIsNotFetchedAgain() throws Exception {
		UpdateServer.start();
		// A true flag under the zip's name marks that update as applied, so Home still fetches
		// Updates.plist but neither the zip nor its contents.
		context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putBoolean("Actualizacion_01.zip", true).commit();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		View progress = home.findViewById(R.id.linlaHeaderProgress);
		Wait.until(() -> progress.getVisibility() == View.GONE);
		assertTrue(new File(context.getFilesDir(), "Updates.plist").isFile());
		assertFalse(new File(context.getFilesDir(), "Actualizacion_01.zip").exists());
		assertFalse(new File(context.getFilesDir(), "Clusters.plist").exists());
	}

	@Test
	public void updateWhoseZipFailedIsFetchedNextTime() throws Exception {
		// With the zip deleted the download fails and the flag must stay false, and a plain update
		// afterwards must fetch and unpack it.
		updateWith(null);
		assertFalse(context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getBoolean("Actualizacion_01.zip", false));
		update();
		assertTrue(new File(context.getFilesDir(), "Clusters.plist").isFile());
	}

	@Test
	public void updateZipWithFolderEntriesUnpacksAll() throws Exception {
		File update = new File(UpdateServer.UPDATES, "Actualizacion_01");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// A folder entry comes before the file inside it, so unpacking must create fotos/ and not
		// fail on the directory entry itself.
		for (String name : new String[] {"fotos/", "fotos/foto_paseo.jpg", "Clusters.plist"}) {
			zip.putNextEntry(new ZipEntry(name));
			if (!name.endsWith("/")) {
				// Entry data is read from the unpacked update folder by base name, so
				// fotos/foto_paseo.jpg takes the bytes of foto_paseo.jpg.
				zip.write(Files.readAllBytes(new File(update, new File(name).getName()).toPath()));
			}
		}
		zip.close();
		updateWith(bytes.toByteArray());
		assertTrue(new File(context.getFilesDir(), "fotos/foto_paseo.jpg").isFile());
		assertTrue(new File(context.getFilesDir(), "Clusters.plist").isFile());
	}

	@Test
	public void topicOpensItsTestimonialsByTitulo() throws Exception {
		updated();
		ConectamosHome conectamos = start(ConectamosHome.class, new Intent(context, ConectamosHome.class));
		ViewGroup topics = conectamos.findViewById(R.id.clusterScrollLayout);
		// The second topic's button sends its key, not the displayed title.
		topics.getChildAt(1).findViewById(R.id.goButton).performClick();
		Intent intent = next(conectamos);
		assertEquals("Vida diaria", intent.getStringExtra("clusterKey"));

		TestimoniosHome testimonios = start(TestimoniosHome.class, intent);
		assertEquals("Mi d\u00eda a d\u00eda", text(testimonios.getWindow().getDecorView(), R.id.clusterText));
		ViewGroup list = testimonios.findViewById(R.id.testimoniosScrollLayout);
		// The Vida diaria topic lists two testimonials: the first row shows its text and the
		// second its author's nick.
		assertEquals(2, list.getChildCount());
		assertEquals("Sigo trabajando", text(list.getChildAt(0), R.id.testimonioText));
		assertEquals("pedro", text(list.getChildAt(1), R.id.usserText));
	}

	@Test
	public void topicNotInTheContentClosesItsScreen() throws Exception {
		// Without content every topic closes its screen. After updated, only a key absent from the
		// content, like Deporte, still closes.
		assertTrue(topic("Fatiga").isFinishing());
		updated();
		assertTrue(topic("Deporte").isFinishing());
		assertFalse(topic("Fatiga").isFinishing());
	}

	@Test
	public void userBadgeShowsOnceAfterComingBack() throws Exception {
		login("luis", "pacientes_avatar_07");
		ActivityController<ConectamosHome> conectamos = Robolectric.buildActivity(ConectamosHome.class).setup();
		// A full stop and restart re-runs the start and resume steps, yet the user layout must
		// still hold one badge, not one per visit.
		conectamos.pause().stop().restart().start().resume();
		assertEquals(1, ((ViewGroup) conectamos.get().findViewById(R.id.usserLayout)).getChildCount());
	}

	@Test
	public void testimonialOpens() throws Exception {
		updated();
		TestimoniosHome testimonios = topic("Fatiga");
		ViewGroup list = testimonios.findViewById(R.id.testimoniosScrollLayout);
		// The list shows a shortened text ending in ' ...', while the opened testimonial shows the
		// full title.
		assertEquals("Aprend\u00ed a pedir ayuda ...", text(list.getChildAt(0), R.id.testimonioText));
		list.getChildAt(0).findViewById(R.id.goButton).performClick();

		Testimonio testimonio = start(Testimonio.class, next(testimonios));
		View screen = testimonio.getWindow().getDecorView();
		assertEquals("Aprend\u00ed a pedir ayuda cuando la necesito", text(screen, R.id.titleText));
		assertEquals("ana", text(screen, R.id.usserText));
		assertEquals("Fatiga", text(screen, R.id.clusterText));
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) testimonio.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL();
		// The page's base is the files dir, so the relative img src resolves to the photo the
		// update unpacked.
		assertEquals("file://" + context.getFilesDir() + "/", page.baseUrl);
		assertTrue(page.data.contains("<img src=\"foto_paseo.jpg\"/>"));
	}

	@Test
	public void expertPageOpensPdf() throws Exception {
		updated();
		TestimoniosHome testimonios = topic("Fatiga");
		testimonios.findViewById(R.id.expertoButton).performClick();

		ExpertoDice experto = start(ExpertoDice.class, next(testimonios));
		WebView page = experto.findViewById(R.id.content);
		String base = "file://" + context.getFilesDir() + "/";
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href=\"guia_fatiga.pdf\""));
		// Calls the WebViewClient as a tap on the PDF link would, and the app answers with a
		// viewer intent instead of loading the page.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "guia_fatiga.pdf");

		Intent pdf = next(experto);
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		// The viewer gets a file under a con.zensavex folder rather than in the files dir itself,
		// and that file must be as long as the original.
		assertTrue(pdf.getData().getPath().endsWith("/con.zensavex/guia_fatiga.pdf"));
		assertEquals(new File(context.getFilesDir(), "guia_fatiga.pdf").length(), new File(pdf.getData().getPath()).length());
	}

	@Test
	public void leavingTestimonialEndsInEmailWithTextTyped() throws Exception {
		updated();
		login("luis", "pacientes_avatar_07");
		TestimoniosHome testimonios = topic("Vida diaria");
		testimonios.findViewById(R.id.dejaTuTestimonioButton).performClick();
		RegisterTestimonio register = start(RegisterTestimonio.class, next(testimonios));
		// The user is already logged in, so RegisterTestimonio asks for MailTestimonio at once,
		// carrying the topic.
		Intent intent = next(register);
		assertEquals("Vida diaria", intent.getStringExtra("CurrentCluster"));

		MailTestimonio form = start(MailTestimonio.class, intent);
		assertEquals("Vida diaria", ((EditText) form.findViewById(R.id.TematicaTestimonioEditText)).getText().toString());
		// Opening the topic list and choosing its first entry hides the list and replaces the
		// theme, so the mail below reads Fatiga instead of Vida diaria.
		form.findViewById(R.id.TematicaTestimonioButton).performClick();
		ViewGroup topics = form.findViewById(R.id.clustersScrollLayout);
		assertEquals(View.VISIBLE, topics.getVisibility());
		topics.getChildAt(0).performClick();
		assertEquals(View.GONE, topics.getVisibility());
		((EditText) form.findViewById(R.id.TituloTestimonioEditText)).setText("Paseos cortos");
		((EditText) form.findViewById(R.id.TestimonioEditText)).setText("Salgo a caminar media hora cada ma\u00f1ana.");
		form.findViewById(R.id.MensajesSiCheckBox).performClick();
		form.findViewById(R.id.enviarButton).performClick();

		Intent email = next(form);
		// The send intent carries one recipient and a subject with the nick. Its body lists user,
		// avatar file, title, the messages choice, theme and text, in that order.
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("testimonios@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Nuevo testimonio: luis", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Usuario: luis\nAvatar: pacientes_avatar_07@2x.png\nT\u00edtulo testimonio: Paseos cortos\n"
				+ "\u00bfDesea poder recibir mensajes en relaci\u00f3n a su testimonio?: true\nTem\u00e1tica del testimonio: Fatiga\n\n"
				+ "Testimonio:\nSalgo a caminar media hora cada ma\u00f1ana.", email.getStringExtra(Intent.EXTRA_TEXT));
		// The form finishes once the mail intent is started.
		assertTrue(form.isFinishing());
	}

	@Test
	public void forbiddenWordIsRefused() throws Exception {
		updated();
		login("luis", "pacientes_avatar_07");
		MailTestimonio form = start(MailTestimonio.class, new Intent(context, MailTestimonio.class).putExtra("CurrentCluster", "Fatiga"));
		((EditText) form.findViewById(R.id.TituloTestimonioEditText)).setText("Mi tratamiento");
		((EditText) form.findViewById(R.id.TestimonioEditText)).setText("Desde que empec\u00e9 con Rebif estoy mejor.");
		form.findViewById(R.id.MensajesNoCheckBox).performClick();
		form.findViewById(R.id.enviarButton).performClick();

		// The text contains a word from the forbidden list, so an alert appears, no intent is
		// started and the form stays open.
		assertEquals("Hay palabras prohibidas en el texto", alert());
		assertNull(next(form));
		assertFalse(form.isFinishing());
	}

	@Test
	public void envelopeWritesToOwnerOrShowsAlertWhenOwnerTakesNoMessages() throws Exception {
		updated();
		login("luis", "pacientes_avatar_07");
		TestimoniosHome testimonios = topic("Fatiga");
		ViewGroup list = testimonios.findViewById(R.id.testimoniosScrollLayout);

		// The second testimonial's author takes no messages, so its envelope shows an alert and
		// starts nothing.
		list.getChildAt(1).findViewById(R.id.sobreButton).performClick();
		assertEquals("Este usuario no desea recibir mensajes", alert());
		assertNull(next(testimonios));

		// The first author accepts messages, so with a user logged in the envelope goes through
		// Register and Mail to NewMail, addressed to that author.
		list.getChildAt(0).findViewById(R.id.sobreButton).performClick();
		Register register = start(Register.class, next(testimonios));
		Mail mail = start(Mail.class, next(register));
		NewMail newMail = start(NewMail.class, next(mail));
		assertEquals("Para: ana, ", text(newMail.getWindow().getDecorView(), R.id.ParaTextView));
	}
}
