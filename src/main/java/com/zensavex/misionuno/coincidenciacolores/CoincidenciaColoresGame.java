/*
 * Runs a ten-screen yes/no game: each screen shows two images and the player answers with the two
 * buttons. A three-step countdown plays first, then each answer is checked against a fixed
 * per-screen key, animated with a right or wrong mark, and saved. The current screen and score
 * live in shared preferences as well as in fields, so a relaunch resumes where the stored values
 * point. A right answer advances one screen and adds 20 points, while a wrong one sends the player
 * back to screen 1 with 0 points. After screen 10 the game picks one of three end screens and
 * passes it the score.
 */
package com.zensavex.misionuno.coincidenciacolores;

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

public class CoincidenciaColoresGame extends Activity{
	private Context context = this;
	
	private ImageView vistaTimer;
	private ImageView vistaCheck;
	private TextView contadorPantallaText;
	/**
	 * Number of the screen on display, read back from the "PantallaCoinColor" preference after
	 * every write; 1 to 10 are playable screens and 11 means the last one was answered correctly.
	 */
	private int pantallaActual = 0;
	private ImageButton backButton;
	
	private ImageView image1,image2;
	private Button siButton, noButton;
	/**
	 * Holds "1" after the yes button and "2" after the no button; comprobar compares it against
	 * these two strings only.
	 */
	private String seleccionUser;
	
	private TextView puntuacionText;
	/**
	 * Mirrors the stored "PuntosMJ_JUEGO_COINCIDENCIA_COLORES" value, except that the 50-point
	 * bonus on screen 11 is added only to this field and reaches the end screen through the
	 * intent, never the preferences.
	 */
	private int puntos = 0;
	/**
	 * Starts true for each new instance of the activity and is set false on the first wrong
	 * answer; nothing here sets it back, so one miss loses the bonus for the rest of this run even
	 * after the score is reset.
	 */
	private Boolean extra = true;
	
	/**
	 * Only cargarLevel sets this to 1 and nothing sets it back to 0, so the countdown's end
	 * handler can load a screen at most once, and only before any screen has been shown.
	 */
	private int jugando = 0; // variable q me dice si se esta jugando (1) o no -> me espera timer (0)

	/*------------------------ GOOGLE ANALYTICS ---------------------------------*/
	@Override
	protected void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop so the analytics library sees the activity's visible
	    // lifetime.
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
		setContentView(R.layout.coincidenciacoloresgame);
		
		// Analytics: send the screen view for this game
        Tracker easyTracker = EasyTracker.getInstance(context);
        // The screen name is set on the tracker before the app-view hit below, so that hit and any
        // later hits from this tracker carry this name.
        easyTracker.set("&cd", "MJ_JUEGO_COINCIDENCIA_COLORES_NIVELES");
        easyTracker.send(MapBuilder.createAppView().build());
		
		//--------------- marcador/ puntuacion --------------------
		contadorPantallaText = (TextView) findViewById(R.id.contadorPantallaText); 
		puntuacionText = (TextView) findViewById(R.id.puntuacionText); 
		
		
		seleccionUser = "";
		
		//-------------------------- DATOS OBLIGATORIOS PREFERENCES  -----------------
				SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences",context.MODE_PRIVATE);
				// The stored screen outlives the activity, so a stored 4 with 60 points resumes at
				// screen 4 showing 60 points instead of starting over.
				int pantalla = myPrefs.getInt("PantallaCoinColor",0); 
				/* si pantalla=0 reset puntos si hay algo porque es el primer inicio del juego */
				if (pantalla <1){
					SharedPreferences.Editor editor = myPrefs.edit();
					editor.putInt("PantallaCoinColor", myPrefs.getInt("PantallaCoinColor",0) + 1);
					editor.putInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES", 0);
					// commit writes the edits before the two reads that follow, so the fields pick
					// up the reset values rather than the old ones.
					editor.commit();
				}
				
				pantallaActual = myPrefs.getInt("PantallaCoinColor",0);		
				puntos = myPrefs.getInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES",0);
				
