/*
 * Runs a ten-level memory game on a 5×5 grid of buttons. Each round, cargarLevel shows the level's
 * pattern image and cargarTimer runs a five-second countdown with pantalla1's direct children
 * disabled; onFinish then shows a blank grid and enables input. Toggled cells are kept as
 * two-digit codes in SecuenciaPantalla. The validate button calls comprobar, and cargarCheck then
 * scores the answer, writes level and points to SharedPreferences, clears the grid and starts the
 * next round. Reaching level 11 hands off to an end screen.
 */
package com.zensavex.misionuno.memoriaposiciones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.ArrayList;

public class MemoriaPosicionesGame extends Activity {

	/**
	 * Holds the activity itself, so the listeners and the timer can reach preferences and build
	 * intents without qualifying this.
	 */
	private Context context = this;
	private RelativeLayout pantalla1;
	private ImageView vistaCheck, vistaPantallas;
	private ImageButton backButton;
	private Button pos11, pos12, pos13, pos14, pos15, pos21, pos22, pos23, pos24, pos25, pos31, pos32,pos33, pos34, pos35, pos41, pos42, pos43, pos44, pos45, pos51, pos52,pos53, pos54, pos55, validarJuego;
	private TextView textTime, contadorPantallaText, puntuacionText;
	/**
	 * Raw list of the String codes currently selected on the grid. The toggle listeners add a code
	 * only when a button becomes selected and remove it only when it is deselected, so each code
	 * appears at most once.
	 */
	private ArrayList SecuenciaPantalla;
	/**
	 * Level being played, from 1 to 10. It becomes 11 after level 10 is passed, and cargarLevel
	 * treats 11 as the end of the game. It is always reread from preferences after each write.
	 */
	private int pantallaActual = 0;
	/**
	 * Score shown on screen. It mirrors the stored points, except that the end-of-game bonus is
	 * added only to this field before it is passed to the end screen.
	 */
	private int puntos = 0;
	/**
	 * Stays true until any wrong answer in this activity instance. It is not stored, so a newly
	 * created screen starts with it true again. When true at level 11, it earns the 50-point
	 * bonus.
	 */
	private Boolean extra = true;
	private int jugando = 0;
	/**
	 * Countdown started by cargarTimer for each round's preview. It is replaced on every round and
	 * cancelled in onDestroy.
	 */
	private CountDownTimer timer;

	/**
	 * Expected answers, one array per level: ResultadoPantallaN lists every code that must be
	 * selected on level N. Order does not matter to comprobar. A code here must use the same
	 * string as the matching button listener, or that level can never be passed.
	 */
	private String[] 	ResultadoPantalla1 =		{	"11","24","32","41","45","53"	},
						ResultadoPantalla2 =		{	"22","43","45","51"				},
						ResultadoPantalla3 =		{	"12","24","32","45","53"		},
						ResultadoPantalla4 =		{	"11","24","32","41","45","53"	},
						ResultadoPantalla5 =		{	"13","21","32","44","53"		},
						ResultadoPantalla6 =		{	"12","14","21","33","44","53"	},
						ResultadoPantalla7 =		{	"14","21","32","34","51","53"	},
						ResultadoPantalla8 =		{	"11","22","24","35","41","43"	},
						ResultadoPantalla9 =		{	"13","21","25","32","44","51"	},
						ResultadoPantalla10 =		{	"22","23","35","42","45","53"	};
	
	@Override
	protected void onStart() {
	  super.onStart();
	  // Starting and stopping the analytics tracker in onStart and onStop keeps each activity
	  // session paired for EasyTracker.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The preview timer must not outlive the screen (back, or the end of the game).
		timer.cancel();
	}
	  
