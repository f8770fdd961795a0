package com.zensavex.misionuno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zensavex.Home;
import com.zensavex.Mail;
import com.zensavex.MisionEnded;
import com.zensavex.R;
import com.zensavex.Ranking;
import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.coincidenciacolores.CoincidenciaColoresHome;
import com.zensavex.misionuno.ecuacionesmatematicas.EcuacionesMatematicasHome;
import com.zensavex.misionuno.memoriaimagenes.MemoriaImagenesHome;
import com.zensavex.misionuno.memoriaposiciones.MemoriaPosicionesHome;
import com.zensavex.misionuno.memoriasecuencia.MemoriaSecuenciaHome;
import com.zensavex.misionuno.secuencialogica.SecuenciaLogicaHome;
import com.zensavex.missionBase.ToolbarInterface;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 *
 * Activity - Juegos del paciente
 * Aqui se muestran los ejercicios del paciente
 *
 */
public class MisionUnoHome extends Activity implements ToolbarInterface{

	/**
	 * Listeners use this field because inside an anonymous listener "this" is the listener itself
	 * and not the Activity.
	 */
	private Context context=this;
	
	private ImageButton homeButton;
	private ImageButton backButton;
	private ImageButton rankingButton;
	
	private Button memoriaImagenesButton;
	private Button memoriaPosicionesButton;
	private Button secuenciaLogicaButton;
	private Button ecuacionesMatematicasButton;
	private Button memoriaSecuenciaButton;
	private Button coincidenciaColoresButton;
	
	
	/*
	 * START Tracking events
	 * */
	@Override
	protected void onStart() {
		super.onStart();
				
		
		// activityStart here pairs with activityStop in onStop so that Analytics sees when the
		// screen becomes visible and when it is hidden.
		EasyTracker.getInstance(MisionUnoHome.this).activityStart(MisionUnoHome.this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	      EasyTracker.getInstance(MisionUnoHome.this).activityStop(MisionUnoHome.this);
	}
	
	/**
	 * This runs every time the screen comes back into view, so a game finished on another screen
	 * is reflected here. It relies on onCreate having already assigned the button fields that
	 * checkData uses.
	 */
	public void onResume(){
		super.onResume();
		loadUsser();
		checkData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.misionunohome);
		
		/*
		 * Tracker en Analytics
		 * */
		if (context.toString().contains("MisionUno"))
		{
			Tracker tracker =EasyTracker.getInstance(context);	
			// "&cd" is the Analytics screen name. It stays on the tracker for later hits, so it is
			// set before the app view is sent.
			tracker.set("&cd", "MISION_JUGUEMOS");
			tracker.send(MapBuilder.createAppView().build());
		}
		
		setUpCommonBtnListeners();
		/*
		 * Si apretamos el boton de memoria de imagenes
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el MemoriaImagenesHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		memoriaImagenesButton=(Button) findViewById(R.id.memoriaImagenesButton);
		memoriaImagenesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				// A completed flag blocks the game and only shows the alert. A missing key counts
				// as not completed.
				SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				if(preferences.getBoolean("MJ_JUEGO_MEMORIA_IMAGENES", false)){
					showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
				}
				else{
					Intent intent = new Intent(context,MemoriaImagenesHome.class);
					startActivity(intent);
				}
			}
		});
		
		/*
		 * Si apretamos el boton de memoria de Posiciones
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el MemoriaPosicionesHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		memoriaPosicionesButton=(Button) findViewById(R.id.memoriaPosicionesButton);
		memoriaPosicionesButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick( View v )
				{
					SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
					if(preferences.getBoolean("MJ_JUEGO_MEMORIA_POSICIONES", false)){
						showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
					}
					else{
						Intent intent = new Intent(context,MemoriaPosicionesHome.class);
						startActivity(intent);
					}
				}
		});
		
		/*
		 * Si apretamos el boton de Secuencia Logica
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el SecuenciaLogicaHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		secuenciaLogicaButton=(Button) findViewById(R.id.secuenciaLogicaButton);
		secuenciaLogicaButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick( View v )
				{
					SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
					if(preferences.getBoolean("MJ_JUEGO_SECUENCIAS_LOGICAS", false)){
						showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
					}
					else{
						Intent intent = new Intent(context,SecuenciaLogicaHome.class);
						startActivity(intent);
					}
				}
		});
		
		/*
		 * Si apretamos el boton de Ecuaciones Matematicas
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el EcuacionesMatematicasHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		ecuacionesMatematicasButton=(Button) findViewById(R.id.ecuacionesMatematicasButton);
		ecuacionesMatematicasButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				if(preferences.getBoolean("MJ_JUEGO_ECUACIONES", false)){
					showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
				}
				else{
					Intent intent = new Intent(context,EcuacionesMatematicasHome.class);
					startActivity(intent);
				}
			}
		});
	
		/*
		 * Si apretamos el boton de Memoria Secuencia
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el MemoriaSecuenciaHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		memoriaSecuenciaButton=(Button) findViewById(R.id.memoriaSecuenciaButton);
		memoriaSecuenciaButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				if(preferences.getBoolean("MJ_JUEGO_SECUENCIAS_IMAGCOLOR", false)){
					showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
				}
				else{
					Intent intent = new Intent(context,MemoriaSecuenciaHome.class);
					startActivity(intent);
				}
			}
		});
	
		/*
		 * Si apretamos el boton de Coincidencia de Colores
		 * comprobamos si esta superado desde el Shareprefereces
		 * Si no esta superado, lanzamos el CoincidenciaColoresHome
		 * En otro caso (esta superado), sacamos un alert diciendo que ya está superado
		 * */
		coincidenciaColoresButton=(Button) findViewById(R.id.coincidenciaColoresButton);
		coincidenciaColoresButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				if(preferences.getBoolean("MJ_JUEGO_COINCIDENCIA_COLORES", false)){
					showAlert("El juego que est\u00e1 seleccionando ya ha sido superado, por favor, elija otro juego");
				}
				else{
					Intent intent = new Intent(context,CoincidenciaColoresHome.class);
					startActivity(intent);
				}
			}
		});

	}

	/*
	 * Para la toolbar
	 * */
	protected void setUpCommonBtnListeners(){
	/*
	 * Para el boton de HOME
	 * */
		homeButton = (ImageButton)findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,Home.class);
				startActivity(intent);
				// The current screen is closed after Home starts, so back from Home does not
				// return here. Ranking, by contrast, is opened on top of this screen.
				finish();
			}
		});

		/*
		 * Para el bonton BACK
		 * */
		backButton = (ImageButton)findViewById(R.id.backButton);
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// This goes through onBackPressed so the toolbar button behaves like the system
				// back key.
				MisionUnoHome.this.onBackPressed();
			}
		});

		/*
		 * Para el boton RANKING
		 * */
		rankingButton = (ImageButton)findViewById(R.id.rankingButton);
		rankingButton.setOnClickListener(new OnClickListener(){
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(context,Ranking.class);
	        	startActivity(intent);
	        }
	    });
	}
	
	/*
	 * Comprobamos si el paciente está registrado poniendo como usuario logueado en la toolbar
	 * */
	public void loadUsser(){
		// RegisterFinished is stored as the string "true" rather than a boolean, and an absent
		// value counts as not registered.
		SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		String registerFinished = preferences.getString("RegisterFinished", "false");
		if(registerFinished.equals("true")){
			// This puts a fresh Usser view in usserLayout, in place of the last one, on each call;
			// this method is called from onResume.
			RelativeLayout usserLayout=(RelativeLayout) findViewById(R.id.usserLayout);
			Usser usser=new Usser(context);
			// This activity is passed as the toolbar delegate, which is why it implements
			// ToolbarInterface with goToMail.
			usser.setToolbarDelegate(this);
			usserLayout.removeAllViews();
			usserLayout.addView(usser);
		}
	}
	
	/*
	 * Comprobamos si hemos pasado por cada uno de los features
	 * */
	public void checkData(){
		// This only ever switches a button to its "off" drawable and never back, so a game stays
		// greyed out until the screen is recreated. These keys must stay in step with the ones the
		// click handlers check.
		SharedPreferences preferences=context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		if(preferences.getBoolean("MJ_JUEGO_MEMORIA_POSICIONES", false)){
			memoriaPosicionesButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_memposiciones_off);
		}
		if(preferences.getBoolean("MJ_JUEGO_MEMORIA_IMAGENES", false)){
			memoriaImagenesButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_memimagenes_off);
		}
		if(preferences.getBoolean("MJ_JUEGO_SECUENCIAS_LOGICAS", false)){
			secuenciaLogicaButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_seclogicas_off);
		}
		if(preferences.getBoolean("MJ_JUEGO_ECUACIONES", false)){
			ecuacionesMatematicasButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_matematicas_off);
		}
		if(preferences.getBoolean("MJ_JUEGO_SECUENCIAS_IMAGCOLOR", false)){
			memoriaSecuenciaButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_imagycolor_off);
		}
		if(preferences.getBoolean("MJ_JUEGO_COINCIDENCIA_COLORES", false)){
			coincidenciaColoresButton.setBackgroundResource(R.drawable.pacientes_jugamos_juego_coincidenciacolores_off);
		}
		
		/*
		 * Si hay un juego pendiente en PartnerShipPending, lanzamos el MisionEnded
		 * */
		System.out.println("Juegos terminados-> "+preferences.getInt("Mision1EndedGames", 0));
		System.out.println("PartnerShipPending-> "+preferences.getString("PartnerShipPending", ""));
		
		// A non-empty PartnerShipPending names a finished game whose result has not been shown
		// yet. While it stays non-empty, MisionEnded is launched again on every resume.
		if(!preferences.getString("PartnerShipPending", "").equals("")){
			Intent mostrarPuntos=new Intent(context, MisionEnded.class);
			// The points key is built from the pending game's name: a pending value "X" reads
			// "PuntosX", and a missing key sends 0.
			mostrarPuntos.putExtra("puntos", preferences.getInt("Puntos"+preferences.getString("PartnerShipPending", ""), 0));
			mostrarPuntos.putExtra("gameEnded", preferences.getString("PartnerShipPending", ""));
			startActivity(mostrarPuntos);
		}
		
	}
	
	@Override
	public void goToMail(){
		Intent intent = new Intent(context,Mail.class);
		startActivity(intent);
	}
	
	/*
	 * Para mostrar un alert
	 * */
	public void showAlert(String mensaje){
		// A dialog needs the Activity as its context, not the application context.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
 
		// set title
		alertDialogBuilder.setTitle("Con la EM");
		alertDialogBuilder
			.setMessage(mensaje)
			.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// The Ok button only closes the dialog and does nothing else.
					dialog.cancel();
				}
			});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
