package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Login before Mail. Started with or without the extras NewMail/UserString/AvatarString; they are
 * passed on to Mail (and to RegisterNewUser, which passes them on itself) so Mail opens the
 * composer for that user.
 */
public class Register extends Activity {

	private Context context = this;
	private EditText nickNameEditText;
	private EditText passwordEditText;
	private Button registrarseButton;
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
		
		// Already logged in: straight on to Mail
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		if (sp.getString("RegisterFinished", "false").equals("true")){
			goToMail();
			return;
		}
		
		setContentView(R.layout.register);
		
		Tracker easyTracker =  EasyTracker.getInstance(context);
		easyTracker.set("&cd", "REGISTRO");
		easyTracker.send(MapBuilder.createAppView().build());
		
		nickNameEditText = (EditText) findViewById(R.id.NickNameEditText);
		passwordEditText = (EditText) findViewById(R.id.PasswordEditText);
		
		registrarseButton = (Button) findViewById(R.id.registrarseButton);
		registrarseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, RegisterNewUser.class);
				intent.putExtras(getIntent());
				startActivity(intent);
				finish();
				
			}
		});
		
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
	}
	
	public void Enviar() {
		
		if (nickNameEditText.getText().toString().equals("")
		|| passwordEditText.getText().toString().equals("")){
			showAlert("Faltan datos por rellenar");
		}
		else{
			AsyncCallRegisterWS task = new AsyncCallRegisterWS(context,
					nickNameEditText.getText().toString(),
					passwordEditText.getText().toString());
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
		}
	}
	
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
	
	/**
	 * Same as RegisterNewUser.goToMail: the reply extras go on to Mail only when NewMail is true.
	 */
	public void goToMail() {
		
		Bundle tmpBundle = getIntent().getExtras();
		
		Intent intent = new Intent(context, Mail.class);
		if (tmpBundle != null && tmpBundle.getBoolean("NewMail")){
			intent.putExtra("NewMail", true);
			intent.putExtra("UserString", tmpBundle.getString("UserString"));
			intent.putExtra("AvatarString", tmpBundle.getString("AvatarString"));
		}
		startActivity(intent);
		finish();
		
	}
}
