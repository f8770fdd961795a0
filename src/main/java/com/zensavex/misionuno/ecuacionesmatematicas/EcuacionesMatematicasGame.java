/*
 * Runs a ten-screen equation quiz in which each screen paints three buttons with option images and
 * the player taps one; a right tap moves the run forward and a wrong one sends it back to screen
 * 1. Progress is kept both in the fields pantallaActual and puntos and in the preference keys
 * PantallaEcuMat and PuntosMJ_JUEGO_ECUACIONES; each answer writes the keys, then reads them back
 * into the fields, so reopening the activity resumes the run. Control goes from onCreate to the
 * cargarTimer countdown and then cargarLevel. After that each tap goes through comprobar,
 * cargarCheck and animateCheck, whose end callback calls cargarLevel again. Reaching screen 11
 * adds the no-miss bonus, and EndGame chooses which results activity to open.
 */
package com.zensavex.misionuno.ecuacionesmatematicas;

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

public class EcuacionesMatematicasGame extends Activity{

    //Context
    private Context context = this;
    //Botones y Views
    private Button opcion1Button;
    private Button opcion2Button;
    private Button opcion3Button;
    private ImageButton backButton;

    /**
     * vistaCheck shows the right or wrong icon after a tap; vistaTimer shows the countdown images
     * before the first screen.
     */
    private ImageView vistaCheck;
    private ImageView vistaTimer;
    /**
     * Screen counter text, shown as "N de 10", and the score label; both are refreshed on each
     * cargarLevel.
     */
    private TextView contadorPantallaText;
    private TextView puntuacionText;

    //Datos auxiliares del juego
    private String seleccionUser;
    /**
     * Screen being played: 1 to 10 while answering, and 11 once all ten are passed. After every
     * write it is read back from PantallaEcuMat, so it matches the stored value.
     */
    private int pantallaActual = 0; //0 onStart
    /**
     * Running score, 20 per correct answer, copied from PuntosMJ_JUEGO_ECUACIONES. The 50-point
     * bonus is added only to this field, never to the preference.
     */
    private int puntos = 0;

    /**
     * Starts true for each new instance of the activity and is cleared by any wrong answer. It is
     * not stored in preferences, so a miss before the activity was reopened does not cancel the
     * bonus afterwards.
     */
    private Boolean extra = true;  //Si fallas alguna no hay puntos extra

    /**
     * 0 until the first level is drawn. cargarLevel sets it to 1, and the countdown's end callback
     * only starts play while it is still 0.
     */
    private int jugando = 0;


