/*
 * Registration form for a new game user. It collects a nickname, the password twice, age,
 * province, sex, consent boxes, a typed copy of a random check word, and an avatar chosen by
 * scrolling. The avatars sit in a horizontal AvatarScrollView whose slots are each a fifth of its
 * width. When scrolling stops, the strip snaps to a slot edge, and the chosen avatar is worked out
 * from the scroll offset. Enviar checks the form in a fixed order and starts the registration
 * web-service task only when every check passes.
 */
package com.zensavex;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Random;

public class JugamosRegisterNewUser extends Activity {

	private Context context = this;
	
	private EditText chooseNickNameEditText;
	private EditText choosePasswordEditText;
	private EditText repeatPasswordEditText;
	private EditText ageEditText;
	private EditText provinceEditText;
	private EditText checkWordEditText;
	private TextView wordTextView;
	private CheckBox mujerCheckBox;
	private CheckBox hombreCheckBox;
	private CheckBox adultCheckBox;
	private CheckBox lopdCheckBox;
	private ImageButton lopdButton;
	private AvatarScrollView avatarScroll;
	private LinearLayout avatarScrollLayout;
	/**
	 * Holds twenty drawable names, filled in onCreate. They are looked up as drawables by name and
	 * also sent as the chosen avatar.
	 */
	private String avatarsArray[] = new String[20];
	private Button cancelarButton;
	private Button enviarButton;
	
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jugamosregisternewuser);
		
        Tracker easyTracker =  EasyTracker.getInstance(context);
        easyTracker.set("&cd", "REGISTRO");
        easyTracker.send(MapBuilder.createAppView().build());
        
        for (int i = 0; i < 20; i ++){
        	
        	// %02d pads to two digits, so i = 0 gives "pacientes_avatar_01" and i = 19 gives
        	// "pacientes_avatar_20". These must match drawable names exactly for getIdentifier to
        	// find them.
        	avatarsArray[i] = String.format("pacientes_avatar_%02d",(i + 1)); 
        }

        chooseNickNameEditText = (EditText) findViewById(R.id.ChooseNickNameEditText);
        choosePasswordEditText = (EditText) findViewById(R.id.ChoosePasswordEditText);
        repeatPasswordEditText = (EditText) findViewById(R.id.RepeatPasswordEditText);
        ageEditText = (EditText) findViewById(R.id.EdadEditText);
        provinceEditText = (EditText) findViewById(R.id.ProvinceEditText);
        wordTextView = (TextView) findViewById(R.id.WordTextView);
        checkWordEditText = (EditText) findViewById(R.id.CheckWordEditText);
        mujerCheckBox = (CheckBox) findViewById(R.id.MujerCheckBox);
        mujerCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Ticking one sex box unticks the other, so at most one is ticked. Both can still
            	// be left unticked, and Enviar rejects that.
            	hombreCheckBox.setChecked(false);
            }
        });
        hombreCheckBox = (CheckBox) findViewById(R.id.HombreCheckBox);
        hombreCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	mujerCheckBox.setChecked(false);
            }
        });
        lopdCheckBox = (CheckBox) findViewById(R.id.LopdCheckBox);
        lopdButton = (ImageButton) findViewById(R.id.lopdButton);
        lopdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
        		Intent intent = new Intent(context, InformacionGeneral.class);
        		startActivity(intent);
			  
     	       	
            }
        });
        adultCheckBox = (CheckBox) findViewById(R.id.AdultCheckBox);
        avatarScroll = (AvatarScrollView) findViewById(R.id.AvatarScroll);
        avatarScroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_UP starts AvatarScrollView's scroll-watching task, which later fires
                // onScrollStopped. Returning false leaves the touch to the scroll view, so
                // dragging and flinging still work.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    avatarScroll.startScrollerTask();
                }
                return false;
            }});
        avatarScroll.setOnScrollStoppedListener(new AvatarScrollView.OnScrollStoppedListener(){

			@Override
			public void onScrollStopped() {
				// Snap the scroll to the nearest avatar
				int avatarWidth = (avatarScroll.getLayoutParams().width / 5) ;
				int position = avatarScroll.getScrollX();
				int pixelsToScroll;
				// With a scroll 500 px wide, avatarWidth is 100. A scrollX of 230 leaves 30, which
				// is below 50, so the target is 200. A scrollX of 260 leaves 60, so the target is
				// 300.
				int modPosition = position % avatarWidth;
				if (modPosition < avatarWidth / 2){
					pixelsToScroll = position - modPosition;
				}
				else{
					pixelsToScroll = position + (avatarWidth - modPosition);

				}

				// ObjectAnimator drives setScrollX through the "scrollX" property name, animating
				// from the current offset to the snapped one.
				ObjectAnimator.ofInt(avatarScroll, "scrollX",pixelsToScroll).start();
				

			}});
        avatarScrollLayout = (LinearLayout) findViewById(R.id.AvatarScrollLayout);
        cancelarButton = (Button) findViewById(R.id.cancelarButton);
        cancelarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	onBackPressed();
     	       	
            }
        });
        enviarButton = (Button) findViewById(R.id.enviarButton);
        enviarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
     	
            	Enviar();
     	       	
            }
        });
         
        // The check word is made once per creation of this activity, and the typed copy must match
        // it exactly in Enviar.
        wordTextView.setText(fillCheckWord());
        fillAvatarScroll();
        
	}
	
	/**
	 * Returns three random lowercase letters followed by three random digits, for example
	 * "kqb407".
	 */
	public String fillCheckWord(){
		
		String checkWord = "";
		
		Random r = new Random();
	    String abc = "abcdefghijklmnopqrstuvwxyz";
	    
	    for( int i = 0; i < 3; i++ ) 
	    	checkWord = checkWord + abc.charAt(r.nextInt(abc.length()));
	    
	    abc = "0123456789";
	    
	    for( int i = 0; i < 3; i++ ) 
	    	checkWord = checkWord+ abc.charAt(r.nextInt(abc.length()));
		
		return checkWord;
	}
	
	/**
	 * Adds 24 slots in all: two blanks, twenty avatars, two blanks. Each slot is a fifth of the
	 * scroll width and its full height, so exactly five are visible. Sizes come from the layout
	 * params rather than measured sizes, which is why this works in onCreate before any layout
	 * pass.
	 */
	public void fillAvatarScroll(){
		
		// Empty images at both ends so that every avatar can be centered
 		for (int i = 0; i < 2; i++){
 			ImageView avatarImage = new ImageView(this); 
 			avatarImage.requestLayout();
 			int width = (avatarScroll.getLayoutParams().width / 5) ;
 			int height = avatarScroll.getLayoutParams().height ;
 			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
 			avatarImage.setLayoutParams(parms);
 			avatarScrollLayout.addView(avatarImage);
 		}
		for (int j = 0; j < avatarsArray.length; j++){
			ImageView avatarImage = new ImageView(this); 
 			avatarImage.requestLayout();
 			int width = (avatarScroll.getLayoutParams().width / 5) ;
 			int height = avatarScroll.getLayoutParams().height ;
 			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
 			avatarImage.setLayoutParams(parms);
 			// getIdentifier finds the drawable by name and returns 0 if no drawable has that name.
 			int id = getResources().getIdentifier(avatarsArray[j], "drawable", context.getPackageName());
			avatarImage.setImageResource(id);
			avatarScrollLayout.addView(avatarImage);
		}
 		for (int j = 0; j < 2; j++){
 			ImageView avatarImage = new ImageView(this); 
 			avatarImage.requestLayout();
 			int width = (avatarScroll.getLayoutParams().width / 5) ;
 			int height = avatarScroll.getLayoutParams().height ;
 			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
 			avatarImage.setLayoutParams(parms);
 			avatarScrollLayout.addView(avatarImage);
 		}
	}
	
	/**
	 * Returns true if the text contains any of six characters: double quote, single quote, #, &, $
	 * or =.
	 */
	public boolean containsSpecialCharacters(String sToCheck){
		
		boolean contains = false;
		
		if (sToCheck.contains("\"") || sToCheck.contains("'") || sToCheck.contains("#") || sToCheck.contains("&") || sToCheck.contains("$") 
				|| sToCheck.contains("=") ){
			
			contains = true;
		}
		
		return contains;
	}
	/**
	 * Only the nickname, password and province are checked. The repeat password must later equal
	 * the password, so it is covered too. Age and the check word are not checked here.
	 */
	public boolean registerFieldsContainSpecialCharacters(){
		
		boolean contains = false;
		
		
		if (containsSpecialCharacters(chooseNickNameEditText.getText().toString()) 
				|| containsSpecialCharacters(choosePasswordEditText.getText().toString())  
				|| containsSpecialCharacters(provinceEditText.getText().toString()) ){
			
			contains = true;
		}
		  
		return contains;
	}
    /**
     * Checks run in this order: required fields and boxes, special characters, password match,
     * check word, then nickname form. The first failure shows one alert and stops, and only a form
     * that passes all of them starts the task.
     */
    public void Enviar(){
    	 
    	// Every text field must be non-empty, one sex box must be ticked, and both the consent and
    	// adult boxes must be ticked.
    	if (!chooseNickNameEditText.getText().toString().equals("") && !choosePasswordEditText.getText().toString().equals("")
    			&& !repeatPasswordEditText.getText().toString().equals("") && !ageEditText.getText().toString().equals("") 
    			&& !provinceEditText.getText().toString().equals("") && !checkWordEditText.getText().toString().equals("") 
    			&& (mujerCheckBox.isChecked() || hombreCheckBox.isChecked()) && lopdCheckBox.isChecked() && adultCheckBox.isChecked()){
   	
    		if (registerFieldsContainSpecialCharacters()){
    			
    			showAlert("Aseg\u00farate de NO estar introduciendo car\u00e1cteres especiales en los campos de registro");
    			
    		}
    		else{
    			if (!choosePasswordEditText.getText().toString().equals(repeatPasswordEditText.getText().toString())){
    				showAlert("Los datos de la contrase\u00f1a no son correctos");
    			}
    			else{
    				if (!checkWordEditText.getText().toString().equals(wordTextView.getText().toString())){
        				showAlert("Verificaci\u00f3n de palabra err\u00f3nea");
        			}
        			else{
        				
        				System.out.println("Envio ws new usser");
        				// The selected avatar is the one centered in the scroll
        				int scrollPosition = avatarScroll.getScrollX();
        				int avatarWidth = (avatarScroll.getLayoutParams().width / 5) ;
        	 		    int avatarIndex = (scrollPosition / avatarWidth );
        	 		   
        	 		    String sexo = "";
        	 		    if (mujerCheckBox.isChecked()){
        	 		    	
        	 		    	sexo = "mujer";
        	 		    }
        	 		    else if (hombreCheckBox.isChecked()){
        	 		    	
        	 		    	sexo = "hombre";
        	 		    	
        	 		    }
        	 		    if (chooseNickNameEditText.getText().toString().contains("@") ||
        	 		    		chooseNickNameEditText.getText().toString().contains(".com") ||
        	 		    		chooseNickNameEditText.getText().toString().contains(".es") ){
        	 		    	
        	 		    	showAlert("El Nickname escogido no es v\u00e1lido, aseg\u00farate de NO estar introduciendo un correo electr\u00f3nico o un enlace a web");
        	 		    }
        	 		    else{
        	 		    	// The password goes as typed. The two booleans are always true here
        	 		    	// because the first check already required both boxes.
        	 		    	AsyncCallJugamosRegisterNewUserWS task = new AsyncCallJugamosRegisterNewUserWS(context,chooseNickNameEditText.getText().toString(),choosePasswordEditText.getText().toString(),
	        				ageEditText.getText().toString(),sexo,avatarsArray[avatarIndex],lopdCheckBox.isChecked() , adultCheckBox.isChecked() ,provinceEditText.getText().toString()) ; 
	        	 		// As elsewhere, the pool executor stops this call from queuing behind
	        	 		// other serial AsyncTasks on Honeycomb and later.
	        	 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	        	 			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        	 		}else{
	        	 			task.execute();
	        	 		}
        	 		    }
        			}
    			}
    			
    			
    		}
    	}
    	else{
    		showAlert("Faltan datos por rellenar");
    	}
	}
    /**
     * Same dialog as on the games home screen: title "Con la EM", the given message and an "Ok"
     * button that cancels.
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
