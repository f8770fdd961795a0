package com.zensavex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Login before writing a testimonio. Started with the extra CurrentCluster, which goes on to
 * MailTestimonio (and to RegisterTestimonioNewUser, which passes it on itself).
 */
public class RegisterTestimonio extends LoginForm {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Already logged in: straight on to the testimonio form
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		if (sp.getString("RegisterFinished", "false").equals("true")){
			goToMailTestimonio();
			return;
		}
		
		showForm(R.layout.registertestimonio);
		
		Button registrarseButton = (Button) findViewById(R.id.registrarseButton);
		registrarseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, RegisterTestimonioNewUser.class);
				intent.putExtra("CurrentCluster", getIntent().getExtras().getString("CurrentCluster"));
				startActivity(intent);
				finish();
				
			}
		});
	}

	@Override
	protected AsyncTask<String, Void, Void> loginTask(String nickName, String password) {
		return new AsyncCallRegisterTestimonioWS(context, nickName, password);
	}
	
	public void goToMailTestimonio() {
		
		Intent intent = new Intent(context, MailTestimonio.class);
		intent.putExtra("CurrentCluster", getIntent().getExtras().getString("CurrentCluster"));
		startActivity(intent);
		finish();
		
	}
}
