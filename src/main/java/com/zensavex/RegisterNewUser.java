/*
 * Collects a new user's registration data, lets them pick an avatar from a horizontal strip that
 * snaps to slots, and submits it through AsyncCallRegisterNewUserWS. onCreate binds the form
 * views, wires their listeners and fills both the six-character check word and the avatar strip.
 * Enviar then runs a chain of checks and stops at the first failure with a dialog from showAlert.
 * The chosen avatar is not stored when picked: Enviar recomputes it from the strip's scroll
 * offset, so the snapping in onScrollStopped and the index arithmetic in Enviar must share the
 * same slot width of one fifth of the scroll view's layout width.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Random;

@SuppressWarnings("deprecation")
public class RegisterNewUser extends Activity
{
	private 			AvatarScrollView 	avatarScroll;
	private 			LinearLayout 		avatarScrollLayout;
	private 			EditText			chooseNickNameEditText;
	private 			EditText 			choosePasswordEditText;
	private 			EditText 			repeatPasswordEditText;
	private 			EditText			ageEditText;
	private 			EditText			provinceEditText;
	private 			TextView			wordTextView;
	private 			EditText 			checkWordEditText;
	private 			CheckBox 			mujerCheckBox;
	private 			CheckBox 			hombreCheckBox;
	private 			CheckBox 			lopdCheckBox;
	private 			Button				lopdButton;
	private 			CheckBox 			adultCheckBox;
	private 			Button 				cancelarButton;
	private 			Button 				enviarButton;	
	/**
	 * Alias for the activity, used as the Context for dialogs, intents, resource lookups and the
	 * web-service task.
	 */
	private 			Context 			context						= RegisterNewUser.this;
	/**
	 * Drawable resource names, filled in onCreate; an index into this array is what Enviar derives
	 * from the strip's scroll offset.
	 */
	private 			String[] 			avatarsArray 				= new String[20];

    @Override
    protected void onStart()
	{
        super.onStart();
        // Paired with activityStop in onStop so EasyTracker can track the span during which the
        // screen is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    protected void onStop()
	{
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registernewuser);
        
        Tracker tracker = EasyTracker.getInstance(context);
        // The screen name is set on the tracker before the app-view hit is sent, so the hit is
        // attributed to it; the testimonial registration screen reports the same name.
        tracker.set("&cd", "REGISTRO");
        tracker.send(MapBuilder.createAppView().build()); 
        
        for(int i = 0; i < 20; i++)
		{
			// %02d zero-pads the 1-based number: i = 0 gives pacientes_avatar_01 and i = 19 gives
			// pacientes_avatar_20, and fillAvatarScroll looks these names up as drawables.
			avatarsArray[i] = String.format("pacientes_avatar_%02d", i+1);
		}
        
        chooseNickNameEditText 	= (EditText) 	findViewById(R.id.ChooseNickNameEditText);
        choosePasswordEditText 	= (EditText) 	findViewById(R.id.ChoosePasswordEditText);
        repeatPasswordEditText 	= (EditText) 	findViewById(R.id.RepeatPasswordEditText);
        ageEditText 			= (EditText) 	findViewById(R.id.EdadEditText);
        provinceEditText 		= (EditText) 	findViewById(R.id.ProvinceEditText);
        wordTextView 			= (TextView) 	findViewById(R.id.WordTextView);
        checkWordEditText 		= (EditText) 	findViewById(R.id.CheckWordEditText);
        
        mujerCheckBox 			= (CheckBox) 	findViewById(R.id.MujerCheckBox);
        // The two sex boxes act as a pair: ticking one clears the other, but unticking one leaves
        // both clear, which Enviar rejects as missing data. The listener reads hombreCheckBox only
        // on a click, by which time onCreate has assigned it below.
        mujerCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				hombreCheckBox.setChecked(false);
			}
		});
        hombreCheckBox 			= (CheckBox) 	findViewById(R.id.HombreCheckBox);
        hombreCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mujerCheckBox.setChecked(false);;
			}
		});
        lopdCheckBox 			= (CheckBox) 	findViewById(R.id.LopdCheckBox);
        lopdButton 				= (Button) 		findViewById(R.id.lopdButton);
        lopdButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final Intent intent = new Intent(context, InformacionGeneral.class);
				startActivity(intent);
			}
		});
        adultCheckBox 			= (CheckBox) 	findViewById(R.id.AdultCheckBox);
        avatarScroll 			= (AvatarScrollView) 	findViewById(R.id.AvatarScroll);
        // Returning false leaves the event to the scroll view, so normal dragging still works; on
        // finger lift it starts the view's scroller task, which leads to onScrollStopped.
        avatarScroll.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					avatarScroll.startScrollerTask();
				}
				return false;
			}
		});
        avatarScroll.setOnScrollStoppedListener(new AvatarScrollView.OnScrollStoppedListener()
		{	
			@Override
			public void onScrollStopped() 
			{
				// Five slots fit across the view, so one slot is a fifth of its declared width.
				final int interval = avatarScroll.getLayoutParams().width / 5;
				final int scrollX = avatarScroll.getScrollX();
				
				// Offset into the current slot, e.g. width 500 gives interval 100, and scrollX 237
				// gives val 37.
				final int val = scrollX % interval;
				
				int dest = 0;
				
				// Snap to the nearest avatar slot
				if(val < (interval / 2))
				{
					// Less than half a slot past a boundary, so it goes back to that boundary,
					// e.g. 237 - 37 = 200.
					dest = scrollX - val;
				}
				else
				{
					// Half a slot or more, so it goes forward to the next boundary, e.g. scrollX
					// 260 gives 260 + 100 - 60 = 300.
					dest = scrollX + interval - val;
				}
				
				// Animating the scrollX property makes the strip glide rather than jump. Ending on
				// an exact multiple of the interval is what lets Enviar turn the offset back into
				// an avatar index.
				ObjectAnimator anim = ObjectAnimator.ofInt(avatarScroll, "scrollX", dest);
				anim.start();
			}
		});
        avatarScrollLayout 		= (LinearLayout) findViewById(R.id.AvatarScrollLayout);
        cancelarButton 			= (Button) 		findViewById(R.id.cancelarButton);
        cancelarButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancelling acts like the back key, leaving the screen without sending anything.
				onBackPressed();
			}
		});
        enviarButton 			= (Button) 		findViewById(R.id.enviarButton);
        enviarButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			
				Enviar();
				
			}
		});
        
        // A new word is made each time the activity is created, and Enviar proceeds only if the
        // user types it back exactly.
        wordTextView.setText(fillCheckWord());
        fillAvatarScroll();
    }
    
    /**
     * Builds the verification word from three random lowercase letters followed by three random
     * digits, e.g. kqa507; the letters always come first.
     */
    public String fillCheckWord()
    {
    	String checkString = "";
		String alphaSet = "abcdefghijklmnopqrstuvwxyz";
		String digitSet = "0123456789";
		Random r = new Random();
		for(int i = 0; i < 3; i++)
		{
			checkString += alphaSet.charAt(r.nextInt(alphaSet.length()));
		}
		for(int i = 0; i < 3; i++)
		{
			checkString += digitSet.charAt(r.nextInt(digitSet.length()));
		}
		return checkString;
    }
    
    /**
     * Fills the strip with 24 equally wide ImageViews: two blanks, the 20 avatars in array order,
     * then two blanks. With five slots visible, a scroll of k slots centres avatar k. Slot size
     * comes from the scroll view's declared layout params, so its width and height must be set as
     * pixel sizes before this runs.
     */
    public void fillAvatarScroll()
    {    	
    	// Empty leading slots so the first avatar can be centered
    	for(int i = 0; i < 2; i++)
		{
			ImageView iv = new ImageView(this);
			iv.requestLayout();
	    	int cw = avatarScroll.getLayoutParams().width / 5;
	    	int ch = avatarScroll.getLayoutParams().height;
	    	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(cw, ch);
	    	iv.setLayoutParams(parms);			
			avatarScrollLayout.addView(iv);
		}
		for(int i = 0; i < avatarsArray.length; i++)
		{
			ImageView iv = new ImageView(this);
			iv.requestLayout();
			
	    	int cw = avatarScroll.getLayoutParams().width / 5;
	    	int ch = avatarScroll.getLayoutParams().height;
	    	
	    	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(cw, ch);
	    	
	    	iv.setLayoutParams(parms);
	    	
	    	// The name is turned into a drawable id at run time, so each of the 20 names built in
	    	// onCreate must match a drawable in the package.
	    	int imageResourceId = getResources().getIdentifier(avatarsArray[i], "drawable", context.getPackageName());
	    	iv.setImageResource(imageResourceId);
	    	avatarScrollLayout.addView(iv);
		}
		// Empty trailing slots so the last avatar can be centered
		for(int i = 0; i < 2; i++)
		{
			ImageView iv = new ImageView(this);
			iv.requestLayout();
			int cw = avatarScroll.getLayoutParams().width / 5;
			int ch = avatarScroll.getLayoutParams().height;
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(cw,ch);
			iv.setLayoutParams(parms);			
			avatarScrollLayout.addView(iv);
		}
    }
    
    /**
     * Returns true if the text holds any of double quote, single quote, #, &, $ or =; all other
     * punctuation passes.
     */
    public boolean containsSpecialCharacters(String stringToCheck)
	{
		boolean checkResult = false;
		if(stringToCheck.contains("\"")
		|| stringToCheck.contains("'")
		|| stringToCheck.contains("#")
		|| stringToCheck.contains("&")
		|| stringToCheck.contains("$")
		|| stringToCheck.contains("=")
		)
		{
			checkResult = true;
		}
		return checkResult;
	}
    
    /**
     * Only the nickname, password and province are checked. The repeated password is covered by
     * the later equality check, while age and the check word are not tested.
     */
    public boolean registerFieldsContainSpecialCharacters()
	{
    	boolean checkResult = false;
    	if(	containsSpecialCharacters(chooseNickNameEditText.getText().toString())
    	||	containsSpecialCharacters(choosePasswordEditText.getText().toString())
    	||	containsSpecialCharacters(provinceEditText.getText().toString())
    	)
    	{
    		checkResult = true;
    	}
		return checkResult;
	}
    
    /**
     * Validates the form in a fixed order and shows one dialog at the first failure. The order is
     * empty fields or unticked boxes, forbidden characters, password mismatch, wrong check word,
     * then a nickname that looks like an e-mail or web address; only when all pass is the
     * registration task started.
     */
    public void Enviar()
    {

		// Every text field must be non-empty, one sex box must be ticked and both consent boxes
		// must be ticked; text made only of spaces counts as filled.
		if( chooseNickNameEditText.getText().toString().equals("")
		||	choosePasswordEditText.getText().toString().equals("")
		||	repeatPasswordEditText.getText().toString().equals("")
		||	ageEditText.getText().toString().equals("")
		||	provinceEditText.getText().toString().equals("")
		||	checkWordEditText.getText().toString().equals("")
		|| 	( !mujerCheckBox.isChecked() && !hombreCheckBox.isChecked() )
		||	!lopdCheckBox.isChecked()
		||	!adultCheckBox.isChecked()
		)
		{
			showAlert("Faltan datos por rellenar");
		}
		else
		{
			if( registerFieldsContainSpecialCharacters() )
			{			
				showAlert("Aseg\u00farate de NO estar introduciendo car\u00e1cteres especiales en los campos de registro");
			}
			else
			{
				if(!choosePasswordEditText.getText().toString().equals(repeatPasswordEditText.getText().toString()))
				{
					showAlert("Los datos de la contraseña no son correctos");
					
				}
				else
				{
					// The comparison is exact and case-sensitive, so typing KQA507 for kqa507
					// fails.
					if(!checkWordEditText.getText().toString().equals(wordTextView.getText().toString()))
					{
						showAlert("Verificaci\u00f3n de palabra err\u00f3nea");
					}
					else
					{
						System.out.println("Envio ws new usser");

						int scrollX = avatarScroll.getScrollX();
						
						int interval = avatarScroll.getLayoutParams().width / 5;
						// Integer division gives the slot at the left edge, which, because of the
						// two leading blanks, holds the centred avatar. For example, scrollX 300
						// with interval 100 gives index 3, pacientes_avatar_04.
						int avatarIndex = scrollX / interval;
						
						// Stays empty only if neither box is ticked, which the first check has
						// already ruled out.
						String sexoString = "";
						if(mujerCheckBox.isChecked())
						{
							sexoString = "mujer";
						}
						else if (hombreCheckBox.isChecked())
						{
							sexoString = "hombre";
						}
						// The match is by substring anywhere in the nickname, so juan.esteban is
						// refused because it contains .es.
						if ( chooseNickNameEditText.getText().toString().contains("@") 
						|| chooseNickNameEditText.getText().toString().contains(".com")
						|| chooseNickNameEditText.getText().toString().contains(".es")
						)
						{
							showAlert("El Nickname escogido no es v\u00e1lido, aseg\u00farate de NO estar introduciendo un correo electr\u00f3nico o un enlace a web");
						}
						else
						{
							
							// The dialog does not block, so the task below starts while it is
							// still open.
							showAlert("Nickname v\u00e1lido");
							
							AsyncCallRegisterNewUserWS task = new AsyncCallRegisterNewUserWS(
									context,
									chooseNickNameEditText.getText().toString(),
						    		choosePasswordEditText.getText().toString(),
						    		ageEditText.getText().toString(),
						    		sexoString,
						    		avatarsArray[avatarIndex],
						    		lopdCheckBox.isChecked(),
						    		adultCheckBox.isChecked(),
						    		provinceEditText.getText().toString()
									);
							// From Honeycomb on, execute() runs tasks one after another on a
							// shared serial executor, so the thread pool is used to keep this
							// request from waiting behind other AsyncTasks.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
							{
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} 
							else 
							{
								task.execute();
							}
						
							
						}
					}
				}
			}
		}
    }
    /**
     * Builds a new modal dialog on every call, with a fixed title and the given message; its
     * single Ok button only dismisses it.
     */
    public void showAlert(String message)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Con la EM");
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setNegativeButton("Ok",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog,int id)
			{
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
    
    /**
     * Opens the Mail screen and passes on the NewMail, UserString and AvatarString extras only
     * when this activity was started with NewMail set to true. It then finishes, so back does not
     * return to the registration form.
     */
    public void goToMail()
	{
    	Bundle tmpBundle = getIntent().getExtras();
		    	
    	Intent intent = new Intent(context, Mail.class);
		if(tmpBundle != null 
		&& tmpBundle.getBoolean("NewMail")
		)
		{
			intent.putExtra("NewMail", true);
			intent.putExtra("UserString", tmpBundle.getString("UserString"));
			intent.putExtra("AvatarString", tmpBundle.getString("AvatarString"));
		}
		startActivity(intent);
		finish();
	}
}
