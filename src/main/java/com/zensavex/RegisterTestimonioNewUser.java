/*
 * Collects a new user's registration data for the testimonial flow and submits it through
 * AsyncCallRegisterTestimonioNewUserWS, with an avatar picked from a horizontal strip that snaps
 * to slots. onCreate binds the views, wires their listeners and fills the check word and avatar
 * strip; Enviar then validates and starts the task. Its checks cover missing data, password
 * mismatch and a wrong check word, with no forbidden-character or nickname-format tests. The
 * chosen avatar is recomputed from the strip's scroll offset at submit time, so onScrollStopped
 * and Enviar must use the same slot width of one fifth of the view's layout width.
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
public class RegisterTestimonioNewUser extends Activity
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
	 * The activity itself, used as the Context for dialogs, intents, resource lookups and the
	 * registration task.
	 */
	private 			Context 			context						= RegisterTestimonioNewUser.this;
	/**
	 * Twenty drawable names, filled in onCreate, indexed by the avatar slot Enviar computes from
	 * the scroll offset.
	 */
	private 			String[] 			avatarsArray 				= new String[20];

    @Override
    protected void onStart()
	{
        super.onStart();
        // activityStart here and activityStop in onStop bracket the visible span for EasyTracker.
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
        setContentView(R.layout.registertestimonionewuser);
        
        Tracker tracker = EasyTracker.getInstance(context);
        // Sets the screen name before sending the app-view hit; it is the same name the general
        // registration screen uses.
        tracker.set("&cd", "REGISTRO");
        tracker.send(MapBuilder.createAppView().build()); 
        
        for(int i = 0; i < 20; i++)
		{
			// Builds 1-based, zero-padded names, e.g. i = 4 gives pacientes_avatar_05.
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
        // Ticking one sex box clears the other, but nothing stops both being cleared; Enviar
        // treats that as missing data.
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
        // Returns false so the scroll view still handles dragging, and on finger lift starts the
        // check that ends in onScrollStopped.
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
				// One slot is a fifth of the view's declared width, as five slots are visible at
				// once.
				final int interval = avatarScroll.getLayoutParams().width / 5;
				final int scrollX = avatarScroll.getScrollX();
				
				// Distance past the last slot boundary, e.g. interval 120 and scrollX 410 give val
				// 50.
				final int val = scrollX % interval;
				
				int dest = 0;
				
				// Snap to the nearest avatar slot
				if(val < (interval / 2))
				{
					// With val under half a slot it snaps back, e.g. 410 - 50 = 360.
					dest = scrollX - val;
				}
				else
				{
					// Otherwise it snaps forward, e.g. scrollX 470 with val 110 gives 470 + 120 -
					// 110 = 480.
					dest = scrollX + interval - val;
				}
				
				// The strip slides to a whole multiple of the slot width, which Enviar's integer
				// division relies on to pick the right avatar.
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
				// Same as pressing back: the screen closes without submitting.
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
        
        // Each creation shows a fresh word, which the user must retype for Enviar to continue.
        wordTextView.setText(fillCheckWord());
        fillAvatarScroll();
    }
    
    /**
     * Returns three random lowercase letters followed by three random digits, e.g. bxt284.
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
     * Adds 24 slot-wide ImageViews to the strip: two blanks, the avatars in array order, then two
     * blanks. Scrolling k slots therefore centres avatar k, from 0 to 19. Sizes are read from the
     * scroll view's declared layout params, so they must be pixel values.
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
	    	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(cw,ch);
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
	    	
	    	// Looks the drawable up by name at run time, so each generated name must exist as a
	    	// drawable.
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
     * Checks the form in order and shows a dialog at the first failure: missing data or unticked
     * boxes, mismatched passwords, then a wrong check word. When all pass it starts the
     * testimonial registration task.
     */
    public void Enviar()
    {
		// All text fields must be non-empty and one sex box plus both consent boxes must be
		// ticked; a field holding only spaces passes.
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
			if(!choosePasswordEditText.getText().toString().equals(repeatPasswordEditText.getText().toString()))
			{
				showAlert("Los datos de la contraseña no son correctos");
				
			}
			else
			{
				// Exact match including case, so the word must be typed as shown.
				if(!checkWordEditText.getText().toString().equals(wordTextView.getText().toString()))
				{
					showAlert("Verificaci\u00f3n de palabra err\u00f3nea");
				}
				else
				{
					System.out.println("Envio ws new usser");

					int scrollX = avatarScroll.getScrollX();
					
					int interval = avatarScroll.getLayoutParams().width / 5;
					// The slot at the left edge is the centred avatar because of the two leading
					// blanks; e.g. scrollX 240 with interval 120 gives index 2,
					// pacientes_avatar_03.
					int avatarIndex = scrollX / interval;
					
					// Falls back to empty only if no box is ticked, a case the first check already
					// rejects.
					String sexoString = "";
					if(mujerCheckBox.isChecked())
					{
						sexoString = "mujer";
					}
					else if (hombreCheckBox.isChecked())
					{
						sexoString = "hombre";
					}
					
					AsyncCallRegisterTestimonioNewUserWS task = new AsyncCallRegisterTestimonioNewUserWS(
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
					// On Honeycomb and later, execute() would queue behind other AsyncTasks on the
					// serial executor, so the thread pool is used instead.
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
    /**
     * Shows a new dialog on each call with a fixed title and the given text, dismissed by its Ok
     * button.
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
     * Opens MailTestimonio with the CurrentCluster extra copied from this activity's own intent,
     * then finishes so back skips the form. The starting intent must carry extras, as the bundle
     * is read without a null check.
     */
    public void goToMailTestimonio()
	{
    	Bundle tmpBundle = getIntent().getExtras();
		    	
    	Intent intent = new Intent(context, MailTestimonio.class);		
		intent.putExtra("CurrentCluster", tmpBundle.getString("CurrentCluster"));
		
		startActivity(intent);
		finish();
	}
}
