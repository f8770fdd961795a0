/*
 * Launcher activity that shows a first-run survey, or skips it when the LoginFinished preference
 * is "true" and goes to Home. The survey reads three check boxes and a province chosen in a
 * NumberPicker filled from a string array. Enviar starts AsyncCallWS with the province name and
 * the three check states; Mas tarde goes to Home without sending anything. Analytics activity
 * tracking is started in onStart and stopped in onStop.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Launcher: the first-run survey (how the user heard of the app, and the province). Once it has
 * been sent (pref LoginFinished), the app goes straight to Home.
 */
public class MainActivity extends Activity {

	private Context context = this;
	private CheckBox checkBox1;
	private CheckBox checkBox2;
	private CheckBox checkBox3;
	private NumberPicker pickerProvincias;
	private String[] provincias;
	private Button masTardeButton;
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
		
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		// The early return comes before setContentView, so on later launches no survey views are
		// built at all.
		if (sp.getString("LoginFinished", "false").equals("true")){
			goToHome();
			return;
		}
		
		setContentView(R.layout.activity_main);
		
		Tracker easyTracker =  EasyTracker.getInstance(context);
		easyTracker.set("&cd", "ENCUESTA_INICIAL");
		easyTracker.send(MapBuilder.createAppView().build());
		
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
		checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
		
		provincias = getResources().getStringArray(R.array.activity_main_states);
		pickerProvincias = (NumberPicker) findViewById(R.id.pickerProvincias);
		pickerProvincias.setMinValue(0);
		// The picker values are indices into provincias: with three names it offers 0 to 2, and
		// getValue later picks the matching name.
		pickerProvincias.setMaxValue(provincias.length - 1);
		pickerProvincias.setDisplayedValues(provincias);
		
		masTardeButton = (Button) findViewById(R.id.masTardeButton);
		masTardeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Nothing is saved here, so LoginFinished stays unset and the survey shows again
				// on the next launch.
				goToHome();
				
			}
		});
		
		enviarButton = (Button) findViewById(R.id.enviarButton);
		enviarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The province is sent as its name from the array, not as the picker index.
				AsyncCallWS task = new AsyncCallWS(context, provincias[pickerProvincias.getValue()],
						checkBox1.isChecked(), checkBox2.isChecked(), checkBox3.isChecked());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					task.execute();
				}
				
			}
		});
	}
	
	/**
	 * AsyncCallWS calls this from doInBackground (a worker thread), so it must not touch views.
	 */
	public void goToHome() {
		
		Intent intent = new Intent(context, Home.class);
		startActivity(intent);
		// Finishing the launcher keeps back from Home from returning to the survey.
		finish();
		
	}
}
