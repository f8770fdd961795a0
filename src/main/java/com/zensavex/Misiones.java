/*
 * Mission selection screen. onCreate sends a screen view named JUEGOS_SELECCION_MISION to Google
 * Analytics and wires buttons to home, back, ranking and the mission activities. onStart and
 * onStop bracket the visible period for EasyTracker. Each onResume rebuilds the user header when
 * registration is finished and starts AsyncCallUserData again, so coming back from a mission
 * refreshes the user data. The first mission button shows a message from resources, and
 * MisionUnoHome opens only after that alert's Ok is pressed.
 */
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zensavex.miniviews.Usser;
import com.zensavex.misionuno.MisionUnoHome;
import com.zensavex.missionFive.MissionFiveHomeActivity;
import com.zensavex.missionFour.MissionFourHomeActivity;
import com.zensavex.missionSix.MissionSixHomeActivity;
import com.zensavex.missionThree.MissionThreeHomeActivity;
import com.zensavex.missionTwo.MissionTwoHomeActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class Misiones extends Activity {

	private Context context = this;

    private Button missionFiveButton;
    private Button missionSixButton;
	private ImageButton homeJugamosButton;
	private ImageButton rankingButton;
	private Button misionUnoButton;
    private Button missionTwoButton;
    private Button missionThreeButton;
    private Button missionFourButton;
	private ImageButton homeButton;

    @Override
    protected void onStart() {
        super.onStart();

        // activityStart here and activityStop in onStop are paired, so the analytics library sees
        // each period in which this screen is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EasyTracker.getInstance(this).activityStop(this);
    }

	@Override
	public void onResume() {

        super.onResume();

        // This runs on every resume, not only at creation, so a registration finished on another
        // screen shows up when the user returns here.
        loadUsser();

	    // A new task is created on each resume, so every return to this screen starts another
	    // user-data request.
	    getUserDataWS();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.misiones);

        Tracker easyTracker = EasyTracker.getInstance(context);

        // &cd is the screen-name field. Setting it on the tracker before send labels this app-view
        // hit and any later hits from the same tracker.
        easyTracker.set("&cd", "JUEGOS_SELECCION_MISION");


        easyTracker.send(MapBuilder
                .createAppView()
                .build());


        homeButton = (ImageButton) findViewById(R.id.homeButton);
		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts Home and finishes this screen, so this instance is removed from the back
				// stack.
				Intent intent = new Intent(context, Home.class);
				startActivity(intent);
				finish();
			}
		});
		
		homeJugamosButton = (ImageButton) findViewById(R.id.backButton);
		homeJugamosButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		rankingButton = (ImageButton) findViewById(R.id.rankingButton);
		rankingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ranking opens on top without finishing this screen, so back returns here.
				Intent intent = new Intent(context, Ranking.class);
		    	  startActivity(intent);

			}
		});
		
		misionUnoButton = (Button) findViewById(R.id.misionUnoButton);
		misionUnoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                // Mission one does not open directly. Its message is shown first, and the alert's
                // Ok button launches MisionUnoHome.
                String message = v.getResources().getString(R.string.mission_one_end_date_message);

                showAlert(message);

			}
		});

        // Missions two to six open their home activities directly and leave this screen on the
        // back stack.
        missionTwoButton = (Button) findViewById(R.id.btn_mission_two);
        missionTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent missionTwoIntent = new Intent(context, MissionTwoHomeActivity.class);
                startActivity(missionTwoIntent);
            }
        });

        missionThreeButton = (Button) findViewById(R.id.btn_mission_three);
        missionThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent missionThreeIntent = new Intent(context, MissionThreeHomeActivity.class);
                startActivity(missionThreeIntent);
            }
        });

        missionFourButton = (Button) findViewById(R.id.btn_mission_four);
        missionFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent missionFourIntent = new Intent(context, MissionFourHomeActivity.class);
                startActivity(missionFourIntent);
            }
        });

        missionFiveButton = (Button) findViewById(R.id.btn_mission_five);
        missionFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent missionFiveIntent = new Intent(context, MissionFiveHomeActivity.class);
                startActivity(missionFiveIntent);
            }
        });

        missionSixButton = (Button) findViewById(R.id.btn_mission_six);
        missionSixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent missionSixIntent = new Intent(context, MissionSixHomeActivity.class);
                startActivity(missionSixIntent);
            }
        });

	}

    public void loadUsser(){

        SharedPreferences preferences = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);

        // The header is replaced only when RegisterFinished holds the string "true". Otherwise,
        // including when the key is absent, the layout keeps whatever it already holds.
        if (preferences.getString("RegisterFinished", "false").equals("true")){

            RelativeLayout usserLayout = (RelativeLayout) findViewById(R.id.usserLayout);

            Usser usser = new Usser(context);
            usser.setMisionesDelegate();

            // Clearing before adding keeps exactly one Usser view, even though loadUsser runs on
            // every resume.
            usserLayout.removeAllViews();
            usserLayout.addView(usser);
        }

    }

	public void goToMail(){
		
		Intent intent = new Intent(context, Mail.class);
		startActivity(intent);
		
	}

	public void getUserDataWS() {

        AsyncCallUserData task = new AsyncCallUserData(context);
        // Same pattern as elsewhere: from API 11 on, the thread pool lets this request run in
        // parallel with other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // SDK_INT = 11 is Honeycomb - 3.0
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Below SDK_INT 11 you cannot execute in parallel
            task.execute();
        }
		
	}

    /**
     * Unlike the plain alerts on the other screens, pressing Ok here also starts MisionUnoHome,
     * which ties this alert to the mission-one button.
     */
    public void showAlert(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("Con la EM");

        alertDialogBuilder.setMessage(message);

        //--------------negativo-------------
        alertDialogBuilder.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();

                Intent intent = new Intent(context, MisionUnoHome.class);
                startActivity(intent);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
	
}
