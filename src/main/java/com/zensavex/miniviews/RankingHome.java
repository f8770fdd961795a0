/*
 * Ranking menu with six mission buttons, where each tap asks the Ranking host to load the ranking
 * for one mission number, from 1 for the first button up to 6 for the sixth. The view holds no
 * state of its own beyond the button references.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zensavex.R;
import com.zensavex.Ranking;

@SuppressLint("InflateParams")
public class RankingHome extends RelativeLayout {

	private Context mainContext;
	private Button misionJuguemosButton;
	private Button secondMissionButton;
	private Button thirdMissionButton;
	private Button fourthMissionButton;
	private Button fifthMissionButton;
	private Button sixthMissionButton;

	public RankingHome(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.rankinghome, this);
		mainContext = context;

		// The context must be a Ranking activity, or this cast throws ClassCastException.
		final Ranking ranking = (Ranking) mainContext;

		misionJuguemosButton = (Button) findViewById(R.id.misionJuguemosButton);
		misionJuguemosButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mission numbers are hard-coded per button, so moving buttons around in the
				// layout does not change which ranking each one opens; only editing these literals
				// does.
				ranking.loadRankingMision(1);
			}
		});

		secondMissionButton = (Button) findViewById(R.id.secondMissionButton);
		secondMissionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ranking.loadRankingMision(2);
			}
		});

		thirdMissionButton = (Button) findViewById(R.id.thirdMissionButton);
		thirdMissionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ranking.loadRankingMision(3);
			}
		});

		fourthMissionButton = (Button) findViewById(R.id.fourthMissionButton);
		fourthMissionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ranking.loadRankingMision(4);
			}
		});

		fifthMissionButton = (Button) findViewById(R.id.fifthMissionButton);
		fifthMissionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ranking.loadRankingMision(5);
			}
		});

		sixthMissionButton = (Button) findViewById(R.id.sixthMissionButton);
		sixthMissionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ranking.loadRankingMision(6);
			}
		});

	}
}