		//-------------------------- fin DATOS OBLIGATORIOS PREFERENCES  -----------------		
				
		/*------------------------------------------------------------ TIMER ----------------------------------------------------*/
		cargarTimer();
		
		
		backButton = (ImageButton) findViewById(R.id.backButton);
		// Returns to the game's home screen and finishes this activity so it is not left
		// underneath on the back stack; the stored screen and score are untouched, so the next
		// launch resumes from them.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context,CoincidenciaColoresHome.class);
				startActivity(intent);	
				finish();
			}
		});
		
		//----------- BOTONES SI NO ---------------
		siButton = (Button) findViewById(R.id.siButton); 
    	// Both buttons stay disabled until the countdown's end handler enables them, so no answer
    	// can be checked before a screen has loaded.
    	siButton.setEnabled(false);
    	siButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				seleccionUser = "1";
				comprobar(seleccionUser);
			}
		});
    	 
    	noButton = (Button) findViewById(R.id.noButton); 
    	noButton.setEnabled(false);
    	noButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				seleccionUser = "2";
				comprobar(seleccionUser);
			}
		});
	}
	
	//------------------------------------- ANIMACION TIMER / CUENTA ATRAS INICIO JUEGO --------------------------------------
	private void cargarTimer(){
		// Countdown images in the order 3, 2, 1; animateTimer walks this array from index 0 and
		// loads the first screen after the last one.
		vistaTimer = (ImageView) findViewById(R.id.vistaTimer);
		int[] imagesToShowTimer = {R.drawable.pacientes_jugamos_boton_3,R.drawable.pacientes_jugamos_boton_2,R.drawable.pacientes_jugamos_boton_1};
		/* segundo imageView, aray de imagenes, imagen actual (0), animar para siempre o no (false), pantalla  */
		animateTimer(vistaTimer,imagesToShowTimer,0,false,0);
	}
	
    /**
     * Shows images[imageIndex] with a fade in and fade out, then calls itself from the animation's
     * end callback for the next index, so the images play one after another; after the last one it
     * restarts at 0 if forever is true and, while no screen has been loaded yet, enables the
     * buttons and loads the current screen.
     */
    private void animateTimer(final ImageView imageView,final int[] images,final int imageIndex,final boolean forever, int pantalla) {
        //imageView <-- The View which displays images
        //images[] <-- Holds R references to the images to display
        //imageIndex <-- index of the first image to show in images[]
        //forever <-- If equals true then after the last image it starts all over again with the first image resulting in an infinite loop. You have been warned.
        int fadeInDuration = 500; // Configure time values here
        int fadeOutDuration = 500;
        // The view is left INVISIBLE, so the image is drawn only while its animation runs and
        // disappears once it ends.
        imageView.setVisibility(View.INVISIBLE);    //Visible or invisible by default
        imageView.setImageResource(images[imageIndex]);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(fadeInDuration);
 
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // Fade in takes 0 to 500 ms and fade out starts at 1000 ms, so each image holds fully
        // opaque for about 500 ms and the pass ends near 1500 ms.
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(fadeOutDuration);

        // false lets each child animation keep its own interpolator instead of sharing one from
        // the set.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setRepeatCount(1);
        imageView.setAnimation(animation);
        
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With three countdown images the calls run for index 0, 1 and 2; at index 2 the
                // test 3 - 1 > 2 fails and control falls to the branch that loads the first
                // screen.
                if (images.length - 1 > imageIndex) {
                	animateTimer(imageView, images, imageIndex + 1,forever,0); //Calls itself until it gets to the end of the array
                }
                else {
                    if (forever == true){
                    	animateTimer(imageView, images, 0,forever,0);  //Calls itself to start the animation all over again in a loop if forever = true
                    }
                    
                    //-----------  MOSTRAR LA PANTALLA SIGUIENTE (NIVEL)  ------------
                    System.out.println("Jugando timer ->"+jugando);
                    // jugando is still 0 only before the first screen loads, so this is where play
                    // begins after the countdown.
                    if (jugando == 0){
	                    /*finaliza el tiempo del timer */
	                	siButton.setEnabled(true);
	                	noButton.setEnabled(true);
	                    cargarLevel();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
     
    }
    /*------------------------------------------------------------ FIN TIMER ------------------------------------------------*/
    
    /*---------------------------------------------------------- COMPROBAR SELECCION USUARIO ------------------------------------*/
    private void comprobar (String selecUser){
    	// Starting at 0 means a screen number outside 1 to 10, or a selection other than "1" or
    	// "2", is treated as a wrong answer by cargarCheck.
    	int resultado = 0;
    	// Answer key: yes ("1") is right on screens 2, 3, 5, 6, 9 and 10, and no ("2") is right on
    	// screens 1, 4, 7 and 8; it must stay in step with the image pairs set for the same screen
    	// numbers in cargarLevel.
    	switch(pantallaActual){
	    	case 1:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 0;
	    		}
	    		else if (selecUser.equals("2")){	
	    			// no
	    			resultado = 1;
	    		}
	    		break;
	    	case 2:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){
	    			// no
	    			resultado = 0;
	    		}
	    		break;
	    	case 3:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){	
	    			// no
	    			resultado = 0;
	    		}
	    		break;
	    	case 4:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 0;
	    		}
	    		else if (selecUser.equals("2")){
	    			// no
	    			resultado = 1;
	    		}
	    		break;
	    	case 5:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){	
	    			// no
	    			resultado = 0;
	    		}
	    		break;
	    	case 6:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){	
	    			// no
	    			resultado = 0;
	    		}
	    		break;
	    	case 7:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 0;
	    		}
	    		else if (selecUser.equals("2")){	
	    			// no
	    			resultado = 1;
	    		}
	    		break;
	    	case 8:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 0;
	    		}
	    		else if (selecUser.equals("2")){
	    			// no
	    			resultado = 1;
	    		}
	    		break;
	    	case 9:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){
	    			// no
	    			resultado = 0;
	    		}
	    		break;
	    	case 10:
	    		if (selecUser.equals("1")){	
	    			// si
	    			resultado = 1;
	    		}
	    		else if (selecUser.equals("2")){
	    			// no
	    			resultado = 0;
	    		}
	    		break;
    	}
    	
    	// 1 means right and 0 means wrong; cargarCheck updates the stored progress from it.
    	cargarCheck(resultado);
    }
    /*--------------------------------------- FIN COMPROBAR SELECCION USUARIO ------------------------------------*/
    
    /*---------------------------------------------------------- MOSTRAR CHECK ERROR / ACIERTO ---------------------------------*/
     private void cargarCheck(int check){
    	
    	// Disabled here and re-enabled only when the mark animation ends, so a second tap cannot
    	// be scored while the result is showing.
    	siButton.setEnabled(false);
    	noButton.setEnabled(false);
    	
    	vistaCheck = (ImageView) findViewById(R.id.vistaCheck);
    	
    	SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences",context.MODE_PRIVATE);
		System.out.println("PantallaCoinColor"+myPrefs.getInt("PantallaCoinColor",0));
    	
    	// Wrong answer: the stored progress restarts at screen 1 with 0 points, so a miss on
    	// screen 7 sends the player back to the first pair.
    	if (check == 0){
    		animateCheck(vistaCheck,new int[]{R.drawable.pacientes_jugamos_boton_incorrecto,R.drawable.pacientes_jugamos_vacio},0,false);
    		
    		//-------------------------- DATOS OBLIGATORIOS PREFERENCES  -----------------
			SharedPreferences.Editor editor = myPrefs.edit();
			editor.putInt("PantallaCoinColor", 1);
			editor.putInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES", 0);
			editor.commit();
			
			pantallaActual = myPrefs.getInt("PantallaCoinColor",0);		
			puntos = myPrefs.getInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES",0);
			// Cleared so that finishing the ten screens after this restart gives 200 points with
			// no 50-point bonus.
			extra = false;
			//-------------------------- fin DATOS OBLIGATORIOS PREFERENCES  -----------------	
			
			System.out.println("pantallaActual_FAIL -> "+pantallaActual);
    	}
    	else if (check == 1){
    		animateCheck(vistaCheck,new int[]{R.drawable.pacientes_jugamos_boton_correcto,R.drawable.pacientes_jugamos_vacio},0,false);
    		
    		//-------------------------- DATOS OBLIGATORIOS PREFERENCES  -----------------
			SharedPreferences.Editor editor = myPrefs.edit();
			// Right answer: both values are read back from the preferences and incremented, e.g.
			// screen 3 with 40 points becomes screen 4 with 60 points.
			editor.putInt("PantallaCoinColor", myPrefs.getInt("PantallaCoinColor",0) + 1);
			editor.putInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES", myPrefs.getInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES",0) + 20);
			editor.commit();
			
			pantallaActual = myPrefs.getInt("PantallaCoinColor",0);		
			puntos = myPrefs.getInt("PuntosMJ_JUEGO_COINCIDENCIA_COLORES",0);
			//-------------------------- fin DATOS OBLIGATORIOS PREFERENCES  -----------------
			
			System.out.println("pantallaActual_OK -> "+pantallaActual);
    	}
    	// The next screen's images and the counters change at once, while the mark is still
    	// animating; the buttons stay disabled until that animation's end handler.
    	cargarLevel();
    }
    /*------------------------------------------------------- FIN MOSTRAR CHECK ------------------------------------------*/
   
   //------------------------------------- ANIMACION CHECK / COMPROBAR ----------------------------------------------
   private void animateCheck(final ImageView imageView,final int[] images,final int imageIndex,final boolean forever) {
       //imageView <-- The View which displays images
       //images[] <-- Holds R references to the images to display
       //imageIndex <-- index of the first image to show in images[]
       //forever <-- If equals true then after the last image it starts all over again with the first image resulting in an infinite loop. You have been warned.
       int fadeInDuration = 500; // Configure time values here
       int fadeOutDuration = 500;
       // Same visibility trick as the countdown: the mark shows only while animated, and the
       // second array entry is a blank image that plays after the mark.
       imageView.setVisibility(View.INVISIBLE);    //Visible or invisible by default
       imageView.setImageResource(images[imageIndex]);
       AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
       fadeIn.setInterpolator(new DecelerateInterpolator());
       fadeIn.setDuration(fadeInDuration);

       AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
       fadeOut.setInterpolator(new AccelerateInterpolator());
       fadeOut.setStartOffset(1000);
       fadeOut.setDuration(fadeOutDuration);

       AnimationSet animation = new AnimationSet(false);
       animation.addAnimation(fadeIn);
       animation.addAnimation(fadeOut);
       animation.setRepeatCount(1);
       imageView.setAnimation(animation);
      
       animation.setAnimationListener(new Animation.AnimationListener() {
           @Override
           public void onAnimationEnd(Animation animation) {
               // With the two-entry array this runs for the mark at index 0, then for the blank
               // image at index 1, and only after that does the else branch re-enable the buttons.
               if (images.length - 1 > imageIndex) {
            	   animateCheck(imageView, images, imageIndex + 1,forever); //Calls itself until it gets to the end of the array
               }
               else {
                   if (forever == true){
                	   animateCheck(imageView, images, 0,forever);  //Calls itself to start the animation all over again in a loop if forever = true
                   }
                   // Re-enables answering and calls cargarLevel again for the same pantallaActual;
                   // screens 1 to 10 get the same images and counter text they already had.
                   siButton.setEnabled(true);
               	   noButton.setEnabled(true);
               	   cargarLevel();
               }
           }

           @Override
           public void onAnimationRepeat(Animation animation) {
           }
           @Override
           public void onAnimationStart(Animation animation) {
           }
       });
   
   }
    
   /*------------------------------------- FIN ANIMACION CHECK / COMPROBAR ----------------------------------------------*/
   
   /*-------------------------------------------CARGAR PANTALLA SIGUIENTE (NIVEL) / IMAGENES -------------------------------*/
    private void cargarLevel() {
    	// Marks play as started so the countdown handler never loads a screen a second time.
    	jugando = 1;
    	// Shows progress such as "3 de 10"; on screen 11 it briefly reads "11 de 10" before the
    	// game ends.
    	contadorPantallaText.setText(pantallaActual+" de 10");
    	puntuacionText.setText("Puntuación: "+puntos);
    	// Each playable screen sets both image views to a fixed pair of drawables, makes them
    	// visible and resets them to full opacity.
    	switch(pantallaActual){
    	case 1:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_a);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_b);
    		image2.setAlpha(1.0f);
    		break;
    	case 2:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_c);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_i);
    		image2.setAlpha(1.0f);
    		break;
    	case 3:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_e);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_a);
    		image2.setAlpha(1.0f);
    		break;
    	case 4:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_d);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_h);
    		image2.setAlpha(1.0f);
    		break;
    	case 5:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_a);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_j);
    		image2.setAlpha(1.0f);
    		break;
    	case 6:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_d);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_g);
    		image2.setAlpha(1.0f);
    		break;
    	case 7:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_d);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_i);
    		image2.setAlpha(1.0f);
    		break;
    	case 8:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_f);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_j);
    		image2.setAlpha(1.0f);
    		break;
    	case 9:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_b);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_d);
    		image2.setAlpha(1.0f);
    		break;
    	case 10:
    		image1 = (ImageView) findViewById(R.id.image1); 
    		image1.setVisibility(View.VISIBLE);
    		image1.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_a);
    		image1.setAlpha(1.0f);
    		image2 = (ImageView) findViewById(R.id.image2); 
    		image2.setVisibility(View.VISIBLE);
    		image2.setImageResource(R.drawable.pacientes_jugamos_coincidenciacolores_ficha_j);
    		image2.setAlpha(1.0f);
    		break;
    	// Reached only after a right answer on screen 10 pushes the stored screen to 11; there is
    	// no image pair, the game just ends.
    	case 11:
    		/* sumar 50 puntos extra si no hay fallos y se llega hasta aqui */
    		if (extra == true){
    			// Ten right answers in a row give 10 × 20 = 200 points, and this bonus raises the
    			// total passed on to 250.
    			puntos = puntos+50;
    		}
    		EndGame();
    		break;
    	}
    }
    /*--------------------------------------------FIN CARGAR PANTALLA SIGUIENTE (NIVEL) / IMAGENES -------------------------*/
    
    /*-------------------------------------------------- FIN JUEGO ----------------------------------*/
    private void EndGame() {
    	// The count stored under "Mision1EndedGames" chooses the end screen: 5 opens Mision1Ended,
    	// 2 opens MisionEnded and any other value, including a missing key read as 0, opens
    	// GameEnded.
    	SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences",context.MODE_PRIVATE);
    	if(myPrefs.getInt("Mision1EndedGames", 0)==5){
    		Intent intent = new Intent(context, Mision1Ended.class);
            // Every branch sends the same two extras, the final score including any bonus and this
            // game's identifier, and finishes this activity so the game is not kept on the back
            // stack.
            intent.putExtra("puntos", puntos);
            intent.putExtra("gameEnded", "MJ_JUEGO_COINCIDENCIA_COLORES"); // para almacenar puntos en ese juego
            startActivity(intent);
            finish();
        }else if (myPrefs.getInt("Mision1EndedGames", 0)==2){
    		Intent intent = new Intent(context, MisionEnded.class);
            intent.putExtra("puntos", puntos);
            intent.putExtra("gameEnded", "MJ_JUEGO_COINCIDENCIA_COLORES"); // para almacenar puntos en ese juego
            startActivity(intent);
            finish();
        }
    	else{
        	Intent intent = new Intent(context, GameEnded.class);
            intent.putExtra("puntos", puntos);
            intent.putExtra("gameEnded", "MJ_JUEGO_COINCIDENCIA_COLORES"); // para almacenar puntos en ese juego
            startActivity(intent);
            finish();
        }
    }
    /*-------------------------------------------------- FIN JUEGO ----------------------------------*/
    
}
