/*
 * Activity screen that lists topic clusters read from Clusters.plist in the app's files directory
 * and, once registration is done, shows the user's Usser view. onCreate parses the plist and
 * fillScroll adds one ClusterFicha per entry to the grid; onResume rebuilds the user view each
 * time the screen returns. goToTestimonios and goToMail open the follow-on screens; the first
 * passes the chosen cluster's key. Analytics tracking is started and stopped with the activity's
 * visible lifetime.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zensavex.miniviews.ClusterFicha;
import com.zensavex.miniviews.Usser;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ConectamosHome extends Activity {
	
	private ImageButton homeButton;
	private Context context = this;
	private ScrollView clusterScroll;
	private GridLayout clusterScrollLayout;
	
	
	@Override
	protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(ConectamosHome.this).activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(ConectamosHome.this).activityStop(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//Si autentificados, mostrar el Usser
		loadUsser();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conectamoshome);
		//AnalyticsTracker
		Tracker easyTracker = EasyTracker.getInstance(context);
    	easyTracker.set("&cd", "CONECTAMOS_INICIO");
		easyTracker.send(MapBuilder.createAppView().build());
		
		homeButton = (ImageButton)findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
				
			}
		});
		
		clusterScroll = (ScrollView)findViewById(R.id.clusterScroll);
		clusterScrollLayout = (GridLayout)findViewById(R.id.clusterScrollLayout);
		
		try {
			
			File fs = context.getFilesDir();
			File file = new File(fs, "Clusters.plist");
			// A missing or unreadable file, or a root that is not an array, ends in the catch
			// below and leaves the grid empty.
			InputStream is = new BufferedInputStream(new FileInputStream(file));
			NSArray plistArray;
			try {
				plistArray = (NSArray)  PropertyListParser.parse(is);
			} finally {
				// Closed in finally so the stream is released even if parsing throws.
				is.close();
			}
			
			fillScroll(plistArray);

		      
		}catch (Exception ex) {
            ex.printStackTrace();
        }
		

	}
	
	public void loadUsser(){
		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		String registerFinished = preferences.getString("RegisterFinished","false");
		
		// Only the exact string true counts; the default false keeps unregistered users without
		// the view.
		if(registerFinished.equals("true")){
			RelativeLayout usserLayout = (RelativeLayout)findViewById(R.id.usserLayout);
			Usser usser = new Usser(this.context);
			usser.setConectamosHomeDelegate();
			// Clearing first keeps repeated resumes from stacking one Usser view per visit.
			usserLayout.removeAllViews();
			usserLayout.addView(usser);
		}
	}
	
	public void fillScroll(NSArray allClusters){
		NSObject[] Clusters = allClusters.getArray();
		
		for(NSObject cluster : Clusters){
			
			// Each entry must be a dictionary whose Imagen, Texto_Caja and Titulo values are
			// strings; otherwise a cast or null access throws, which the catch in onCreate
			// absorbs, keeping the cards already added.
			String imageName = ((NSString)((NSDictionary)cluster).objectForKey("Imagen")).toString();
			String textString = ((NSString)((NSDictionary)cluster).objectForKey("Texto_Caja")).toString();
			String keyString = ((NSString)((NSDictionary)cluster).objectForKey("Titulo")).toString();
			ClusterFicha ficha = new ClusterFicha(this.context);
			// The card shows Texto_Caja as its title while Titulo is stored as its key.
			ficha.setTitle(textString);
			ficha.setImage(imageName);
			ficha.setKey(keyString);
			clusterScrollLayout.addView(ficha);

		}
	}
	
	public void goToTestimonios(String clusterKey){
		
		Intent intent = new Intent(context,TestimoniosHome.class);
		intent.putExtra("clusterKey",clusterKey);
		startActivity(intent);
	}
	
	public void goToMail(){
		
		Intent intent = new Intent(context,Mail.class);
		startActivity(intent);
	}
	
}
