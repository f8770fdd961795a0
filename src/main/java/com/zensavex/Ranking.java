/*
 * Ranking screen activity: onCreate lays a RankingHome view into fondoRanking, and
 * loadRankingMision fetches one mission's ranking with AsyncCallRanking, adding a RankingMision
 * view over it once the listener reports the data is in. removeRankingMision takes that overlay
 * off again. Both share buttons hand the overlay's numeroUsuariosTextView text to a system share
 * chooser, so they rely on an overlay being shown.
 */
package com.zensavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.miniviews.RankingHome;
import com.zensavex.miniviews.RankingMision;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Ranking screen: RankingHome lists the missions; a mission's ranking is fetched and shown on top
 * as a RankingMision overlay.
 */
public class Ranking extends Activity {

	private Context context = this;
	private ImageButton homeButton;
	private ImageButton backButton;
	private RelativeLayout fondoRanking;
	/**
	 * Holds only the overlay most recently added by loadRankingMision.
	 */
	private RankingMision rankingMision;
	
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
		setContentView(R.layout.ranking);
		
		Tracker easyTracker =  EasyTracker.getInstance(context);
		easyTracker.set("&cd", "JUEGOS_RANKING");
		easyTracker.send(MapBuilder.createAppView().build());
		
		homeButton = (ImageButton) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent intent = new Intent(context, Home.class);
				startActivity(intent);
				// Finished so that Home is not left with this ranking screen beneath it.
				finish();
				
			}
		});
		
		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				onBackPressed();
				
			}
		});
		
		fondoRanking = (RelativeLayout) findViewById(R.id.FondoRanking);
		// Added first, so any later mission overlay is drawn above it.
		fondoRanking.addView(new RankingHome(context));
	}
	
	/**
	 * missionId must be 1 to 6 (AsyncCallRanking and RankingMision index their arrays with it).
	 */
	public void loadRankingMision(final int missionId) {
		
		AsyncCallRanking task = new AsyncCallRanking(context, missionId, new AsyncCallRanking.RakingAsyncListener() {
			public void rakingDataFetched() {
				
				// Built only after the fetch reports back, so the view is created once its data
				// has been fetched.
				rankingMision = new RankingMision(context, missionId);
				fondoRanking.addView(rankingMision);
				
			}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}
	
	public void removeRankingMision() {
		// Removes only the overlay in rankingMision, the one added last.
		fondoRanking.removeView(rankingMision);
	}
	
	// Twitter and Facebook sign-in are not part of this build: the ranking shown is handed as text
	// to whichever app the user picks to share it.
	public void loginToTwitter() {
		shareRanking();
	}
	
	public void postToWallFacebook() {
		shareRanking();
	}
	
	private void shareRanking() {
		
		// Reads from the current overlay, so rankingMision must be set by a completed
		// loadRankingMision first.
		TextView numeroUsuariosTextView = (TextView) rankingMision.findViewById(R.id.numeroUsuariosTextView);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, numeroUsuariosTextView.getText().toString());
		// A text/plain ACTION_SEND lets the system offer every app that accepts shared text.
		shareIntent.setType("text/plain");
		
		startActivity(shareIntent);
	}
}
