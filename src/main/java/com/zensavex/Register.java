package com.zensavex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Login before Mail. Started with or without the extras NewMail/UserString/AvatarString; they are
 * passed on to Mail (and to RegisterNewUser, which passes them on itself) so Mail opens the
 * composer for that user.
 */
public class Register extends LoginForm {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Already logged in: straight on to Mail
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		if (sp.getString("RegisterFinished", "false").equals("true")){
			goToMail();
			return;
		}
		
		showForm(R.layout.register);
		
		Button registrarseButton = (Button) findViewById(R.id.registrarseButton);
		registrarseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, RegisterNewUser.class);
				intent.putExtras(getIntent());
				startActivity(intent);
				finish();
				
			}
		});
	}

	@Override
	protected AsyncTask<String, Void, Void> loginTask(String nickName, String password) {
		return new AsyncCallRegisterWS(context, nickName, password);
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