    @Override
    protected void onStart() {
        super.onStart();
        // Starts the analytics activity tracking; it is paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecuacionesmatematicasgame);


        Tracker easyTracker = EasyTracker.getInstance(context);

        // Sets the screen-name field used by the app-view hit sent just below.
        easyTracker.set("&cd", "MJ_JUEGO_ECUACIONES_NIVELES");

        easyTracker.send(MapBuilder
                .createAppView()
                .build()
        );


        contadorPantallaText = (TextView)findViewById(R.id.contadorPantallaText);
        puntuacionText = (TextView)findViewById(R.id.puntuacionText);
        seleccionUser = "";

        // The same preference file also holds keys this class only reads, such as
        // Mision1EndedGames in EndGame.
        SharedPreferences settings = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        //Solo si la pantalla guardada es menor de 1 se empieza de cero
        if(settings.getInt("PantallaEcuMat",0) < 1){
            // A stored 0, or a missing key, becomes 1 with a zeroed score, which starts a fresh
            // run. Any stored value from 1 up is kept, so a run left midway resumes at that screen
            // with its score.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("PantallaEcuMat", settings.getInt("PantallaEcuMat",0) + 1);
            editor.putInt("PuntosMJ_JUEGO_ECUACIONES",0);
            editor.commit();
        }
        // Read after commit so the fields match what was just written.
        pantallaActual = settings.getInt("PantallaEcuMat", 0);
        puntos = settings.getInt("PuntosMJ_JUEGO_ECUACIONES",0);


        // The buttons are not yet enabled; the end of the countdown enables them and draws the
        // first screen.
        cargarTimer();


        backButton = (ImageButton) findViewById(R.id.backButton);
        // Progress is committed on every answer, so leaving through this button keeps the current
        // screen and score in preferences.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, EcuacionesMatematicasHome.class);
                startActivity(i);
                finish();
            }
        });

        opcion1Button = (Button) findViewById(R.id.opcion1Button);
        // Disabled until the countdown ends, so no answer can be checked before cargarLevel has
        // painted the current screen's options.
        opcion1Button.setEnabled(false);
        opcion1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Options are identified by the strings "1", "2" and "3", and comprobar matches on
                // exactly these values.
                seleccionUser = "1";
                comprobar(seleccionUser);
            }
        });

        opcion2Button = (Button) findViewById(R.id.opcion2Button);
        opcion2Button.setEnabled(false);
        opcion2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seleccionUser = "2";
                comprobar(seleccionUser);
            }
        });

        opcion3Button = (Button) findViewById(R.id.opcion3Button);
        opcion3Button.setEnabled(false);
        opcion3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seleccionUser = "3";
                comprobar(seleccionUser);
            }
        });


    }

    /*
        CHECK AND TIMER
     */


    /*
        TIMER
     */

    private void cargarTimer(){

        vistaTimer = (ImageView)findViewById(R.id.vistaTimer);

        //Carga array de imagenes para la animacion
        int[] imagesToShowTimer = {R.drawable.pacientes_jugamos_boton_3, R.drawable.pacientes_jugamos_boton_2, R.drawable.pacientes_jugamos_boton_1};
        // Starts at index 0 with looping off, so the three drawables play once in order, then hand
        // over to the level.
        animateTimer(vistaTimer, imagesToShowTimer, 0, false, 0);

    }

    /**
     * Shows images[imageIndex] with a fade in and out, and when that animation ends calls itself
     * with the next index. The array therefore plays as a chain of end callbacks rather than a
     * loop. After the last image it starts play, but only if jugando is still 0.
     */
    private void animateTimer(final ImageView imageView, final int[] images, final int imageIndex, final boolean forever, final int pantalla) {

        //imageView <-- The View which displays the images
        //images[] <-- Holds R references to the images to display
        //imageIndex <-- index of the first image to show in images[]
        //forever <-- If equals true then after the last image it starts all over again with the first image resulting in an infinite loop. Use this if implementing manually.
        int fadeInDuration = 500; // Configure time values here
        int fadeOutDuration = 500;

        imageView.setVisibility(View.INVISIBLE);    //Visible or invisible by default - this will apply when the animation ends
        // imageIndex must be a valid index into images; callers start at 0, and the end callback
        // only advances while a next index exists.
        imageView.setImageResource(images[imageIndex]);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(fadeInDuration);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // Fade-out starts 1000 ms after the start, so each image fades in over 500 ms, stays fully
        // shown for 500 ms, then fades out over 500 ms.
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(fadeOutDuration);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setRepeatCount(1);
        imageView.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // For the three countdown images, indices 0 and 1 recurse and index 2 falls to the
                // else branch.
                if (images.length - 1 > imageIndex) {
                    animateTimer(imageView, images, imageIndex + 1,forever, 0); //Calls itself until it gets to the end of the array
                } else {
                    if (forever == true){
                        animateTimer(imageView, images, 0, forever, 0);  //Calls itself to start the animation all over again in a loop if forever = true
                    }
                    System.out.println("Jugando timer ->"+jugando);
                    // Keeps play from starting twice. With forever true this branch would run on
                    // every pass, but only the first pass, before cargarLevel sets jugando to 1,
                    // loads a level.
                    if(jugando == 0){
                        // Enabled before cargarLevel, which then paints the buttons for the
                        // current screen.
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

    /*
        Comprobar si se acierta
     */

    private void comprobar(String selecUser){

        // resultado stays 0 unless the chosen option is this screen's correct one. A screen number
        // outside 1 to 10 matches no case, so any tap there counts as wrong.
        int resultado = 0; //incorrecto
        int contador = 0; //contador de los aciertos

        // The correct option is 1 on screens 1, 2 and 10, 2 on screens 3 to 7, and 3 on screens 8
        // and 9. Only the tapped button is repainted with its answer drawable; the other two keep
        // their screen images until the next cargarLevel.
        switch (pantallaActual) {
            case 1:
                if(selecUser.equals("1")){
                    // Alpha 1 keeps the repainted button fully opaque.
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel01_b));
                    opcion1Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel01_d));
                    opcion2Button.setAlpha(1);

                    resultado = 0;

                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }

                break;
            case 2:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel02_b));
                    opcion1Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel02_d));
                    opcion2Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 3:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel03_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel03_d));
                    opcion2Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 4:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel04_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel04_d));
                    opcion2Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 5:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel05_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel05_d));
                    opcion2Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 6:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel06_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel06_d));
                    opcion2Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 7:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel07_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel07_d));
                    opcion2Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;
            case 8:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel08_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel08_d));
                    opcion2Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("3")){
                    // On screens 8 and 9 the third option is correct and gets its own drawable; on
                    // every other screen it shows the shared error image.
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nigual_correcto));
                    opcion3Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }
                break;
            case 9:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel09_b));
                    opcion1Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel09_d));
                    opcion2Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nigual_correcto));
                    opcion3Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }
                break;
            case 10:
                if(selecUser.equals("1")){
                    opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel10_b));
                    opcion1Button.setAlpha(1);

                    resultado = 1;
                    contador = contador +1;
                }else if(selecUser.equals("2")){
                    opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel10_d));
                    opcion2Button.setAlpha(1);

                    resultado = 0;
                }else if(selecUser.equals("3")){
                    opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual_error));
                    opcion3Button.setAlpha(1);

                    resultado = 0;
                }
                break;


        }

        // Runs for every tap, including one on an unmatched screen, so a tap is always followed by
        // feedback and then either an advance or a reset.
        cargarCheck(resultado);

    }


    /**
     * Applies the result of one tap: it starts the feedback animation, commits the new screen and
     * score, and copies them into the fields, all in the same call. By the time animateCheck's end
     * callback runs cargarLevel, the fields already point at the next screen. A check other than 0
     * or 1 changes nothing and leaves the buttons disabled.
     */
    private void cargarCheck(int check){
        // Disabled first so that taps during the feedback animation cannot call comprobar again
        // and advance or reset a second time.
        opcion1Button.setEnabled(false);
        opcion2Button.setEnabled(false);
        opcion3Button.setEnabled(false);

        vistaCheck = (ImageView)findViewById(R.id.vistaCheck);

        //Datos de sharedpreference
        SharedPreferences settings = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        System.out.println("PantallaEcuMat"+settings.getInt("PantallaEcuMat",0));

        if(check == 0){ //Incorrecto (NADA --> RESETEA)

            int[] imagesToShowFailTimer = {R.drawable.pacientes_jugamos_boton_incorrecto, R.drawable.pacientes_jugamos_vacio};
            animateCheck(vistaCheck, imagesToShowFailTimer, 0, false);


            // A miss sends the run back to screen 1 with 0 points, not back to the start of the
            // current screen. For example, failing screen 7 with 120 points leaves screen 1 and 0
            // points.
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("PantallaEcuMat",1);
            editor.putInt("PuntosMJ_JUEGO_ECUACIONES",0);
            editor.commit();
            // Read back from preferences after commit so the fields and storage agree.
            pantallaActual = settings.getInt("PantallaEcuMat",0);
            puntos = settings.getInt("PuntosMJ_JUEGO_ECUACIONES",0);
            extra = false;  //No hay punto extra
            System.out.println("pantallaActual_FAIL -> "+pantallaActual);

        }else if(check == 1){
            int[] imagesToShowOkTimer = {R.drawable.pacientes_jugamos_boton_correcto, R.drawable.pacientes_jugamos_vacio};
            animateCheck(vistaCheck, imagesToShowOkTimer, 0, false);

            SharedPreferences.Editor editor = settings.edit();
            // For example, on screen 3 with 40 points a correct answer commits screen 4 and 60
            // points. After screen 10 the stored screen becomes 11, which cargarLevel treats as
            // the end of the game.
            editor.putInt("PantallaEcuMat",settings.getInt("PantallaEcuMat",0)+1);
            editor.putInt("PuntosMJ_JUEGO_ECUACIONES",settings.getInt("PuntosMJ_JUEGO_ECUACIONES",0)+20);
            editor.commit();
            pantallaActual = settings.getInt("PantallaEcuMat",0);
            puntos = settings.getInt("PuntosMJ_JUEGO_ECUACIONES",0);
            System.out.println("pantallaActual_OK -> "+pantallaActual);

        }
    }


    /**
     * Same chained fade as animateTimer, used here for the result icon followed by a blank image.
     * After the last image it re-enables the buttons and loads the level at pantallaActual, which
     * cargarCheck has already moved to the next screen or back to 1.
     */
    private void animateCheck(final ImageView imageView, final int[] images, final int imageIndex, final boolean forever) {

        //imageView <-- The View which displays the images
        //images[] <-- Holds R references to the images to display
        //imageIndex <-- index of the first image to show in images[]
        //forever <-- If equals true then after the last image it starts all over again with the first image resulting in an infinite loop. Use this if implementing manually.
        int fadeInDuration = 500; // Configure time values here
        int fadeOutDuration = 500;

        imageView.setVisibility(View.INVISIBLE);    //Visible or invisible by default - this will apply when the animation ends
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
                // With two images, index 0 recurses once and index 1 takes the else branch.
                if (images.length - 1 > imageIndex) {
                    animateCheck(imageView, images, imageIndex + 1,forever); //Calls itself until it gets to the end of the array
                } else {
                    if (forever == true){
                        animateCheck(imageView, images, 0, forever);  //Calls itself to start the animation all over again in a loop if forever = true
                    }

                    //Cargar la pantalla siguiente

                    opcion1Button.setEnabled(true);
                    opcion2Button.setEnabled(true);
                    opcion3Button.setEnabled(true);
                    // Unlike the countdown there is no jugando check, so every finished feedback
                    // animation draws the next screen.
                    cargarLevel();
                }
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /*
    *
    *   ************************** Cargar Ejercicios *******************************
    *
     */




    private void cargarLevel() {
        // Marks play as started, so a later countdown completion cannot load a level again.
        jugando = 1;
        // Shows text such as "3 de 10" and the score, both taken from the fields set by onCreate
        // or cargarCheck.
        contadorPantallaText.setText(""+pantallaActual+" de 10");
        puntuacionText.setText("Puntuación: "+puntos);

        // Screens 1 to 10 paint options 1 and 2 with that screen's _a and _c drawables and option
        // 3 with the shared igual image. Any value not matched by a case paints nothing, so the
        // previous images stay.
        switch (pantallaActual) {
            case 1:

                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel01_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel01_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);


                break;
            case 2:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel02_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel02_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 3:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel03_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel03_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 4:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel04_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel04_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 5:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel05_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel05_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 6:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel06_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel06_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 7:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel07_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel07_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 8:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel08_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel08_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 9:
                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel09_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel09_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            case 10:

                opcion1Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel10_a));
                opcion1Button.setAlpha(1);

                opcion2Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_nivel10_c));
                opcion2Button.setAlpha(1);

                opcion3Button.setBackground(getResources().getDrawable(R.drawable.pacientes_jugamos_matematicas_igual));
                opcion3Button.setAlpha(1);

                break;
            //Fin del juego
            case 11:
                // The bonus applies only if no answer in this activity instance was wrong. Ten
                // correct answers give 10 × 20 = 200 stored points, and adding 50 here sends 250
                // to EndGame; after a miss and a full replay the total is 200.
                // PuntosMJ_JUEGO_ECUACIONES stays at 200 either way.
                if(extra){
                    puntos += 50;
                }
                // PantallaEcuMat is left at 11 here. onCreate resets only values below 1, so a new
                // instance that reads 11 runs the countdown and comes straight back to this case.
                EndGame();

                break;
        }


    }

	/*
	*
	* End Game si pasas los 10 ejercicios
	*
	 */

    private void EndGame(){

        // This class reads Mision1EndedGames but never writes it, and its value picks the results
        // screen. A value of 5 opens Mision1Ended and 2 opens MisionEnded; any other value,
        // including a missing key read as 0, opens GameEnded.
        SharedPreferences settings = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        if(settings.getInt("Mision1EndedGames",0) == 5){
            //Tienes que ir a la otra actividad de puntuacion
            Intent i = new Intent(context, Mision1Ended.class);
            // Each branch passes the same two extras, the final score including any bonus and this
            // game's id, then finishes this activity so Back does not return to the quiz.
            i.putExtra("puntos", puntos);
            i.putExtra("gameEnded", "MJ_JUEGO_ECUACIONES");
            startActivity(i);
            finish();
        }else if(settings.getInt("Mision1EndedGames",0) == 2){
            Intent i = new Intent(context, MisionEnded.class);
            i.putExtra("puntos", puntos);
            i.putExtra("gameEnded", "MJ_JUEGO_ECUACIONES");
            startActivity(i);
            finish();
        }else
        {
            Intent i = new Intent(context, GameEnded.class);
            i.putExtra("puntos", puntos);
            i.putExtra("gameEnded", "MJ_JUEGO_ECUACIONES");
            startActivity(i);
            finish();
        }
    }

}
