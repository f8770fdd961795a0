/*
 * Runs a memory game in which five coloured markers flash one at a time across a 2x2 grid of
 * cells, and the player must press the matching grid buttons in the same order. The current screen
 * (1 to 10) and the score are kept in SharedPreferences, so the activity resumes where it left
 * off. Control moves through animation-end callbacks: cargarTimer plays a 3-2-1 countdown, and
 * cargarLevel starts the screen's animatePantallaN chain. Each press goes to comprobar, which
 * calls cargarCheck on a miss or after five hits. cargarCheck shows the result and then calls
 * cargarLevel again, until screen 11 hands off to EndGame.
 */
package com.zensavex.misionuno.memoriaimagenes;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.GameEnded;
import com.zensavex.MisionEnded;
import com.zensavex.R;
import com.zensavex.misionuno.Mision1Ended;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Field state is shared between the click listeners and the animation callbacks, all on the UI
 * thread. The numbered views are looked up again inside the callbacks, so the image fields always
 * point at the same four cells.
 */
public class MemoriaImagenesGame extends Activity {
    private Context context = this;
    /**
     * Index of the next expected step in the current screen's answer array, from 0 to 4. comprobar
     * resets it to 0 on a wrong press and again after the fifth right one, so it never reaches 5
     * as an array index.
     */
    private int touchCount = 0;
    /**
     * Mirrors the stored "PantallaMemImagenes" value. 1 to 10 select a screen, and 11 means all
     * ten are solved and makes cargarLevel end the game.
     */
    private int pantallaActual = 0;
    private TextView contadorPantallaText;
    private TextView puntuacionText;
    private RelativeLayout pantalla1;
    private ImageButton backButton;
    /**
     * The four image cells, named by row and column, that show the flashing markers. vistaCheck
     * shows the right/wrong result and vistaTimer shows the countdown.
     */
    private ImageView image11,image12,image21,image22,vistaCheck,vistaTimer;
    /**
     * Answer buttons, one per cell. Each one's tag string ("11", "12", "21", "22") is compared
     * against the answer arrays.
     */
    private Button pos11,pos12,pos21,pos22;
    /**
     * One step counter per screen, reset to 0 in cargarLevel and raised once per finished image
     * animation. Its value picks the cell for the next image, and when it reaches 5 it reveals the
     * answer buttons.
     */
    private int numImagenP1,numImagenP2,numImagenP3,numImagenP4,numImagenP5,numImagenP6,
    numImagenP7,numImagenP8,numImagenP9,numImagenP10;
    /**
     * Running score, read back from preferences after every save. The final 50-point bonus is
     * added only to this field and passed on through the intent, not saved.
     */
    private int puntos=0;
    /**
     * Bonus eligibility. It is cleared on the first wrong press and nothing here sets it back, so
     * one mistake at any point in this activity instance forfeits the 50 points.
     */
    private Boolean extra=true;
    /**
     * Set to 1 by cargarLevel. It lets the countdown's end start the first level only once.
     */
    private int jugando=0;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the analytics session follows the activity's
        // visible lifetime.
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
        setContentView(R.layout.memoriaimagenesgame);
        Tracker easyTracker = EasyTracker.getInstance(context);
        // "&cd" is the screen-name field, so the hit sent next is logged under this game's screen.
        easyTracker.set("&cd", "MJ_JUEGO_MEMORIA_IMAGENES_NIVELES");
        easyTracker.send(MapBuilder.createAppView().build());

        contadorPantallaText = (TextView)findViewById(R.id.contadorPantallaText);
        puntuacionText = (TextView)findViewById(R.id.puntuacionText);
        pantalla1 = (RelativeLayout)findViewById(R.id.Pantalla1);



