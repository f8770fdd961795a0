/*
 * Main menu activity: three buttons each open another screen on top of this one, and onCreate also
 * starts a content update through DownloadManager, whose progress is shown with a header progress
 * bar that showProgress and hideProgress toggle. On every resume the user header in usserLayout is
 * rebuilt from the RegisterFinished preference, so a login made elsewhere shows up on return.
 * Analytics activity tracking is started in onStart and stopped in onStop.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zensavex.miniviews.Usser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;

/**
 * The hub: Jugamos, Conectamos and the legal info. It starts the content update (FTP) and shows
 * its progress while it runs.
 */
public class Home extends Activity {

	private Context context = this;
	private Button jugamosButton;
	private Button conectamosButton;
	private Button infoButton;
	private LinearLayout linlaHeaderProgress;
	private RelativeLayout usserLayout;
	/**
	 * The current user header; kept so loadUsser can remove it before adding a fresh one.
	 */
	private Usser usser;
	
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
	public void onResume(){
		super.onResume();
		// Runs on every resume, so returning from a login screen refreshes the header.
		loadUsser();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		Tracker easyTracker =  EasyTracker.getInstance(context);
		easyTracker.set("&cd", "INICIO");
		easyTracker.send(MapBuilder.createAppView().build());
		
		jugamosButton = (Button) findViewById(R.id.jugamosButton);
		jugamosButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, JugamosHome.class);
				startActivity(intent);
				
			}
		});
		
		conectamosButton = (Button) findViewById(R.id.conectamosButton);
		conectamosButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, ConectamosHome.class);
				startActivity(intent);
				
			}
		});
		
		infoButton = (Button) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, InformacionGeneral.class);
				startActivity(intent);
				
			}
		});
		
		usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);
		
		linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
		// Hidden first so the bar only appears once the update calls showProgress.
		hideProgress();
		
		// DownloadFile casts this context back to Home for showProgress/hideProgress
		try {
			// A failed update is only logged; the menu stays usable without new content.
			new DownloadManager(this).getUpdates();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void loadUsser(){
		
		SharedPreferences sp = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		
		// The flag is stored as the string "true"; a missing key reads as "false" and leaves the
		// header empty.
		if (sp.getString("RegisterFinished", "false").equals("true")){
			if (usser != null){
				// Without this removal each resume would stack another header view on top of the
				// last.
				usserLayout.removeView(usser);
			}
			usser = new Usser(context);
			usser.setHomeDelegate();
			usserLayout.addView(usser);
		}
	}
	
	void showProgress() {
		linlaHeaderProgress.setVisibility(View.VISIBLE);
	}
	
	void hideProgress() {
		// GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
		linlaHeaderProgress.setVisibility(View.GONE);
	}
	
	/**
	 * Home is not finished here, so back from Mail returns to this menu.
	 */
	public void goToMail() {
		
		Intent intent = new Intent(context, Mail.class);
		startActivity(intent);
		
	}
}
