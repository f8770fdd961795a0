/*
 * Runs a twenty-screen yes-or-no card game in which one card slides off another and the player
 * answers with one of two buttons. Progress and score are stored in SharedPreferences, so
 * reopening the game resumes at the stored screen. onCreate loads the stored screen and points,
 * draws the cards through cargarLevel, and plays a 3-2-1 countdown in animateTimer whose end calls
 * moverPieza. moverPieza slides image1 aside, sets image2 to the screen's card and enables the
 * buttons. A tap goes through comprobar to cargarCheck, which scores, stores the result and plays
 * a result animation in animateCheck; when that ends, cargarLevel draws the stored screen and play
 * continues until screen 21 hands the score to EndGame. The fields pantallaActual, puntos, jugando
 * and extra and the image views are shared state that these callbacks read and overwrite in this
 * fixed order.
 */
package com.zensavex.misionuno.memoriasecuencia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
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
 * An Activity whose whole game loop is driven by view and animator end callbacks on the main
 * thread rather than by a loop or timer.
 */
public class MemoriaSecuenciaGame extends Activity {
	/**
	 * Held so anonymous listeners can pass the activity where a Context is needed; it is the same
	 * object as this.
	 */
	private Context context = this;
	
	private ImageButton backButton;
	private Button siButton, noButton;
	/**
	 * image1 and image2 are filled by findViewById in cargarLevel or moverPieza, not here, so they
	 * stay null until one of those runs; vistaCheck, vistaTimer and questionImage are looked up
	 * just before their first use.
	 */
	private ImageView image1, image2, vistaCheck, vistaTimer, questionImage;
	private TextView contadorPantallaText, puntuacionText;
	/**
	 * Set to "1" by siButton and to "2" by noButton; comprobar compares against exactly these two
	 * strings.
	 */
	private String seleccionUser;
	
	/**
	 * Current screen: 1 to 20 while playing and 21 once all screens are answered. It mirrors the
	 * PantallaMemSecIC preference, which is written first and then read back into this field.
	 */
	private int pantallaActual = 0;
	/**
	 * Score mirrored from the PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR preference, plus the 50-point
	 * bonus, which is added in memory only at screen 21.
	 */
	private int puntos = 0;
	/**
	 * Cleared on the first wrong answer and never set again by this class. Because it is not
	 * stored, a new instance starts with it true even after an earlier failure.
	 */
	private Boolean extra = true;
	/**
	 * 0 while the countdown should lead into moverPieza, 1 once a slide has started. animateTimer
	 * calls moverPieza only when this is 0, and animateCheck sets it back to 0 before restarting
	 * the countdown.
	 */
	private int jugando = 0;
	
