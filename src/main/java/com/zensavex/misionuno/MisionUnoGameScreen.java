package com.zensavex.misionuno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zensavex.Home;
import com.zensavex.Mail;
import com.zensavex.R;
import com.zensavex.Ranking;
import com.zensavex.miniviews.Usser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Pantallas de inicio (Aprende / Jugar) y de aprendizaje (Jugar) de cada juego de la mision uno.
 * Cada pantalla se cierra al abrir el juego o el aprendizaje, que vuelven a abrir el inicio con su boton back.
 */
public abstract class MisionUnoGameScreen extends Activity {

	private Context context = this;
	private final int layout;
	private final String screenName;
	private final Class<?> gameClass;
	private final Class<?> learnClass;
	private final Class<?> backClass;

	/**
	 * learnClass: la pantalla que abre aprenderButton (solo en el inicio). backClass: la pantalla que abre
	 * backButton (el inicio, desde el aprendizaje); sin ella, backButton vuelve atras.
	 */
	protected MisionUnoGameScreen(int layout, String screenName, Class<?> gameClass, Class<?> learnClass, Class<?> backClass) {
		this.layout = layout;
		this.screenName = screenName;
		this.gameClass = gameClass;
		this.learnClass = learnClass;
		this.backClass = backClass;
	}

	/** Pone esta pantalla como delegado de la cabecera del usuario. */
	protected abstract void setUsserDelegate(Usser usser);

	/*------------------------ GOOGLE ANALYTICS ---------------------------------*/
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

	public void onResume(){
		super.onResume();
		loadUsser();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);

		Tracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.set("&cd", screenName);
		easyTracker.send(MapBuilder.createAppView().build());

		ImageButton homeButton = (ImageButton) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(Home.class);
			}
		});

		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (backClass != null) {
					open(backClass);
				} else {
					onBackPressed();
				}
			}
		});

		ImageButton rankingButton = (ImageButton) findViewById(R.id.rankingButton);
		rankingButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Ranking.class);
				startActivity(intent);
			}
		});

		if (learnClass != null) {
			Button aprenderButton = (Button) findViewById(R.id.aprenderButton);
			aprenderButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					open(learnClass);
				}
			});
		}

		Button jugarButton = (Button) findViewById(R.id.jugarButton);
		jugarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(gameClass);
			}
		});
	}

	private void open(Class<?> screen) {
		Intent intent = new Intent(context, screen);
		startActivity(intent);
		finish();
	}

	/*
	 * Si el paciente esta registrado lo ponemos como usuario logueado en la toolbar
	 * */
	public void loadUsser(){
		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		if (preferences.getString("RegisterFinished", "false").equals("true")){
			RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
			Usser usser = new Usser(context);
			setUsserDelegate(usser);
			usserLayout.addView(usser);
		}
	}

	public void goToMail(){
		Intent intent = new Intent(context, Mail.class);
		startActivity(intent);
	}
}