	/**
	 * Sets up the screen, loads or initialises the stored progress, starts the first round, and
	 * wires the back button and the 25 grid buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memoriaposicionesgame);
		Tracker gaTracker = EasyTracker.getInstance(context);
		// The "&cd" field sets the screen name that the following app-view hit is reported under.
		gaTracker.set("&cd", "MJ_JUEGO_MEMORIA_POSICIONES_NIVELES");
		gaTracker.send(MapBuilder.createAppView().build());
		
		pantalla1 = (RelativeLayout) findViewById(R.id.Pantalla1);
		contadorPantallaText = (TextView) findViewById(R.id.contadorPantallaText);
		puntuacionText = (TextView) findViewById(R.id.puntuacionText);
		SecuenciaPantalla = new ArrayList();

		// Progress is shared through the "MyPreferences" file under two keys, the level
		// ("PantallaMemPos") and the points. cargarCheck and EndGame read the same file.
		SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		int pantalla = sharedPreferences.getInt("PantallaMemPos", 0);
		// A missing key reads as 0, so a first launch or a reset value below 1 is turned into
		// level 1 with zero points. Otherwise the stored level and points are kept, and the game
		// resumes where it left off.
		if(pantalla < 1){
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("PantallaMemPos", sharedPreferences.getInt("PantallaMemPos", 0) + 1);
			editor.putInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0);
			editor.commit();
		}

		// The fields are read only after the commit above, so they reflect the initialised values.
		pantallaActual = sharedPreferences.getInt("PantallaMemPos", 0);
		puntos = sharedPreferences.getInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0);
		
		// The button is looked up before cargarTimer runs, because the timer's onFinish enables
		// it. Starting it disabled stops a check during the preview.
		validarJuego = (Button) findViewById(R.id.validarJuego);
		validarJuego.setEnabled(false);
		validarJuego.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				comprobar(SecuenciaPantalla);
			}
		});
					
		// cargarLevel must follow the preference reads, since it draws from pantallaActual and
		// puntos. cargarTimer then starts the preview countdown for that level.
		cargarLevel();
		cargarTimer();

		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the game's home screen. finish() destroys this activity, and
				// onDestroy cancels any running preview timer.
				Intent intent = new Intent(context, MemoriaPosicionesHome.class);
				startActivity(intent);
				finish();
			}
		});

		// The same toggle pattern is repeated for all 25 buttons, each using the two-digit code
		// that matches its field name. A tap flips the selected state, then colours the cell gray
		// and adds its code, or clears the colour and removes the code.
		pos11 = (Button) findViewById(R.id.pos11);
		pos11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selection state is read back from the view itself, so limpiarPosiciones must
				// reset it. A cell left selected would otherwise remove its code, instead of
				// adding it, on its first tap of the next round.
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("11");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					// remove is called with the String, so this uses the Object overload and
					// deletes the matching code, not an index.
					SecuenciaPantalla.remove("11");
				}
			}
		});
		
		pos12 = (Button) findViewById(R.id.pos12);
		pos12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("12");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("12");
				}
			}
		});
		
		pos13 = (Button) findViewById(R.id.pos13);
		pos13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("13");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("13");
				}
			}
		});
		
		pos14 = (Button) findViewById(R.id.pos14);
		pos14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("14");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("14");
				}
			}
		});
		
		pos15 = (Button) findViewById(R.id.pos15);
		pos15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("15");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("15");
				}
			}
		});
		
		pos21 = (Button) findViewById(R.id.pos21);
		pos21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("21");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("21");
				}
			}
		});
		
		pos22 = (Button) findViewById(R.id.pos22);
		pos22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("22");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("22");
				}
			}
		});
		
		pos23 = (Button) findViewById(R.id.pos23);
		pos23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("23");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("23");
				}
			}
		});
		
		pos24 = (Button) findViewById(R.id.pos24);
		pos24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("24");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("24");
				}
			}
		});
		
		pos25 = (Button) findViewById(R.id.pos25);
		pos25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("25");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("25");
				}
			}
		});
		
		pos31 = (Button) findViewById(R.id.pos31);
		pos31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("31");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("31");
				}
			}
		});
		
		pos32 = (Button) findViewById(R.id.pos32);
		pos32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("32");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("32");
				}
			}
		});
		
		pos33 = (Button) findViewById(R.id.pos33);
		pos33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("33");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("33");
				}
			}
		});
		
		pos34 = (Button) findViewById(R.id.pos34);
		pos34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("34");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("34");
				}
			}
		});
		
		pos35 = (Button) findViewById(R.id.pos35);
		pos35.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("35");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("35");
				}
			}
		});
		
		pos41 = (Button) findViewById(R.id.pos41);
		pos41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("41");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("41");
				}
			}
		});
		
		pos42 = (Button) findViewById(R.id.pos42);
		pos42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("42");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("42");
				}
			}
		});
		
		pos43 = (Button) findViewById(R.id.pos43);
		pos43.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("43");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("43");
				}
			}
		});
		
		pos44 = (Button) findViewById(R.id.pos44);
		pos44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("44");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("44");
				}
			}
		});
		
		pos45 = (Button) findViewById(R.id.pos45);
		pos45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("45");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("45");
				}
			}
		});
		
		pos51 = (Button) findViewById(R.id.pos51);
		pos51.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("51");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("51");
				}
			}
		});
		
		pos52 = (Button) findViewById(R.id.pos52);
		pos52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("52");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("52");
				}
			}
		});
		
		pos53 = (Button) findViewById(R.id.pos53);
		pos53.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("53");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("53");
				}
			}
		});
		
		pos54 = (Button) findViewById(R.id.pos54);
		pos54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("54");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("54");
				}
			}
		});
		
		// Last grid cell; any cell added to the layout needs its own field, listener and reset
		// line in limpiarPosiciones.
		pos55 = (Button) findViewById(R.id.pos55);
		pos55.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					v.setBackgroundColor(Color.GRAY);
					SecuenciaPantalla.add("55");
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
					SecuenciaPantalla.remove("55");
				}
			}
		});
				
	}

	/**
	 * Starts a round's preview. It disables every direct child of pantalla1, resets the time label
	 * and starts a 5000 ms countdown ticking every 1000 ms. CounterClass.onFinish re-enables the
	 * children and shows the blank grid.
	 */
	private void cargarTimer() {
		for (int i = 0; i < pantalla1.getChildCount(); i++) {
			View v = pantalla1.getChildAt(i);
			v.setEnabled(false);
		}

		textTime = (TextView) findViewById(R.id.textTime);
		textTime.setText("0");
		// start() returns the timer itself, so the field holds the running instance that onDestroy
		// can cancel.
		timer = new CounterClass(5000, 1000).start();
	}