	/**
	 * Pairs with activityStop in onStop so the analytics library can track this activity's visible
	 * lifetime.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Builds the screen and starts play. The order matters: cargarLevel must look up image1 and
	 * image2 before cargarTimer reads their layout params. The buttons start disabled until the
	 * first slide finishes.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.memoriasecuenciagame);
		
		// Sends one app-view hit with this game's screen name set through the "&cd" field.
		Tracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.set("&cd","MJ_JUEGO_SECUENCIAS_IMAGCOLOR_NIVELES");
		easyTracker.send( MapBuilder.createAppView().build() );

		contadorPantallaText = (TextView) findViewById(R.id.contadorPantallaText);
		puntuacionText = (TextView) findViewById(R.id.puntuacionText);
		
		seleccionUser = "";
		
		// A stored screen below 1 means no round is in progress, so the screen becomes the stored
		// value plus one (0 becomes 1) and the points reset. Otherwise play resumes at the stored
		// screen and score.
		SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
		if(myPrefs.getInt("PantallaMemSecIC", 0)<1)
		{
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("PantallaMemSecIC", myPrefs.getInt("PantallaMemSecIC", 0)+1);
            prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0);
            prefsEditor.commit();
		}
		
		// Read after commit(), which writes synchronously, so these values include any reset done
		// above.
		pantallaActual = myPrefs.getInt("PantallaMemSecIC", 0);
		puntos = myPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0);
		
		cargarLevel();
		
		cargarTimer();
		
		backButton = (ImageButton) findViewById(R.id.backButton);
		// Returns to MemoriaSecuenciaHome without touching the preferences, so the current screen
		// and points stay stored for the next visit.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
		 	public void onClick(View arg0) {
				Intent iR1 = new Intent(context, MemoriaSecuenciaHome.class);
				startActivity(iR1);
				
				finish();
			}
		});
		
		siButton = (Button) findViewById(R.id.siButton);
		// Enabled only in moverPieza's slide-end callback and disabled again in cargarCheck, so
		// each shown screen accepts one answer.
		siButton.setEnabled(false);
		siButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stored in the field as well as passed on, though comprobar uses only its
				// argument.
				seleccionUser = "1";
				
				comprobar(seleccionUser);
			}
		});
		
		noButton = (Button) findViewById(R.id.noButton);
		noButton.setEnabled(false);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				seleccionUser = "2";
				
				comprobar(seleccionUser);
			}
		});	
	}
	
	/**
	 * Puts image1, showing the empty drawable, on image2's position and starts the countdown. It
	 * needs image1 and image2 already looked up, which cargarLevel does for screens 1 to 20.
	 */
	private void cargarTimer()
	{		
		image1.setVisibility(View.VISIBLE);
		image1.setImageResource(R.drawable.pacientes_jugamos_vacio);
		image1.setAlpha(1.0f);
		
		// Both are the views' own RelativeLayout params, so editing lp2 and setting it back moves
		// image1 on the next layout pass.
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) image1.getLayoutParams();

		// Copies every margin of image2 onto image1 so the two views share a position;
		// moverPieza's slide then starts from this spot.
		lp2.setMargins(lp1.leftMargin, lp1.topMargin, lp1.rightMargin, lp1.bottomMargin); 
		image1.setLayoutParams(lp2); 
		
		vistaTimer = (ImageView)findViewById(R.id.vistaTimer);
		
		// Countdown frames in display order, shown one after another by animateTimer.
		int[] imagesToShowTimer = { 
				R.drawable.pacientes_jugamos_boton_3,
				R.drawable.pacientes_jugamos_boton_2, 
				R.drawable.pacientes_jugamos_boton_1
				};
		
