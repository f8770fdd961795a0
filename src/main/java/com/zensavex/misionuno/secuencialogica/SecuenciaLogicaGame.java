/*
 * Runs a ten-screen picture quiz in which each screen shows a sequence image and three option
 * buttons, and only one option counts as correct. The current screen and the score are stored in
 * SharedPreferences, so progress carries over between launches of this activity. Play starts when
 * a three-image countdown fades through; its end enables the buttons and draws the current screen
 * with cargarLevel. Each press goes through comprobar, which highlights the pressed option, then
 * cargarCheck, which stores the new screen and score and plays a feedback animation whose end
 * draws the next screen. Reaching screen 11 ends the game with EndGame.
 */
package com.zensavex.misionuno.secuencialogica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensavex.GameEnded;
import com.zensavex.MisionEnded;
import com.zensavex.R;
import com.zensavex.misionuno.Mision1Ended;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class SecuenciaLogicaGame extends Activity {

	/**
	 * Kept as a field so the anonymous listeners below can build intents and read preferences
	 * without naming the outer class.
	 */
	private Context context = this;

	/**
	 * In-memory copy of the stored "PantallaSecLog" value; it is reread from preferences after
	 * every write so both stay equal.
	 */
	private int pantallaActual = 0;
	/**
	 * Holds the option last pressed, "1", "2" or "3", matching the button number.
	 */
	private String SecuenciaPantalla;

	/**
	 * In-memory copy of the stored score; the end-of-game bonus is added only here and never
	 * written back.
	 */
	private int puntos = 0;
	/**
	 * Starts true and is cleared by the first wrong answer in this activity instance, so the bonus
	 * needs a run with no mistakes since the activity was created.
	 */
	private Boolean extra = true;

	private TextView contadorPantallaText;
	private TextView puntuacionText;
	private Button opcion1Button;
	private Button opcion2Button;
	private Button opcion3Button;

	private ImageButton backButton;
	private ImageView vistaPantallas;
	private ImageView vistaCheck;
	private ImageView vistaTimer;

	/**
	 * Set to 1 by cargarLevel, which stops a later countdown end from enabling the buttons and
	 * drawing the level again.
	 */
	private int jugando = 0;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the analytics session follows the visible
		// lifetime of the activity.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Setup order matters: preferences are read before the countdown starts, because the
	 * countdown's end draws whatever pantallaActual holds by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secuencialogicagame);
		
		Tracker easyTracker = EasyTracker.getInstance(context);
		// Sets the screen name that the app-view hit sent on the next line is recorded under.
		easyTracker.set("&cd", "MJ_JUEGO_SECUENCIAS_LOGICAS_NIVELES");
		easyTracker.send(MapBuilder.createAppView().build());

		contadorPantallaText = (TextView) findViewById(R.id.contadorPantallaText);

		puntuacionText = (TextView) findViewById(R.id.puntuacionText);

		SecuenciaPantalla = "";

		// Leer las variables guardadas de puntuacion y nivel.

		SharedPreferences mPrefs = context.getSharedPreferences("MyPreferences",
				MODE_PRIVATE);

		// A stored screen below 1 means nothing has been played yet, so the game is set to screen
		// 1 with a score of 0. For example, a first launch stores 0 + 1 = 1. A stored value of 1
		// or more, including 11 after a finished game, is left as it is.
		if ((mPrefs.getInt("PantallaSecLog", 0)) < 1) {
			final SharedPreferences.Editor prefsEditor = mPrefs.edit();

			prefsEditor.putInt("PantallaSecLog",
					(mPrefs.getInt("PantallaSecLog", 0) + 1));
			prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0);
			// commit writes synchronously, so the getInt calls just below already see the new
			// values.
			prefsEditor.commit();
		}
		pantallaActual = mPrefs.getInt("PantallaSecLog", 0);
		puntos = mPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0);

		// The countdown starts before the option buttons are looked up. Its listener touches them
		// only when the animation ends, which happens after onCreate has returned and the fields
		// are set.
		cargarTimer();

		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving mid-game keeps the stored screen and score, so the next start resumes
				// from that screen.
				Intent Anterior = new Intent(context, SecuenciaLogicaHome.class);
				startActivity(Anterior);
				finish();
			}
		});

		opcion1Button = (Button) findViewById(R.id.opcion1Button);
		// All three options stay disabled until the countdown finishes, so no answer can be given
		// before a screen is drawn.
		opcion1Button.setEnabled(false);
		opcion1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The option number is the only input comprobar needs; it maps button 1, 2 and 3
				// to the b, c and d images of each screen.
				SecuenciaPantalla = "1";
				comprobar(SecuenciaPantalla);
			}
		});

		opcion2Button = (Button) findViewById(R.id.opcion2Button);
		opcion2Button.setEnabled(false);
		opcion2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecuenciaPantalla = "2";
				comprobar(SecuenciaPantalla);
			}
		});

		opcion3Button = (Button) findViewById(R.id.opcion3Button);
		opcion3Button.setEnabled(false);
		opcion3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecuenciaPantalla = "3";
				comprobar(SecuenciaPantalla);
			}
		});

	}

	/**
	 * Plays the three countdown images in array order, starting at index 0 and not looping.
	 */
	private void cargarTimer() {
		vistaTimer = (ImageView) findViewById(R.id.vistaTimer);
		int imagesTimer[] = { R.drawable.pacientes_jugamos_boton_3,
				R.drawable.pacientes_jugamos_boton_2,
				R.drawable.pacientes_jugamos_boton_1 };
		animateTimer(vistaTimer, imagesTimer, 0, false, 0);
	}

	/**
	 * Shows images[imageIndex] with a fade in and a fade out, then calls itself with the next
	 * index from the animation's end callback. After the last image, the level is drawn. The
	 * pantalla argument is passed as 0 on every call shown here.
	 */
	private void animateTimer(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever, final int pantalla) {

		int fadeInDuration = 500;
		int fadeOutDuration = 500;

		// The view is hidden before the animation starts, so each image is seen only while its
		// fade runs and is hidden again when the fade ends.
		imageView.setVisibility(View.INVISIBLE);

		imageView.setImageResource(images[imageIndex]);
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		// The fade out waits 1000 ms from the start of the set. Each image therefore fades in over
		// 500 ms, stays fully shown until 1000 ms, and fades out until 1500 ms.
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(fadeOutDuration);

		// With false, each child animation keeps its own interpolator, so the decelerate in and
		// accelerate out are not replaced by a shared one.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);

		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// With three images, indexes 0 and 1 chain to the next image, and only the end of
				// index 2 reaches the else branch.
				if (images.length - 1 > imageIndex) {
					animateTimer(imageView, images, imageIndex + 1, forever, 0);
				} else {
					if (forever) {
						animateTimer(imageView, images, 0, forever, 0);
					}
					System.out.println("Jugando timer ->" + jugando);
					// Only the first countdown end, before any level has been drawn, enables the
					// options and draws the current screen.
					if (jugando == 0) {
						opcion1Button.setEnabled(true);
						opcion2Button.setEnabled(true);
						opcion3Button.setEnabled(true);
						cargarLevel();
					}
				}

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	/**
	 * Decides whether the pressed option is correct for pantallaActual and swaps that button's
	 * background for its pressed image. It then hands 1 for correct or 0 for wrong to cargarCheck.
	 */
	private void comprobar(String Secuencia) {

		// Stays 0 unless a case below marks the option correct. A pantallaActual outside 1 to 10
		// therefore counts as a wrong answer and resets the game.
		int resultado = 0;
		int contador = 0;

		// Correct options by screen: 1→2, 2→1, 3→2, 4→1, 5→2, 6→3, 7→3, 8→2, 9→1 and 10→3. Any
		// other option on that screen is wrong.
		switch (pantallaActual) {
		case 1:
			// Each case changes only the pressed button; the other two keep the images that
			// cargarLevel set for this screen.
			if (Secuencia.equals("2")) {// Nivel 1, bien
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel01_c2));
				opcion2Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 1, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel01_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel01_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 2:
			if (Secuencia.equals("1")) {// Nivel 2, bien
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel02_b2));
				opcion1Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("2")) { // Nivel 2, mal
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel02_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel02_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 3:
			if (Secuencia.equals("2")) {// Nivel 3, bien
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel03_c2));
				opcion2Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 3, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel03_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel03_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 4:
			if (Secuencia.equals("1")) {// Nivel 4, bien
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel04_b2));
				opcion1Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("2")) { // Nivel 4, mal
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel04_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel04_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 5:
			if (Secuencia.equals("2")) {// Nivel 5, bien
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel05_c2));
				opcion2Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 5, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel05_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel05_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 6:
			if (Secuencia.equals("3")) {// Nivel 6, bien
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel06_d2));
				opcion3Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 6, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel06_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("2")) {
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel06_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 7:
			if (Secuencia.equals("3")) {// Nivel 7, bien
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel07_d2));
				opcion3Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 7, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel07_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("2")) {
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel07_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 8:
			if (Secuencia.equals("2")) {// Nivel 8, bien
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel08_c2));
				opcion2Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 8, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel08_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel08_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 9:
			if (Secuencia.equals("1")) {// Nivel 9, bien
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel09_b2));
				opcion1Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("2")) { // Nivel 9, mal
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel09_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("3")) {
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel09_d2));
				opcion3Button.setAlpha(1);
				resultado = 0;
			}
			break;
		case 10:
			if (Secuencia.equals("3")) {// Nivel 10, bien
				opcion3Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel10_d2));
				opcion3Button.setAlpha(1);
				resultado = 1;
				contador++;
			} else if (Secuencia.equals("1")) { // Nivel 10, mal
				opcion1Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel10_b2));
				opcion1Button.setAlpha(1);
				resultado = 0;
			} else if (Secuencia.equals("2")) {
				opcion2Button
						.setBackground(getResources()
								.getDrawable(
										R.drawable.pacientes_jugamos_seclogicas_nivel10_c2));
				opcion2Button.setAlpha(1);
				resultado = 0;
			}
			break;

		}

		// This is called after every press, whichever case ran, so each answer ends in feedback
		// and a state change.
		cargarCheck(resultado);
	}

	/**
	 * Applies the answer's outcome to the stored state right away, then starts the feedback
	 * animation, whose end draws whatever screen the outcome left.
	 */
	private void cargarCheck(int check) {

		// The options are disabled during the feedback so that a second press cannot be scored
		// before the next screen is shown.
		opcion1Button.setEnabled(false);
		opcion2Button.setEnabled(false);
		opcion3Button.setEnabled(false);

		vistaCheck = (ImageView) findViewById(R.id.vistaCheck);

		SharedPreferences mPrefs = context.getSharedPreferences("MyPreferences",
				MODE_PRIVATE);
		
		System.out.println("PantallaSecLog" + (mPrefs.getInt("PantallaSecLog", 0)));
		// A wrong answer sends the player back to screen 1 with a score of 0, whatever screen they
		// were on.
		if (check == 0) {

			animateCheck(vistaCheck, new int[] {
					R.drawable.pacientes_jugamos_boton_incorrecto,
					R.drawable.pacientes_jugamos_vacio }, 0, false);

			final SharedPreferences.Editor prefsEditor = mPrefs.edit();

			// Writing 1 here, rather than 0, means onCreate's first-run branch is not taken again
			// on the next launch. The game still resumes at screen 1.
			prefsEditor.putInt("PantallaSecLog", 1);
			prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0);
			prefsEditor.commit();

			// Reread after commit so that pantallaActual and puntos match the stored values
			// cargarLevel will display.
			pantallaActual = mPrefs.getInt("PantallaSecLog", 0);
			puntos = mPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0);
			// Once cleared, the bonus cannot be earned again in this activity instance, even if
			// all ten screens are then answered correctly.
			extra = false;
			System.out.println("pantallaActual_FAIL -> " + pantallaActual);
		} else if (check == 1) {

			// A correct answer moves one screen ahead and adds 20 points. For example, screen 3
			// with 40 points becomes screen 4 with 60 points. Ten correct answers from a fresh
			// start leave screen 11 with 200 points.
			animateCheck(vistaCheck, new int[] {
					R.drawable.pacientes_jugamos_boton_correcto,
					R.drawable.pacientes_jugamos_vacio }, 0, false);
			final SharedPreferences.Editor prefsEditor = mPrefs.edit();

			// Each increment reads the stored value rather than the field, so the stored value is
			// the source of truth.
			prefsEditor.putInt("PantallaSecLog",
					(mPrefs.getInt("PantallaSecLog", 0) + 1));
			prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS",
					(mPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0) + 20));
			prefsEditor.commit();

			// A correct answer on screen 10 sets this to 11, which cargarLevel treats as the end
			// of the game.
			pantallaActual = mPrefs.getInt("PantallaSecLog", 0);
			puntos = mPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_LOGICAS", 0);
			System.out.println("pantallaActual_OK -> " + pantallaActual);
		}

	}

	/**
	 * Same fade chain as animateTimer, but for the correct or incorrect mark followed by an empty
	 * image. After the last image, it always re-enables the options and draws the current screen,
	 * with no jugando check.
	 */
	private void animateCheck(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever) {

		int fadeInDuration = 500;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE);

		imageView.setImageResource(images[imageIndex]);
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {

				// The second, empty image adds one more fade cycle, giving a pause after the mark
				// before the next screen appears.
				if (images.length - 1 > imageIndex) {
					animateCheck(imageView, images, imageIndex + 1, forever);
				} else {
					if (forever) {
						animateCheck(imageView, images, 0, forever);
					}
					// The options are enabled before cargarLevel runs. On screen 11 they stay
					// enabled only until EndGame finishes the activity.
					opcion1Button.setEnabled(true);
					opcion2Button.setEnabled(true);
					opcion3Button.setEnabled(true);
					cargarLevel();
				}

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
	}

	// Cargar los diferentes niveles de imagenes.
	private void cargarLevel() {
		// Marks that a level has been drawn, so the countdown listener will not draw one again.
		jugando = 1;

		// Shows the screen number out of a fixed 10, for example "4 de 10". It updates before the
		// switch, so on screen 11 it briefly reads "11 de 10" before the game ends.
		contadorPantallaText.setText(pantallaActual + " de " + "10");

		puntuacionText.setText("Puntuación: " + puntos);
		// Screens 1 to 10 each set the sequence image (a) and the three option images (b, c, d,
		// variant 1). Values outside 1 to 11 match no case and leave the views unchanged.
		switch (pantallaActual) {
		case 1:

			// The view is looked up again on each draw. Visibility and full alpha are set again so
			// the sequence image is shown on every screen.
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel01_a);
			vistaPantallas.setAlpha(1f);

			// These backgrounds replace any pressed image that comprobar set on the previous
			// screen, so every new screen starts with all three options in their unpressed look.
			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel01_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel01_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel01_d1));
			opcion3Button.setAlpha(1);

			break;

		case 2:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel02_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel02_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel02_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel02_d1));
			opcion3Button.setAlpha(1);
			break;
		case 3:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel03_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel03_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel03_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel03_d1));
			opcion3Button.setAlpha(1);
			break;
		case 4:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel04_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel04_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel04_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel04_d1));
			opcion3Button.setAlpha(1);
			break;
		case 5:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel05_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel05_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel05_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel05_d1));
			opcion3Button.setAlpha(1);
			break;
		case 6:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel06_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel06_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel06_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel06_d1));
			opcion3Button.setAlpha(1);
			break;
		case 7:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel07_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel07_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel07_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel07_d1));
			opcion3Button.setAlpha(1);
			break;
		case 8:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel08_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel08_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel08_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel08_d1));
			opcion3Button.setAlpha(1);
			break;
		case 9:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel09_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel09_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel09_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel09_d1));
			opcion3Button.setAlpha(1);
			break;
		case 10:

			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas
					.setImageResource(R.drawable.pacientes_jugamos_seclogicas_nivel10_a);
			vistaPantallas.setAlpha(1f);

			opcion1Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel10_b1));
			opcion1Button.setAlpha(1);
			opcion2Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel10_c1));
			opcion2Button.setAlpha(1);
			opcion3Button
					.setBackground(getResources()
							.getDrawable(
									R.drawable.pacientes_jugamos_seclogicas_nivel10_d1));
			opcion3Button.setAlpha(1);
			break;
		// Reached only after a correct answer on screen 10. Nothing here changes the stored
		// screen, so it stays at 11.
		case 11:
			// The 50-point bonus goes into the in-memory score passed to EndGame, but it is not
			// stored. For example, a clean run of 200 points reports 250.
			if (extra) {
				puntos += 50;
			}
			EndGame();
			break;
		}

	}// Fin Cargarlevel

	/**
	 * Chooses the closing activity from the stored "Mision1EndedGames" value: 5 opens
	 * Mision1Ended, 2 opens MisionEnded, and any other value, including the default 0, opens
	 * GameEnded. Each receives the score and this game's identifier, and this activity finishes.
	 */
	private void EndGame() {

		SharedPreferences mPrefs = context.getSharedPreferences("MyPreferences",
				MODE_PRIVATE);
		
		// The value is only read here, never written, so the chosen destination depends on what is
		// already stored.
		if (mPrefs.getInt("Mision1EndedGames", 0) == 5) { 
			
			Intent Final = new Intent(context, Mision1Ended.class);
			Final.putExtra("puntos", puntos);
			Final.putExtra("gameEnded", "MJ_JUEGO_SECUENCIAS_LOGICAS");
			startActivity(Final);
			finish();
		} else if (mPrefs.getInt("Mision1EndedGames", 0) == 2) {
			
			Intent Final = new Intent(context, MisionEnded.class);
			Final.putExtra("puntos", puntos);
			Final.putExtra("gameEnded", "MJ_JUEGO_SECUENCIAS_LOGICAS");
			startActivity(Final);
			finish();

		} else {
			
			Intent Final = new Intent(context, GameEnded.class);
			Final.putExtra("puntos", puntos);
			Final.putExtra("gameEnded", "MJ_JUEGO_SECUENCIAS_LOGICAS");
			startActivity(Final);
			finish();
		}

	}
}