        // A stored screen below 1 means no game is in progress: it becomes 1 and the score is set
        // to 0. Any other stored value is resumed as is. For example, a stored screen 4 with 60
        // points reopens on "4 de 10" with "Puntuación: 60".
        SharedPreferences prefs = this.context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    	int pantalla = prefs.getInt("PantallaMemImagenes", 0);
    	if(pantalla < 1){
    		SharedPreferences.Editor savePrefs = prefs.edit();
    		// With the stored value at 0 (the default when the key is missing), this writes 0 + 1
    		// = 1.
    		savePrefs.putInt("PantallaMemImagenes", prefs.getInt("PantallaMemImagenes", 0) +1);
    		savePrefs.putInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0);
            savePrefs.commit();
    	}
    	
    	// Read after commit, which writes synchronously, so these fields see the values just
    	// saved.
    	pantallaActual = prefs.getInt("PantallaMemImagenes", 0);
    	puntos = prefs.getInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0);
    	
        //CARGAR TIMER
        cargarTimer();
        
        // Leaving goes back to the game's home screen and finishes this activity. Progress already
        // committed to preferences stays for the next visit.
        backButton = (ImageButton)findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(context, MemoriaImagenesHome.class);	
    			startActivity(intent);
    			finish();
            }
        });
        
        // One dimming animation instance shared by all four answer buttons, used only as press
        // feedback.
        final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);
        
        // All four handlers do the same thing: pass their cell tag and the current step index to
        // comprobar.
        pos11 = (Button)findViewById(R.id.pos11);
        pos11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	v.startAnimation(buttonClick);
            	
            	// touchCount is read when the press happens, so it is the position in the sequence
            	// that this press must match.
            	comprobar("11", touchCount);
            }
        });

        pos12 = (Button)findViewById(R.id.pos12);
        pos12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	v.startAnimation(buttonClick);
            	
            	comprobar("12", touchCount);
            }
        });

        pos21 = (Button)findViewById(R.id.pos21);
        pos21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	v.startAnimation(buttonClick);
            	
            	comprobar("21", touchCount);
            }
        });

        pos22 = (Button)findViewById(R.id.pos22);
        pos22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	v.startAnimation(buttonClick);
            	
            	comprobar("22", touchCount);
            }
        });
        
    }
    
    /**
     * Grades one press. It looks up the cell the current screen expects at step posTouch and
     * compares it with the pressed cell. A match advances touchCount, a miss resets it and
     * triggers the failure path, and five matches in a row trigger the success path. For example,
     * on screen 3 at step 2 the expected cell is "21"; pressing "22" calls cargarCheck(0).
     */
    private void comprobar(String button, int posTouch){
    	
    	String posResultado = "";
    	
    	// If pantallaActual is outside 1 to 10, posResultado stays "" and any press counts as a
    	// miss.
    	switch(pantallaActual){
    	case 1: posResultado = ResultadoPantalla1[posTouch];
    			break;
    	case 2: posResultado = ResultadoPantalla2[posTouch];
    			break;
    	case 3: posResultado = ResultadoPantalla3[posTouch];
    			break;
    	case 4: posResultado = ResultadoPantalla4[posTouch];
    			break;
    	case 5: posResultado = ResultadoPantalla5[posTouch];
    			break;
    	case 6: posResultado = ResultadoPantalla6[posTouch];
    			break;
    	case 7: posResultado = ResultadoPantalla7[posTouch];
    			break;
    	case 8: posResultado = ResultadoPantalla8[posTouch];
    			break;
    	case 9: posResultado = ResultadoPantalla9[posTouch];
    			break;
    	case 10: posResultado = ResultadoPantalla10[posTouch];
    			break;
    	}
    	
    	
    	
    	
    	// The four branches act the same way and differ only in which tag they test. The pressed
    	// tag must equal the expected one, otherwise progress is lost.
    	if(button.equals("11")){
        	
    		if(!button.equals(posResultado)){
    			touchCount = 0;
    			cargarCheck(0);
    		}else{
    			touchCount++;
    		}
    		
    		
        }
    	else
    		if(button.equals("12")){
    			if(!button.equals(posResultado)){
        			touchCount = 0;
        			cargarCheck(0);
        		}else{
        			touchCount++;
        		}
            }
    		else
    			if(button.equals("21")){
    				if(!button.equals(posResultado)){
            			touchCount = 0;
            			cargarCheck(0);
            		}else{
            			touchCount++;
            		}
                }
    			else
    				if(button.equals("22")){
    					if(!button.equals(posResultado)){
                			touchCount = 0;
                			cargarCheck(0);
                		}else{
                			touchCount++;
                		}
                    }
    	
    	// Five correct presses in a row finish the screen. The counter is cleared first, so the
    	// next screen starts at step 0.
    	if(touchCount==5){
    		touchCount = 0;
			cargarCheck(1);
		}
    	
    	
    }

    
 // Resultado
 	private String[] ResultadoPantalla1 = {"11","12","21","22","11"};
 	/**
 	 * Each answer array lists, step by step, the cell where that screen's sequence shows its
 	 * marker. This order has to match the cell order chosen in the matching animatePantallaN. For
 	 * screen 2, the markers appear in cells 22, 21, 12, 22, 11, and these are the presses that
 	 * count as correct.
 	 */
 	private String[] ResultadoPantalla2 = {"22","21","12","22","11"};
 	private String[] ResultadoPantalla3 = {"21","11","21","22","12"};
 	private String[] ResultadoPantalla4 = {"12","22","21","11","12"};
 	private String[] ResultadoPantalla5 = {"21","21","21","11","12"};
 	private String[] ResultadoPantalla6 = {"12","22","12","22","12"};
 	private String[] ResultadoPantalla7 = {"22","12","21","22","12"};
 	private String[] ResultadoPantalla8 = {"11","12","21","22","22"};
 	private String[] ResultadoPantalla9 = {"22","12","11","12","21"};
 	private String[] ResultadoPantalla10 = {"21","12","21","11","22"};
    
 	/**
 	 * Marker images for each screen, five per screen. Entry i is drawn in the cell named by entry
 	 * i of the answer array with the same number. Changing a length breaks both the step counting
 	 * and the "== 5" checks.
 	 */
 	private int[] SecuenciaPantalla1 = { R.drawable.pacientes_jugamos_memimagenes_marcador_rojo 
    		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
    		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
    		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
    		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo};
 	private int[] SecuenciaPantalla2 = { R.drawable.pacientes_jugamos_memimagenes_marcador_azul 
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo 
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo};
 	
 	private int[] SecuenciaPantalla3 = { R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo 
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo 
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
   		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde};
 	
 	private int[] SecuenciaPantalla4 = { R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde};
 	
 	private int[] SecuenciaPantalla5 = { R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde};
 	
 	private int[] SecuenciaPantalla6 = { R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul 
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
      		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde};
 	
 	private int[] SecuenciaPantalla7 = { R.drawable.pacientes_jugamos_memimagenes_marcador_azul 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde};
 	
 	private int[] SecuenciaPantalla8 = { R.drawable.pacientes_jugamos_memimagenes_marcador_rojo 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul};
 	
 	private int[] SecuenciaPantalla9 = { R.drawable.pacientes_jugamos_memimagenes_marcador_azul 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo};
 	
 	private int[] SecuenciaPantalla10 = { R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_verde 
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_amarillo
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_rojo
        		  ,R.drawable.pacientes_jugamos_memimagenes_marcador_azul};
    
    /**
     * Locks the screen and plays the countdown. Its end callback starts the first level.
     */
    private void cargarTimer(){
    	
    	// Every direct child of the game layout is disabled until the screen's sequence has
    	// finished playing. The animatePantallaN callbacks turn them back on.
    	for (int i = 0; i < pantalla1.getChildCount(); i++) {
            final View child = pantalla1.getChildAt(i);

            child.setEnabled(false);
          }
    	
    	
    	vistaTimer = (ImageView)findViewById(R.id.vistaTimer);
    	
		// Three countdown images, played in this order, each with its own fade-in/fade-out cycle.
		int[] imagesToShowTimer = new int[] { R.drawable.pacientes_jugamos_boton_3
				, R.drawable.pacientes_jugamos_boton_2, R.drawable.pacientes_jugamos_boton_1};

		animateTimer(vistaTimer, imagesToShowTimer, 0, false,0);
    }
    
    /**
     * Shows the result of a screen and updates the stored progress. On failure (0) the game
     * returns to screen 1 with 0 points. On success (1) it moves to the next screen with 20 more
     * points. The fields are reloaded from preferences, so the cargarLevel that animateCheck calls
     * afterwards shows the new screen and score.
     */
    private void cargarCheck(int check){
    	
    	// Input is disabled during the result animation, so presses cannot reach comprobar while
    	// the stored progress is changing.
    	for (int i = 0; i < pantalla1.getChildCount(); i++) {
            final View child = pantalla1.getChildAt(i);

            child.setEnabled(false);
          }
    	
    	vistaCheck = (ImageView)findViewById(R.id.vistaCheck);
        
    	SharedPreferences prefs = this.context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    	if(check==0){
    		
    		
    		animateCheck(vistaCheck, new int[] {R.drawable.pacientes_jugamos_boton_incorrecto, R.drawable.pacientes_jugamos_vacio}, 0, false);
    		SharedPreferences.Editor savePrefs = prefs.edit();
			// Progress is reset in storage at once, so leaving after a mistake also resumes from
			// screen 1.
			savePrefs.putInt("PantallaMemImagenes", 1);
			savePrefs.putInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0);
			savePrefs.commit();
			pantallaActual = prefs.getInt("PantallaMemImagenes", 0);
	    	puntos = prefs.getInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0);
			// Once cleared, the 50-point bonus at screen 11 is skipped even if the player later
			// clears all ten screens.
			extra = false;
    	}
    	else if(check==1){
    		
    		
    		animateCheck(vistaCheck, new int[] {R.drawable.pacientes_jugamos_boton_correcto, R.drawable.pacientes_jugamos_vacio}, 0, false);
    		SharedPreferences.Editor savePrefs = prefs.edit();
    		// Both values are read, incremented and committed together. For example, screen 4 with
    		// 60 points becomes screen 5 with 80. Ten clean screens give 200 points, and the bonus
    		// makes 250.
    		savePrefs.putInt("PantallaMemImagenes", prefs.getInt("PantallaMemImagenes", 0) +1);
    		savePrefs.putInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", prefs.getInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0) +20);
            savePrefs.commit();
            pantallaActual = prefs.getInt("PantallaMemImagenes", 0);
	    	puntos = prefs.getInt("PuntosMJ_JUEGO_MEMORIA_IMAGENES", 0);
    	}
    }
    
    
    /**
     * Plays each image in turn through its fade cycle, chaining by recursion from the end callback
     * with the next index. After the last image it calls cargarLevel. With the two-image arrays
     * used here, that means the result icon, then the blank image, then the next level.
     */
    private void animateCheck(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		// The fade-out starts 1000 ms after the fade-in, so each image is fully shown for about
		// half a second and gone at 1500 ms.
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		// false gives each child animation its own interpolator instead of one shared by the set.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Moves on while images remain. When imageIndex is the last index, the chain stops
				// and the next level starts.
				if (images.length - 1 > imageIndex) {
					animateCheck(imageView, images, imageIndex + 1, forever);
				} else {
					if (forever == true) {
						animateCheck(imageView, images, 0, forever);
					}
					cargarLevel();
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		});
	}
    
    /**
     * Runs the same fade chain as animateCheck over the countdown images. After the last one it
     * starts the level, but only while jugando is still 0.
     */
    private void animateTimer(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				if (images.length - 1 > imageIndex) {
					animateTimer(imageView, images, imageIndex + 1, forever,0);
					
				} else {
					if (forever == true) {
						animateTimer(imageView, images, 0, forever,0);
					}
					System.out.println("Jugando timer ->" + jugando);
					// jugando guards this call so that cargarLevel starts only once from the
					// countdown.
					if(jugando == 0){
						cargarLevel();}
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		});
	}
    
    /**
     * Sets up the screen in pantallaActual. It updates the counter and score text, hides all cells
     * and answer buttons, resets that screen's step counter and starts its animation chain on the
     * cell for step 0. Screen 11 instead applies the bonus and ends the game. It is called after
     * the countdown and after every result animation.
     */
    private void cargarLevel(){
    	
    	jugando=1;
    	// For example, pantallaActual 3 shows "3 de 10". After the tenth screen the value becomes
    	// 11, which is handled by case 11 below.
    	contadorPantallaText.setText(pantallaActual + " de 10");
    	puntuacionText.setText("Puntuación: " + puntos );
    	
    	image11 = (ImageView)findViewById(R.id.image11);
        image12 = (ImageView)findViewById(R.id.image12);
        image21 = (ImageView)findViewById(R.id.image21);
        image22 = (ImageView)findViewById(R.id.image22);
        
        
        // Cells start hidden. Each animation step sets its own cell to INVISIBLE, so only the fade
        // makes a marker visible.
        image11.setVisibility(View.INVISIBLE);
        image12.setVisibility(View.INVISIBLE);
        image21.setVisibility(View.INVISIBLE);
        image22.setVisibility(View.INVISIBLE);
        
        // The answer buttons stay hidden until the fifth image of the sequence has played, so the
        // player cannot answer while the sequence is showing.
        pos11.setVisibility(View.INVISIBLE);
        pos12.setVisibility(View.INVISIBLE);
        pos21.setVisibility(View.INVISIBLE);
        pos22.setVisibility(View.INVISIBLE);
        
    	// The first cell passed in each case must equal element 0 of that screen's answer array.
    	// Screen 2 starts on image22, matching "22".
    	switch(pantallaActual){
    	
    	case 1: numImagenP1 = 0;
    			animatePantalla1(image11, SecuenciaPantalla1, 0, false,0);
    			
    			break;
    	case 2: numImagenP2 = 0;
    			animatePantalla2(image22, SecuenciaPantalla2, 0, false,0);
    			
    			break;
    	case 3: numImagenP3 = 0;
    			animatePantalla3(image21, SecuenciaPantalla3, 0, false,0);
    			
    			break;
    	case 4: numImagenP4 = 0;
    			animatePantalla4(image12, SecuenciaPantalla4, 0, false,0);
    			
    			break;
    	case 5: numImagenP5 = 0;
    			animatePantalla5(image21, SecuenciaPantalla5, 0, false,0);
    			
    			break;
    	case 6: numImagenP6 = 0;
    			animatePantalla6(image12, SecuenciaPantalla6, 0, false,0);
    			
    			break;
    	case 7: numImagenP7 = 0;
    			animatePantalla7(image22, SecuenciaPantalla7, 0, false,0);
    			
    			break;
    	case 8: numImagenP8 = 0;
    			animatePantalla8(image11, SecuenciaPantalla8, 0, false,0);
    			
    			break;
    	case 9: numImagenP9 = 0;
    			animatePantalla9(image22, SecuenciaPantalla9, 0, false,0);
    			
    			break;
    	case 10: numImagenP10 = 0;
    			animatePantalla10(image21, SecuenciaPantalla10, 0, false,0);
    			
    			break;
    	// 11 is reached only after the tenth screen's success path increments the stored screen.
    	// extra is still true only if no press in this activity instance was wrong.
    	case 11: 
    		if(extra){
    			puntos+=50;
    		}
    			EndGame();
    			
    			break;
    	}
    }
    
    /**
     * Chooses the end screen from the stored "Mision1EndedGames" count. A count of 5 goes to one
     * mission end screen, 2 to the other, and any other value to the plain game-ended screen. Each
     * one receives the score and this game's id, and the activity finishes so that Back does not
     * return to it.
     */
    private void EndGame(){
    	SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    	if(prefs.getInt("Mision1EndedGames",0)==5){
    		Intent intent = new Intent(context, Mision1Ended.class);	
			intent.putExtra("puntos", puntos);
			intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_IMAGENES");
			startActivity(intent);
			finish();
    	}else
    	if(prefs.getInt("Mision1EndedGames",0)==2){
    		Intent intent = new Intent(context, MisionEnded.class);	
			intent.putExtra("puntos", puntos);
			intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_IMAGENES");
			startActivity(intent);
			finish();
    	}else{
    	Intent intent = new Intent(context, GameEnded.class);	
		intent.putExtra("puntos", puntos);
		intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_IMAGENES");
		startActivity(intent);
		finish();}
    }
    
    /**
     * Plays screen 1's five markers in cells 11, 12, 21, 22, 11. Each image's end callback raises
     * numImagenP1 and uses the new value to pick the cell for the next image. After the fifth
     * image it shows the answer buttons and re-enables the layout.
     */
    private void animatePantalla1(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counts finished images. After image k has ended it equals k, which is why values
				// 1 to 4 pick the cells for steps 1 to 4.
				numImagenP1 = numImagenP1+1;
				// True for indices 0 to 3, so four more images follow the first and the chain
				// stops after index 4.
				if (images.length - 1 > imageIndex) {
					if(numImagenP1==1)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla1(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP1==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla1(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP1==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla1(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP1==4)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla1(image11, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla1(imageView, images, 0, forever,0);
					}
					// After the last image the counter is 5, matching the five-step sequence. This
					// is what reveals the answer buttons.
					if(numImagenP1==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					// Re-enables the layout children disabled by cargarTimer or cargarCheck, so
					// presses reach comprobar again.
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 2 uses the same chain as animatePantalla1, with cells 22, 21, 12, 22, 11, matching
     * its answer array.
     */
    private void animatePantalla2(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 21, 12, 22 and 11 for steps 1 to 4.
				numImagenP2 = numImagenP2+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP2==1)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla2(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP2==2)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla2(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP2==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla2(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP2==4)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla2(image11, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla2(imageView, images, 0, forever,0);
					}
					if(numImagenP2==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 3 chain. Cells 21, 11, 21, 22, 12. A cell can repeat, and its marker then plays twice
     * in the same cell.
     */
    private void animatePantalla3(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 11, 21, 22 and 12.
				numImagenP3 = numImagenP3+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP3==1)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla3(image11, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP3==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla3(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP3==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla3(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP3==4)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla3(image12, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla3(imageView, images, 0, forever,0);
					}
					if(numImagenP3==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 4 chain. Cells 12, 22, 21, 11, 12.
     */
    private void animatePantalla4(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 22, 21, 11 and 12.
				numImagenP4 = numImagenP4+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP4==1)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla4(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP4==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla4(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP4==3)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla4(image11, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP4==4)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla4(image12, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla4(imageView, images, 0, forever,0);
					}
					if(numImagenP4==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 5 chain. Cells 21, 21, 21, 11, 12, so the first three markers play in the same cell
     * one after another.
     */
    private void animatePantalla5(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 and 2 both keep cell 21, then 3 and 4 pick 11 and 12.
				numImagenP5 = numImagenP5+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP5==1)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla5(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP5==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla5(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP5==3)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla5(image11, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP5==4)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla5(image12, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla5(imageView, images, 0, forever,0);
					}
					if(numImagenP5==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 6 chain. The sequence alternates between cells 12 and 22: 12, 22, 12, 22, 12.
     */
    private void animatePantalla6(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 22, 12, 22 and 12.
				numImagenP6 = numImagenP6+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP6==1)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla6(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP6==2)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla6(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP6==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla6(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP6==4)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla6(image12, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla6(imageView, images, 0, forever,0);
					}
					if(numImagenP6==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 7 chain. Cells 22, 12, 21, 22, 12.
     */
    private void animatePantalla7(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 12, 21, 22 and 12.
				numImagenP7 = numImagenP7+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP7==1)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla7(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP7==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla7(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP7==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla7(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP7==4)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla7(image12, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla7(imageView, images, 0, forever,0);
					}
					if(numImagenP7==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 8 chain. Cells 11, 12, 21, 22, 22, with the last two markers in the same cell.
     */
    private void animatePantalla8(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 12, 21, 22 and 22.
				numImagenP8 = numImagenP8+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP8==1)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla8(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP8==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla8(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP8==3)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla8(image22, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP8==4)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla8(image22, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla8(imageView, images, 0, forever,0);
					}
					if(numImagenP8==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 9 chain. Cells 22, 12, 11, 12, 21.
     */
    private void animatePantalla9(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 12, 11, 12 and 21.
				numImagenP9 = numImagenP9+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP9==1)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla9(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP9==2)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla9(image11, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP9==3)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla9(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP9==4)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla9(image21, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla9(imageView, images, 0, forever,0);
					}
					if(numImagenP9==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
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
     * Screen 10 chain. Cells 21, 12, 21, 11, 22. Solving it sends the game to screen 11 and the
     * end of play.
     */
    private void animatePantalla10(final ImageView imageView, final int[] images,
			final int imageIndex, final boolean forever,int pantalla) {

		int fadeInDuration = 500; // Configure time values here
		int timeBetween = 1000;
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by
													// default - this will apply
													// when the animation ends
		imageView.setImageResource(images[imageIndex]);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(timeBetween);
		fadeOut.setDuration(fadeOutDuration);

		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// Counter 1 to 4 picks cells 12, 21, 11 and 22.
				numImagenP10 = numImagenP10+1;
				if (images.length - 1 > imageIndex) {
					if(numImagenP10==1)
					{
						image12 = (ImageView)findViewById(R.id.image12);
						animatePantalla10(image12, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP10==2)
					{
						image21 = (ImageView)findViewById(R.id.image21);
						animatePantalla10(image21, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP10==3)
					{
						image11 = (ImageView)findViewById(R.id.image11);
						animatePantalla10(image11, images, imageIndex + 1, forever,0);
					}else
					if(numImagenP10==4)
					{
						image22 = (ImageView)findViewById(R.id.image22);
						animatePantalla10(image22, images, imageIndex + 1, forever,0);
					}
					
					
					
					
				} else {
					if (forever == true) {
						animatePantalla10(imageView, images, 0, forever,0);
					}
					// The answer buttons appear only here, once all five markers of the last
					// screen have played.
					if(numImagenP10==5)
					{
						pos11.setVisibility(View.VISIBLE);
				        pos12.setVisibility(View.VISIBLE);
				        pos21.setVisibility(View.VISIBLE);
				        pos22.setVisibility(View.VISIBLE);
					}
					// After this the player can press again, and comprobar takes over until the
					// next result animation.
					for (int i = 0; i < pantalla1.getChildCount(); i++) {
			            final View child = pantalla1.getChildAt(i);

			            child.setEnabled(true);
			          }
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		});
	}
}