		// Starts at index 0 with forever false, so the three frames play once; the last argument
		// is not read.
		animateTimer(vistaTimer, imagesToShowTimer, 0 , false, 0);
	}
	
	/**
	 * Shows images[imageIndex] with a fade-in and a fade-out, then calls itself with the next
	 * index from the end callback, so each frame starts only after the previous one has finished.
	 * After the last frame it calls moverPieza if jugando is 0.
	 */
	private void animateTimer(final ImageView imageView, final int[] images, final int imageIndex, final boolean forever, int pantalla) {
		int fadeInDuration = 500; // Configure time values here
		int fadeOutDuration = 500;
		
		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by default - this will apply when the animation ends
		imageView.setImageResource(images[imageIndex]);

		// fadeIn covers 0 to 500 ms and fadeOut 1000 to 1500 ms of the set, leaving about 500 ms
		// at full opacity, so one pass of a frame lasts 1500 ms.
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(fadeOutDuration);
		
		// false lets each child keep its own interpolator: decelerating on the way in,
		// accelerating on the way out.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
		    public void onAnimationEnd(Animation animation) {
		    // With three images, indexes 0 and 1 recurse to 1 and 2; index 2 falls through to the
		    // end handling.
		    if (images.length - 1 > imageIndex) {
		         animateTimer(imageView, images, imageIndex + 1,forever, 0); //Calls itself until it gets to the end of the array
		    }
		    else {
		         if (forever == true){
		        	 animateTimer(imageView, images, 0, forever, 0);  //Calls itself to start the animation all over again in a loop if forever = true
		         }
		         
		         System.out.println("Jugando timer ->"+jugando);
		         
		         // Both callers of cargarTimer (onCreate, and animateCheck after a wrong answer)
		         // have jugando at 0, so a finished countdown leads into exactly one slide.
		         if(jugando == 0)
		         {
			         moverPieza();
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
	 * Resets both cards to carta_01, shows the question image and slides image1 sideways over 400
	 * ms. When the slide ends, it sets image2 to the current screen's card and enables the answer
	 * buttons.
	 */
	private void moverPieza()
	{
		// Marks that play has moved past the countdown; animateTimer checks this value.
		jugando = 1;
		
		questionImage = (ImageView)findViewById(R.id.questionImage);
		questionImage.setVisibility(View.VISIBLE);
		questionImage.setImageResource(R.drawable.pacientes_jugamos_slide_imagycolor_04_phone_question);
		questionImage.setAlpha(1.0f);
		
		image1 = (ImageView)findViewById(R.id.image1);
		image1.setVisibility(View.VISIBLE);
		// Both cards show carta_01 during the slide; image2 gets the screen's card only in the end
		// callback below.
		image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_01);
		image1.setAlpha(1.0f);
		
		image2 = (ImageView)findViewById(R.id.image2);
		image2.setVisibility(View.VISIBLE);
		image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_01);
		image2.setAlpha(1.0f);
				
		int x;

		// image1's params, whose margins cargarTimer or cargarCheck last copied from image2.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image1.getLayoutParams();

		//Calculate the x to move the object to
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		
		// Full display width in pixels from getSize; the formula below mirrors positions about
		// width/2.
		int width = size.x;
		
		System.out.println("lp.leftMargin -> "+lp.leftMargin);
		// Simplifies to width - leftMargin - lp.width, the left edge that mirrors image1's start
		// about the screen centre. For example, width 1080, leftMargin 100 and lp.width 300 give
		// 540 - (100 - 540 + 300) = 680. lp.width must be a pixel size for this; a layout constant
		// such as wrap_content would enter the sum as its negative value.
		x = (width/2) - (lp.leftMargin - (width/2) + lp.width); 
		System.out.println("x -> "+x);
						
		// The offset is x - leftMargin, which is 580 in the example above. It moves the left edge
		// from 100 to 680, so the card ends 100 px from the right edge and mirrors its start
		// position. It starts from 0 each time, so image1 covers image2 again before it slides.
		ObjectAnimator animator_move = ObjectAnimator.ofFloat(image1, "translationX", 0, -(lp.leftMargin - x));
		// The listener is attached after start() and still gets the end callback, because a 400 ms
		// animation started on the main thread cannot end before this method returns.
		animator_move.setDuration(400).start();
		animator_move.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation) {}
			@Override
			public void onAnimationRepeat(Animator animation) {}
			@Override
			public void onAnimationEnd(Animator animation) {
				
				// The buttons open only now, so no answer can be given before image2 shows the
				// screen's card.
				siButton.setEnabled(true);
				noButton.setEnabled(true);
				
				// Checked case by case, the drawable set here equals the one cargarLevel gives
				// image2 for the same screen. Screens outside 1 to 20 leave image2 on carta_01.
				switch(pantallaActual)
				{
					case(1):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
						image2.setAlpha(1.0f);
						
					break;
					
					case(2):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
						image2.setAlpha(1.0f);
						
					break;
					
					case(3):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
						image2.setAlpha(1.0f);
						
					break;
					
					case(4):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
						image2.setAlpha(1.0f);
						
					break;
					
					case(5):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_04);
						image2.setAlpha(1.0f);
						
					break;
					
					case(6):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_05);
						image2.setAlpha(1.0f);
						
					break;
					
					case(7):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_06);
						image2.setAlpha(1.0f);
						
					break;
					
					case(8):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
						image2.setAlpha(1.0f);
						
					break;
					
					case(9):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
						image2.setAlpha(1.0f);
						
					break;
					
					case(10):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
						image2.setAlpha(1.0f);
						
					break;
					
					case(11):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
						image2.setAlpha(1.0f);
						
					break;
					
					case(12):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
						image2.setAlpha(1.0f);
						
					break;
					
					case(13):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_09);
						image2.setAlpha(1.0f);
						
					break;
					
					case(14):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
						image2.setAlpha(1.0f);
						
					break;
					
					case(15):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
						image2.setAlpha(1.0f);
						
					break;
					
					case(16):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
						image2.setAlpha(1.0f);
						
					break;
					
					case(17):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
						image2.setAlpha(1.0f);
						
					break;
					
					case(18):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
						image2.setAlpha(1.0f);
						
					break;
					
					case(19):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_12);
						image2.setAlpha(1.0f);
						
					break;
					
					case(20):
						
						image2 = (ImageView)findViewById(R.id.image2);
						image2.setVisibility(View.VISIBLE);
						image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_12);
						image2.setAlpha(1.0f);
						
					break;
				}
				
				
			
			}
			@Override
			public void onAnimationCancel(Animator animation) {}	
		});
		
	}
	
	/**
	 * Turns the tapped button into 1 (right) or 0 (wrong) for the current screen and passes it to
	 * cargarCheck. Checked case by case, "1" is right on exactly the screens where cargarLevel
	 * gives image1 and image2 the same card (1, 2, 4, 9, 10, 12, 15, 17, 18, 20), and "2" is right
	 * on the rest. For example, screen 3 draws carta_02 and carta_03, so "2" scores.
	 */
	private void comprobar(String selecUser)
	{
		// Starts at 0, so any screen outside 1 to 20, or any string other than "1" or "2", counts
		// as a wrong answer.
		int resultado = 0;
		switch(pantallaActual)
		{
			case(1):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(2):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(3):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(4):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(5):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(6):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(7):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(8):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(9):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(10):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(11):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(12):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(13):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(14):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(15):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(16):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(17):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(18):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
			
			case(19):
				if(selecUser.equals("1"))
				{
					resultado = 0;
				}else if(selecUser.equals("2"))
				{
					resultado = 1;
				}
			break;
			
			case(20):
				if(selecUser.equals("1"))
				{
					resultado = 1;
				}else if(selecUser.equals("2"))
				{
					resultado = 0;
				}
			break;
		}
		
		cargarCheck(resultado);
	}
	
	/**
	 * Scores an answer. 0 resets the stored round to screen 1 with 0 points and clears extra; 1
	 * raises the stored screen by one and adds 20 points. Either way it starts the result
	 * animation and puts the empty image1 back over image2. Any other value changes only the
	 * images.
	 */
	private void cargarCheck(int check)
	{
		// Disabled first so that taps during the result animation cannot score the same screen
		// twice.
		siButton.setEnabled(false);
		noButton.setEnabled(false);
		
		vistaCheck = (ImageView)findViewById(R.id.vistaCheck);
		
		SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
		
		System.out.println("PantallaMemSecIC"+myPrefs.getInt("PantallaMemSecIC", 0));
		
		if(check == 0)
		{
			int[] imagesToShowTimer = { 
					R.drawable.pacientes_jugamos_boton_incorrecto, 
					R.drawable.pacientes_jugamos_vacio
					};
			
			// The animation runs later on the main thread, so the preference updates below finish
			// before its end callback reads pantallaActual.
			animateCheck(vistaCheck, imagesToShowTimer, 0 , false);
			
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			// A wrong answer restarts the whole round; for example, failing on screen 12 with 220
			// points stores screen 1 and 0 points.
			prefsEditor.putInt("PantallaMemSecIC", 1);
			prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0);
			prefsEditor.commit();
			
			// Read back after commit() so the fields match exactly what was stored.
			pantallaActual = myPrefs.getInt("PantallaMemSecIC", 0);
			puntos = myPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0);
			
			extra = false;
			
			System.out.println("pantallaActual_FAIL -> "+pantallaActual);
		}else if(check == 1)
		{
			int[] imagesToShowTimer = { 
					R.drawable.pacientes_jugamos_boton_correcto,
					R.drawable.pacientes_jugamos_vacio
					};
			
			animateCheck(vistaCheck, imagesToShowTimer, 0 , false);
			
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			// For example, a right answer on screen 5 with 80 points stores screen 6 and 100
			// points; twenty right answers give 400.
			prefsEditor.putInt("PantallaMemSecIC", myPrefs.getInt("PantallaMemSecIC", 0)+1);
			prefsEditor.putInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", myPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0)+20);
			prefsEditor.commit();
			
			pantallaActual = myPrefs.getInt("PantallaMemSecIC", 0);
			puntos = myPrefs.getInt("PuntosMJ_JUEGO_SECUENCIAS_IMAGCOLOR", 0);
			
			System.out.println("pantallaActual_OK -> "+pantallaActual);
		}
		
		// The same overlay step as in cargarTimer: image1 turns empty and takes image2's margins,
		// while its translationX from the last slide is left as it was.
		image1.setVisibility(View.VISIBLE);
		image1.setImageResource(R.drawable.pacientes_jugamos_vacio);
		image1.setAlpha(1.0f);
		
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) image1.getLayoutParams();

		lp2.setMargins(lp1.leftMargin, lp1.topMargin, lp1.rightMargin, lp1.bottomMargin); 
		image1.setLayoutParams(lp2);
	}
	
	/**
	 * Plays the result image and then the empty image with the same fade timings as animateTimer,
	 * chaining frames from each end callback. After the last frame it draws the screen now in
	 * pantallaActual through cargarLevel and continues play.
	 */
	private void animateCheck(final ImageView imageView, final int[] images, final int imageIndex, final boolean forever)
	{
		int fadeInDuration = 500; // Configure time values here
		int fadeOutDuration = 500;
		
		imageView.setVisibility(View.INVISIBLE); // Visible or invisible by default - this will apply when the animation ends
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
		    if (images.length - 1 > imageIndex) {
		         animateCheck(imageView, images, imageIndex + 1, forever); //Calls itself until it gets to the end of the array
		    }
		    else {
		         if (forever == true){
		        	 animateCheck(imageView, images, 0, forever);  //Calls itself to start the animation all over again in a loop if forever = true
		         }
		         
		         System.out.println("Pantalla actual -> "+pantallaActual);
		         
		         // Runs before either branch so image1 and image2 are looked up and the labels
		         // updated for the new screen; at screen 21 this is where EndGame opens the
		         // closing activity.
		         cargarLevel();
		         
		         // A wrong answer resets pantallaActual to 1, and a right one from screen 1 or
		         // later leaves it at 2 or more, so this branch restarts the countdown only after
		         // a failure. jugando goes back to 0 first so that the countdown's end calls
		         // moverPieza.
		         if(pantallaActual == 1) {
		        	 jugando = 0;
		        	 cargarTimer();
		         } else {
		        	 moverPieza();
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
	 * Updates the counter and score labels and gives image1 and image2 the current screen's cards,
	 * looking both views up again each time. Checked case by case, from screen 2 on image1 gets
	 * the card that the previous screen put in image2. Screen 21 ends the game; values outside 1
	 * to 21 leave the views untouched.
	 */
	private void cargarLevel()
	{
		// For example, screen 7 with 120 points shows "7 de 20" and "Puntuación: 120".
		contadorPantallaText.setText(pantallaActual + " de 20");
		puntuacionText.setText("Puntuación: "+puntos);
		
		switch(pantallaActual)
		{
			case(1):
				
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
				image2.setAlpha(1.0f);

				
			break;
			
			case(2):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
				image2.setAlpha(1.0f);
				
			break;
			
			case(3):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_02);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
				image2.setAlpha(1.0f);
				
			break;
			
			case(4):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
				image2.setAlpha(1.0f);
				
			break;
			
			case(5):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_03);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_04);
				image2.setAlpha(1.0f);
			
			break;
			
			case(6):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_04);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_05);
				image2.setAlpha(1.0f);
				
			break;
			
			case(7):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_05);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_06);
				image2.setAlpha(1.0f);
				
			break;
			
			case(8):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_06);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image2.setAlpha(1.0f);
				
			break;
			
			case(9):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image2.setAlpha(1.0f);
				
			break;
			
			case(10):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image2.setAlpha(1.0f);
				
			break;
			
			case(11):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_07);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
				image2.setAlpha(1.0f);
				
			break;
			
			case(12):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
				image1.setAlpha(1.0f);
				
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
				image2.setAlpha(1.0f);
				
			break;
			
			case(13):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_08);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_09);
				image2.setAlpha(1.0f);
				
			break;
			
			case(14):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_09);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
				image2.setAlpha(1.0f);
				
			break;
			
			case(15):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
				image2.setAlpha(1.0f);
				
			break;
			
			case(16):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_10);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image2.setAlpha(1.0f);
				
			break;
			
			case(17):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image2.setAlpha(1.0f);
				
			break;
			
			case(18):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image2.setAlpha(1.0f);
				
			break;
			
			case(19):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_11);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_12);
				image2.setAlpha(1.0f);
				
			break;
			
			case(20):
				image1 = (ImageView)findViewById(R.id.image1);
				image1.setVisibility(View.VISIBLE);
				image1.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_12);
				image1.setAlpha(1.0f);
					
				image2 = (ImageView)findViewById(R.id.image2);
				image2.setVisibility(View.VISIBLE);
				image2.setImageResource(R.drawable.pacientes_jugamos_imagycolor_carta_12);
				image2.setAlpha(1.0f);
				
			break;
			
			// Reached once screen 20 is answered right, or when onCreate reads a stored 21.
			case(21):
				// The bonus goes only to a run with no wrong answer in this activity instance and
				// is added to puntos alone, not to the stored points; for example, 400 + 50 = 450
				// after twenty right answers.
				if(extra) {
					puntos += 50;
				}
				EndGame();
			break;
		}
	}
	
	/**
	 * Chooses the closing activity from the stored Mision1EndedGames count: 5 opens Mision1Ended,
	 * 2 opens MisionEnded, and any other value opens GameEnded. Each one gets the in-memory score,
	 * bonus included, and this game's identifier, and then this activity finishes. The count is
	 * only read here, never written.
	 */
	private void EndGame() { 
	    SharedPreferences myPrefs = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
	    if(myPrefs.getInt("Mision1EndedGames", 0) == 5) 
	    {
		    Intent iR1 = new Intent(context, Mision1Ended.class);
		    iR1.putExtra("puntos", puntos);
		    iR1.putExtra("gameEnded","MJ_JUEGO_SECUENCIAS_IMAGCOLOR");
		    startActivity(iR1);
		    
		    finish();
	    }
	    else if(myPrefs.getInt("Mision1EndedGames", 0) == 2)
	    {
	    	Intent iR1 = new Intent(context, MisionEnded.class);
		    iR1.putExtra("puntos", puntos);
		    iR1.putExtra("gameEnded","MJ_JUEGO_SECUENCIAS_IMAGCOLOR");
		    startActivity(iR1);
		    
		    finish();
	    }
	    else
	    {
		    Intent iR1 = new Intent(context, GameEnded.class);
		    iR1.putExtra("puntos", puntos);
		    iR1.putExtra("gameEnded","MJ_JUEGO_SECUENCIAS_IMAGCOLOR");
		    startActivity(iR1);
		    	
		    finish();
	    }
	}
}
