/*
 * One row of a ranking list, whose background drawable, avatar drawable, user name, finished-game
 * count and prize text are set by separate setters that can be called in any order.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.R;

@SuppressLint("InflateParams")
public class RankingItem extends RelativeLayout {

	private Context mainContext;

	public RankingItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.rankingitem, this);
		mainContext = context;
	}

	public void setFondo(String imageString) {

		ImageView image = (ImageView) findViewById(R.id.fondoRankingItem);

		// imageString is a drawable resource name looked up in this app's package, and
		// getIdentifier returns 0 when nothing matches.
		int id = getResources().getIdentifier(imageString, "drawable",
				mainContext.getPackageName());
		image.setImageResource(id);

	}

	public void setUsser(String textString) {
		TextView text = (TextView) findViewById(R.id.usserTextView);
		text.setText(textString);
	}

	/**
	 * The count arrives as text, so the caller decides how it is formatted.
	 */
	public void setFinishedGames(String textString) {
		TextView text = (TextView) findViewById(R.id.finishedGamesTextView);
		text.setText(textString);
	}

	public void setPremio(String textString) {
		TextView text = (TextView) findViewById(R.id.premioTextView);
		text.setText(textString);
	}

	public void setImage(String imageString) {

		ImageView image = (ImageView) findViewById(R.id.avatarImage);

		int id = getResources().getIdentifier(imageString, "drawable",
				mainContext.getPackageName());
		image.setImageResource(id);

	}

}
