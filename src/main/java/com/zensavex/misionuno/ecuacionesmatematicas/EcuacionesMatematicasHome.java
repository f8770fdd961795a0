package com.zensavex.misionuno.ecuacionesmatematicas;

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
 * Inicio del juego Ecuaciones matemáticas: Aprende abre EcuacionesMatematicasLearn y Jugar abre EcuacionesMatematicasGame.
 * Esta pantalla se cierra al abrir cualquiera de las dos, que vuelven aqui con su boton back.
 */
public class EcuacionesMatematicasHome extends Activity {

	private Context context = this;
	private ImageButton homeButton;
	private ImageButton backButton;
	private ImageButton rankingButton;
	private Button aprenderButton;
	private Button jugarButton;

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
		setContentView(R.layout.ecuacionesmatematicashome);

		Tracker easyTracker = EasyTracker.getInstance(context);
		easyTracker.set("&cd", "MJ_JUEGO_ECUACIONES_INICIO");
		easyTracker.send(MapBuilder.createAppView().build());

		homeButton = (ImageButton) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Home.class);
				startActivity(intent);
				finish();
			}
		});

		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		rankingButton = (ImageButton) findViewById(R.id.rankingButton);
		rankingButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Ranking.class);
				startActivity(intent);
			}
		});

		aprenderButton = (Button) findViewById(R.id.aprenderButton);
		aprenderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, EcuacionesMatematicasLearn.class);
				startActivity(intent);
				finish();
			}
		});

		// El juego vuelve con su boton back abriendo un EcuacionesMatematicasHome nuevo, por eso este se cierra.
		jugarButton = (Button) findViewById(R.id.jugarButton);
		jugarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, EcuacionesMatematicasGame.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/*
	 * Si el paciente esta registrado lo ponemos como usuario logueado en la toolbar
	 * */
	public void loadUsser(){
		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		if (preferences.getString("RegisterFinished", "false").equals("true")){
			RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
			Usser usser = new Usser(context);
			usser.setEcuacionesMatematicasHomeDelegate();
			usserLayout.addView(usser);
		}
	}

	public void goToMail(){
		Intent intent = new Intent(context, Mail.class);
		startActivity(intent);
	}
}
