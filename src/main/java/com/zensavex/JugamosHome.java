/*
 * Entry screen for the games section. It lets the player start only after registration has
 * finished, opens the login and new-user screens, and shows or hides an info panel. Registration
 * state is the "RegisterFinished" string in "MyPreferences". Because onResume rereads it, the
 * buttons reflect a registration finished on a screen started from here. Screen views are sent to
 * Google Analytics through EasyTracker. showAlert shows a one-button dialog, and goToMail opens
 * the mail screen.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zensavex.miniviews.Usser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class JugamosHome extends Activity {

	private Context context = this;
	private ImageButton homeButton;
	private Button empezarJugar;
	private Button yaEstoyRegistradoButton;
	private Button registrarmeButton;
	private RelativeLayout infoLayout;
	private Button infoButton;
	private Button dismissInfoButton;
	
	@Override
	protected void onStart() {
	    super.onStart();
	    
	    // EasyTracker expects activityStart in onStart and activityStop in onStop, paired per
	    // activity, to time the session.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    
	    EasyTracker.getInstance(this).activityStop(this);
	}

	public void onResume(){
		super.onResume();
		// Runs on every return to this screen, so the layout follows a registration done meanwhile
		// on JugamosRegister or JugamosRegisterNewUser.
		loadUsser();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.jugamoshome);
        
        Tracker easyTracker =  EasyTracker.getInstance(context);
        // "&cd" is the screen-name parameter; it is set before sending so that the app-view hit
        // carries this screen name.
        easyTracker.set("&cd", "JUEGOS_INICIO");
        easyTracker.send(MapBuilder.createAppView().build());
        
        
        homeButton = (ImageButton) findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	onBackPressed();
     	       	
            }
        });
        
        yaEstoyRegistradoButton = (Button) findViewById(R.id.yaEstoyRegistradoButton);
        yaEstoyRegistradoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	Intent intent = new Intent(context, JugamosRegister.class);
        		startActivity(intent);
     	       
     	       	
            }
        });
        
        registrarmeButton = (Button) findViewById(R.id.registrarmeButton);
        registrarmeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	Intent intent = new Intent(context, JugamosRegisterNewUser.class);
        		startActivity(intent);
     	       
     	       	
            }
        });
        
        empezarJugar = (Button) findViewById(R.id.empezarJugar);
        empezarJugar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
        		 
        		
        		// The flag is stored as the string "true", not a boolean. The "false" default
        		// makes a missing key count as not registered.
        		if (sp.getString("RegisterFinished", "false").equals("true")){
        			  Intent intent = new Intent(context, Misiones.class);
                      startActivity(intent);
        		}
        		else{
        			showAlert("Debes registrarte como usuario para poder jugar");
        			
        		}
     	       	
            }
        });
        
        infoLayout = (RelativeLayout) findViewById(R.id.infoLayout);
        // The panel starts hidden; infoButton shows it and dismissInfoButton hides it again.
        infoLayout.setVisibility(View.GONE);
        
        infoButton = (Button)findViewById(R.id.infoButton);
        infoButton.setOnClickListener(new View.OnClickListener() {
        	 public void onClick(View v) {
      	
        		infoLayout.setVisibility(View.VISIBLE);
      	       	
             }
        });
        dismissInfoButton = (Button)findViewById(R.id.dismissInfoButton);
        dismissInfoButton.setOnClickListener(new View.OnClickListener() {
       	 public void onClick(View v) {
     	
       		infoLayout.setVisibility(View.GONE);
     	       	
            }
        });
        
        // INVISIBLE hides these buttons but, unlike GONE, keeps their space in the layout.
        findViewById(R.id.backButton).setVisibility(View.INVISIBLE); 
        findViewById(R.id.rankingButton).setVisibility(View.INVISIBLE); 
        
        
        
        
        
	}
	
	
	
	/**
	 * When registration has finished, it puts a fresh Usser view into usserLayout and dims and
	 * disables both registration buttons. Otherwise it only dims the play button.
	 */
	public  void loadUsser(){
		
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
 		
 		if (sp.getString("RegisterFinished", "false").equals("true")){
 			RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
 			Usser uss = new Usser(context);
 			uss.setJugamosHomeDelegate();
 			// Clearing first stops a second Usser view from stacking up on each resume.
 			usserLayout.removeAllViews();
 			usserLayout.addView(uss);
 			float a = 0.45f;
 			// Equal start and end alpha plus setFillAfter keeps the view drawn at a fixed 45%
 			// opacity after the animation ends. This changes only how the view is drawn, not
 			// whether it takes clicks, so setClickable is set separately.
 			AlphaAnimation disabledAlphaAnims = new AlphaAnimation(a, a);   		    
    		disabledAlphaAnims.setFillAfter(true);
    		
    		float na = 1f;
    		AlphaAnimation enabledAlphaAnims = new AlphaAnimation(na, na);   		    
    		enabledAlphaAnims.setFillAfter(true);
    		
    		yaEstoyRegistradoButton.startAnimation(disabledAlphaAnims);
    		yaEstoyRegistradoButton.setClickable(false);
    		registrarmeButton.startAnimation(disabledAlphaAnims);
    		registrarmeButton.setClickable(false); 
    		
    		// Full opacity undoes dimming left by an earlier resume, when the user was not yet
    		// registered.
    		empezarJugar.startAnimation(enabledAlphaAnims);
 		}
 		else{ 
    		
    		float a = 0.45f;
 			AlphaAnimation disabledAlphaAnims = new AlphaAnimation(a, a);   		    
    		disabledAlphaAnims.setFillAfter(true);
 			 			    		
    		// The play button stays clickable while dimmed; its click handler shows the
    		// registration alert instead of opening Misiones.
    		empezarJugar.startAnimation(disabledAlphaAnims);
 			
 		}
		
	}
	public void goToMail() {
	 	
    	Intent intent = new Intent(context, Mail.class);
		startActivity(intent);
			
	} 
	/**
	 * Builds a dialog titled "Con la EM" with the given message and one "Ok" button that only
	 * cancels it.
	 */
	public void showAlert(String alert){
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
 		
		alertDialogBuilder.setTitle("Con la EM");

		alertDialogBuilder
			.setMessage(alert)
			
			.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

 
		AlertDialog alertDialog = alertDialogBuilder.create();
 
		alertDialog.show();
		
	}
}
