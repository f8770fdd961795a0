/*
 * One selectable contact row: setUsser and setImage record the user name and avatar, and the
 * button passes both to the NewMail host through addContactToSend.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.NewMail;
import com.zensavex.R;

@SuppressLint("InflateParams")
public class Contact extends RelativeLayout {

	private Context mainContext;
	private Button goButton;
	private String usser;
	private String avatar;

	public Contact(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.contact, this);
		mainContext = context;

		// The host context must be a NewMail, or this cast throws ClassCastException.
		final NewMail delegate = (NewMail) mainContext;
		goButton = (Button) findViewById(R.id.goButton);

		goButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				delegate.addContactToSend(usser, avatar);
			}
		});
	}

	public void setUsser(String usserString) {
		usser = usserString;
		TextView text = (TextView) findViewById(R.id.usserText);
		text.setText(usserString);
	}

	public void setImage(String imageString) {
		// avatar nos viene así "avatar_gamma_box", y en el drawable lo teneos
		// así "avatar_gamma_box@2x.png"
		avatar = imageString + "@2x.png";

		ImageView image = (ImageView) findViewById(R.id.avatarImage);

		// getIdentifier takes the bare drawable name without the suffix kept in avatar, and it
		// returns 0 when no drawable of that name exists.
		int id = getResources().getIdentifier(imageString, "drawable",
				mainContext.getPackageName());
		image.setImageResource(id);

	}

}