	/**
	 * Decides whether the selection exactly matches the current level's answer and passes 1
	 * (match) or 0 to cargarCheck. A level outside 1 to 10 leaves Check at 0.
	 */
	private void comprobar(ArrayList Secuencia){
		int Check = 0;
		switch (pantallaActual) {
		case 1:
			for (int lectura=0; lectura < ResultadoPantalla1.length; lectura++){
				System.out.println("ResultadoPantalla1.length-> " + ResultadoPantalla1.length);
				System.out.println("Secuencia.size()-> " + Secuencia.size());
				// Both tests are needed. Each expected code must be present, and the list sizes
				// must be equal, so an extra wrong cell fails even when every right one is chosen.
				// Since the list holds no duplicates, this means the sets are equal. Example for
				// level 2: selecting 22, 43, 45 and 51 gives size 4 and all found, so Check is 1.
				// Adding 11 makes the size 5, so the first pass sets 0 and breaks.
				if(Secuencia.indexOf(ResultadoPantalla1[lectura]) != -1 &&  ResultadoPantalla1.length == Secuencia.size()){
					Check = 1;
				} else {
					// break stops at the first missing code, so a pass later in the loop cannot
					// reset Check to 1.
					Check = 0;
					break;
				}
			}
			break;
		case 2:
			for (int lectura=0; lectura < ResultadoPantalla2.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla2[lectura]) != -1 &&  ResultadoPantalla2.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 3:
			for (int lectura=0; lectura < ResultadoPantalla3.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla3[lectura]) != -1 &&  ResultadoPantalla3.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 4:
			for (int lectura=0; lectura < ResultadoPantalla4.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla4[lectura]) != -1 &&  ResultadoPantalla4.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 5:
			for (int lectura=0; lectura < ResultadoPantalla5.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla5[lectura]) != -1 &&  ResultadoPantalla5.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 6:
			for (int lectura=0; lectura < ResultadoPantalla6.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla6[lectura]) != -1 &&  ResultadoPantalla6.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 7:
			for (int lectura=0; lectura < ResultadoPantalla7.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla7[lectura]) != -1 &&  ResultadoPantalla7.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 8:
			for (int lectura=0; lectura < ResultadoPantalla8.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla8[lectura]) != -1 &&  ResultadoPantalla8.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 9:
			for (int lectura=0; lectura < ResultadoPantalla9.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla9[lectura]) != -1 &&  ResultadoPantalla9.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		case 10:
			for (int lectura=0; lectura < ResultadoPantalla10.length; lectura++){
				if(Secuencia.indexOf(ResultadoPantalla10[lectura]) != -1 &&  ResultadoPantalla10.length == Secuencia.size()){
					Check = 1;
				} else {
					Check = 0;
					break;
				}
			}
			break;
		}
		cargarCheck(Check);
	}

