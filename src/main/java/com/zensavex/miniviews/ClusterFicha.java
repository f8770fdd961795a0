/*
 * Builds one full-width tile for a cluster grid: it inflates the tile layout, sizes itself from
 * the screen width, and hands the stored cluster key to the host activity when its button is
 * tapped. Callers fill it through setTitle, setImage and setKey, and the key should be set before
 * a tap because the click reads the field at that moment.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.ConectamosHome;
import com.zensavex.R;
import com.zensavex.Utils;

import java.io.File;

@SuppressLint("InflateParams")
public class ClusterFicha extends RelativeLayout {

	public String clusterKey;
	private Button goButton;
	private Context mainContext;
	private int ImageWidth;

	public ClusterFicha(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.clusterficha, this);
		mainContext = context;

		// The context must be a ConectamosHome, or this cast throws ClassCastException.
		final ConectamosHome delegate = (ConectamosHome) mainContext;
		goButton = (Button) findViewById(R.id.goButton);
		goButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				delegate.goToTestimonios(clusterKey);
			}
		});

		GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
		Point screenSize = Utils.getScreenSize(delegate);
		// The tile is as wide as the screen and a third as tall, so a 1080 px screen gives 1080 x
		// 360; integer division drops the remainder, so 1000 gives 333.
		layoutParams.width= screenSize.x;
		layoutParams.height = screenSize.x/3;
		ImageWidth = screenSize.x/3;
		this.setLayoutParams(layoutParams);
	}

	public void setTitle(String textString) {
		TextView text = (TextView) findViewById(R.id.clusterText);
		text.setText(textString);
	}

	public void setImage(String imageString) {
		ImageView image = (ImageView) findViewById(R.id.clusterImage);

		ViewGroup.LayoutParams imageCenterLayoutP = image.getLayoutParams();
		imageCenterLayoutP.width = ImageWidth;
		// The name is resolved against the app's private files directory, so imageString is the
		// name of a stored file, not a resource name.
		File filepath = mainContext.getFileStreamPath(imageString);
		Uri uri =  Uri.parse(filepath.toString());
		image.setImageURI(uri);
	}

	public void setKey(String keyString) {
		clusterKey = keyString;
	}
}
