/*
 * Shared base for login screens: a subclass calls showForm from onCreate, which binds the nick and
 * password fields and wires Enviar and Cancelar. Enviar checks that neither field is empty, then
 * asks the subclass's loginTask for an AsyncTask built with the typed values and starts it.
 * Missing input is reported through showAlert as a dialog. Analytics activity tracking is started
 * in onStart and stopped in onStop.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * The login form of Register (mail), RegisterTestimonio (testimonials) and JugamosRegister (games):
 * nick and password; Enviar runs the screen's own login call, Cancelar goes back.
 */
abstract class LoginForm extends Activity {

	protected Context context = this;
	private EditText nickNameEditText;
	private EditText passwordEditText;

	/** The screen's login call for the nick and password typed. */
	protected abstract AsyncTask<String, Void, Void> loginTask(String nickName, String password);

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

	/** Shows the form: a layout with NickNameEditText, PasswordEditText, enviarButton and cancelarButton. */
	protected void showForm(int layout) {
		// Must run before Enviar can work, since it sets the two EditText fields Enviar reads.
		setContentView(layout);
		
		Tracker easyTracker =  EasyTracker.getInstance(context);
		easyTracker.set("&cd", "REGISTRO");
		easyTracker.send(MapBuilder.createAppView().build());
		
		nickNameEditText = (EditText) findViewById(R.id.NickNameEditText);
		passwordEditText = (EditText) findViewById(R.id.PasswordEditText);
		
		Button cancelarButton = (Button) findViewById(R.id.cancelarButton);
		cancelarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Cancelar behaves like the system back key and closes the form.
				onBackPressed();
				
			}
		});
		
		Button enviarButton = (Button) findViewById(R.id.enviarButton);
		enviarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Enviar();
				
			}
		});
	}
	
	public void Enviar() {
		
		// Only a truly empty field is caught; a nick of spaces passes and goes to the task.
		if (nickNameEditText.getText().toString().equals("")
		|| passwordEditText.getText().toString().equals("")){
			showAlert("Faltan datos por rellenar");
		}
		else{
			// The task gets its data through its constructor, so it is started with no parameters.
			AsyncTask<String, Void, Void> task = loginTask(nickNameEditText.getText().toString(),
					passwordEditText.getText().toString());
			// From Honeycomb on, plain execute runs tasks one at a time; the thread pool executor
			// lets this one run without waiting behind others.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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
					// The single Ok button just closes the dialog and leaves the form as it was.
					dialog.cancel();
				}
			});

		AlertDialog alertDialog = alertDialogBuilder.create();
 
		alertDialog.show();
		
	}
}