	/**
	 * Applies a result. It disables validation until the next preview ends and plays the correct
	 * or wrong image, then updates stored progress and starts the next round. On a wrong answer
	 * that round is level 1 again.
	 */
	private void cargarCheck(int check){
		validarJuego.setEnabled(false);
		vistaCheck = (ImageView) findViewById(R.id.vistaCheck);
		SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		System.out.println("PantallaMemPos" + sharedPreferences.getInt("PantallaMemPos", 0));
		if(check == 0){
			// The result image is followed by the empty drawable, so the mark fades away
			// afterwards.
			animateCheck(vistaCheck, new int[]{R.drawable.pacientes_jugamos_boton_incorrecto,R.drawable.pacientes_jugamos_vacio}, 0, false);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// A wrong answer always restarts the whole game. The level is set to 1, not 0, so
			// onCreate's initialisation is not needed again.
			editor.putInt("PantallaMemPos", 1);
			editor.putInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0);
			editor.commit();
			pantallaActual = sharedPreferences.getInt("PantallaMemPos", 0);
			puntos = sharedPreferences.getInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0);
			// One failure forfeits the end bonus for the rest of this activity instance, even if
			// all ten levels are then passed.
			extra = false;
			System.out.println("pantallaActual_FAIL -> "+pantallaActual);
			limpiarPosiciones();
			cargarLevel();
			cargarTimer();
		} else if(check == 1){
			animateCheck(vistaCheck, new int[]{R.drawable.pacientes_jugamos_boton_correcto,R.drawable.pacientes_jugamos_vacio}, 0, false);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// A correct answer moves up one level and adds 20 points. Example: level 3 with 40
			// points becomes level 4 with 60. Ten clean levels give 200, plus the 50 bonus, for
			// 250.
			editor.putInt("PantallaMemPos", sharedPreferences.getInt("PantallaMemPos", 0) + 1);
			editor.putInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", sharedPreferences.getInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0) + 20);
			editor.commit();
			// The fields are refreshed from preferences after the commit, so cargarLevel displays
			// the stored values. After level 10 this yields 11, which ends the game.
			pantallaActual = sharedPreferences.getInt("PantallaMemPos", 0);
			puntos = sharedPreferences.getInt("PuntosMJ_JUEGO_MEMORIA_POSICIONES", 0);
			System.out.println("pantallaActual_OK -> "+pantallaActual);
			// The grid must be cleared before cargarLevel and cargarTimer, so the next round
			// starts with no selected codes or gray cells.
			limpiarPosiciones();
			cargarLevel();
			cargarTimer();
		}
	}

	/**
	 * Shows images[imageIndex] fading in and out, then calls itself for the next index when the
	 * animation ends. After the last image it restarts at 0 only when forever is true. An empty
	 * array would throw on the first setImageResource.
	 */
	private void animateCheck(final ImageView imageView,
			final int images[],
			final int imageIndex, 
			final boolean forever) {

		int fadeInDuration = 500; // Configure time values here
		int fadeOutDuration = 500;

		imageView.setVisibility(View.INVISIBLE);
		imageView.setImageResource(images[imageIndex]);
		// Fade-in runs from 0 to 500 ms. The fade-out is offset to 1000 ms and lasts 500 ms, so
		// the image holds at full opacity from 500 to 1000 ms and is gone by 1500 ms.
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(fadeInDuration);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(fadeOutDuration);

		// false makes each child animation keep its own interpolator, decelerating on the way in
		// and accelerating on the way out.
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		animation.setRepeatCount(1);
		imageView.setAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Chaining happens only from onAnimationEnd, so each image waits for the previous
				// one to finish. With the two-image arrays used here, index 0 leads to index 1,
				// which then stops.
				if (images.length-1 > imageIndex)
				{
					animateCheck(imageView, images, imageIndex+1,forever); //Calls itself until it gets to the end of the array
				}
				else
				{
					if (forever == true){
						animateCheck(imageView, images, 0,forever);  //Calls itself to start the animation all over again in a loop if forever = true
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

	/**
	 * Clears the recorded codes and returns all 25 buttons to transparent and unselected. Both the
	 * list and each view's selected flag must be reset together, because the toggle listeners rely
	 * on them agreeing.
	 */
	private void limpiarPosiciones(){
		SecuenciaPantalla.clear();
		pos11.setBackgroundColor(Color.TRANSPARENT);
		pos11.setSelected(false);
		pos12.setBackgroundColor(Color.TRANSPARENT);
		pos12.setSelected(false);
		pos13.setBackgroundColor(Color.TRANSPARENT);
		pos13.setSelected(false);
		pos14.setBackgroundColor(Color.TRANSPARENT);
		pos14.setSelected(false);
		pos15.setBackgroundColor(Color.TRANSPARENT);
		pos15.setSelected(false);
		
		pos21.setBackgroundColor(Color.TRANSPARENT);
		pos21.setSelected(false);
		pos22.setBackgroundColor(Color.TRANSPARENT);
		pos22.setSelected(false);
		pos23.setBackgroundColor(Color.TRANSPARENT);
		pos23.setSelected(false);
		pos24.setBackgroundColor(Color.TRANSPARENT);
		pos24.setSelected(false);
		pos25.setBackgroundColor(Color.TRANSPARENT);
		pos25.setSelected(false);
		
		pos31.setBackgroundColor(Color.TRANSPARENT);
		pos31.setSelected(false);
		pos32.setBackgroundColor(Color.TRANSPARENT);
		pos32.setSelected(false);
		pos33.setBackgroundColor(Color.TRANSPARENT);
		pos33.setSelected(false);
		pos34.setBackgroundColor(Color.TRANSPARENT);
		pos34.setSelected(false);
		pos35.setBackgroundColor(Color.TRANSPARENT);
		pos35.setSelected(false);
		
		pos41.setBackgroundColor(Color.TRANSPARENT);
		pos41.setSelected(false);
		pos42.setBackgroundColor(Color.TRANSPARENT);
		pos42.setSelected(false);
		pos43.setBackgroundColor(Color.TRANSPARENT);
		pos43.setSelected(false);
		pos44.setBackgroundColor(Color.TRANSPARENT);
		pos44.setSelected(false);
		pos45.setBackgroundColor(Color.TRANSPARENT);
		pos45.setSelected(false);
		
		pos51.setBackgroundColor(Color.TRANSPARENT);
		pos51.setSelected(false);
		pos52.setBackgroundColor(Color.TRANSPARENT);
		pos52.setSelected(false);
		pos53.setBackgroundColor(Color.TRANSPARENT);
		pos53.setSelected(false);
		pos54.setBackgroundColor(Color.TRANSPARENT);
		pos54.setSelected(false);
		pos55.setBackgroundColor(Color.TRANSPARENT);
		pos55.setSelected(false);
	}

	/**
	 * Updates the level and score labels and, for levels 1 to 10, shows that level's pattern image
	 * at full opacity and visible. The preview timer later swaps this image for the blank grid.
	 */
	private void cargarLevel(){
		jugando = 1;
		// Example: pantallaActual 3 shows "3 de 10".
		contadorPantallaText.setText(pantallaActual + " de 10");
		puntuacionText.setText("Puntuación: " + puntos);
		switch (pantallaActual) {
		case 1:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_01);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 2:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_02);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 3:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_03);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 4:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_04);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 5:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_05);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 6:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_06);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 7:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_07);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 8:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_08);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 9:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_09);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		case 10:
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_nivel_10);
			vistaPantallas.setAlpha((float) 1.0);
			break;
		// Level 11 means level 10 was just passed. The 50-point bonus is added to the field only,
		// and EndGame passes it to the end screen.
		case 11:
			if (extra==true) {
				puntos += 50;
			}
			EndGame();
			break;
		}
	}

	/**
	 * Preview countdown. onTick shows the whole seconds left, and onFinish ends the preview and
	 * opens the grid for input.
	 */
	public class CounterClass extends CountDownTimer {
		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Replaces the pattern with the empty grid image and enables the validate button and every
		 * direct child of pantalla1, so the player can only answer from memory.
		 */
		@Override
		public void onFinish() {
			textTime.setText("0");
			validarJuego.setEnabled(true);
			validarJuego.setAlpha((float) 1.0);
			vistaPantallas = (ImageView) findViewById(R.id.vistaPantallas);
			vistaPantallas.setVisibility(View.VISIBLE);
			vistaPantallas.setImageResource(R.drawable.pacientes_jugamos_memposiciones_cuadricula);
			vistaPantallas.setAlpha((float) 1.0);
			for (int i = 0; i < pantalla1.getChildCount(); i++) {
				View v = pantalla1.getChildAt(i);
				v.setEnabled(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {		    
			// Integer division truncates. Example: 3500 ms left shows "3", and the final moments
			// below one second would show "0".
			textTime.setText("" + millisUntilFinished / 1000);
		}
	}

	/**
	 * Opens the next screen with the final points and this game's identifier, then finishes this
	 * activity. The target depends on the stored "Mision1EndedGames" count: 5 gives Mision1Ended,
	 * 2 gives MisionEnded, and any other value gives GameEnded.
	 */
	private void EndGame(){

		SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		// A missing key reads as 0, which falls through to GameEnded.
		if(sharedPreferences.getInt("Mision1EndedGames", 0) == 5){
			Intent intent = new Intent(context, Mision1Ended.class);
			intent.putExtra("puntos", puntos);
			intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_POSICIONES");
			startActivity(intent);
			finish();
		}else if(sharedPreferences.getInt("Mision1EndedGames", 0) == 2){		
			Intent intent = new Intent(context, MisionEnded.class);
			intent.putExtra("puntos", puntos);
			intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_POSICIONES");
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(context, GameEnded.class);
			intent.putExtra("puntos", puntos);
			intent.putExtra("gameEnded", "MJ_JUEGO_MEMORIA_POSICIONES");
			startActivity(intent);
			finish();
		}	
	}

}
