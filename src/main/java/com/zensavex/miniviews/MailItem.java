/*
 * One row in a mail list: setters fill the sender, subject, date, avatar and background color, and
 * setIndex records the mail's position in its source list. A tap turns the background white as a
 * read marker and asks the Mail host to open the mail by list type and that position.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.Mail;
import com.zensavex.R;

@SuppressLint("InflateParams")
public class MailItem extends RelativeLayout {

	private Button goButton;
	private Context mainContext;
	/**
	 * This stays 0 until setIndex is called, so a row tapped before then opens the first mail.
	 */
	private int index;
	private ImageView fondoImage;

	public MailItem(Context context, final String mailType) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.mailitem, this);
		mainContext = context;

		// The host context must be a Mail, or this cast throws ClassCastException.
		final Mail delegate = (Mail) mainContext;
		fondoImage = (ImageView) findViewById(R.id.fondoImage);
		goButton = (Button) findViewById(R.id.goButton);
		goButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fondoImage.setBackgroundColor(Color.parseColor("white")); // cambio el color de fondo para indicar que se accedio al mail
				// mailType is captured from the constructor, so a row built as "Sent" always opens
				// from the sent list.
				delegate.loadMail(mailType, index);
			}
		});
	}

	public void setFondoColor(String textString) {
		// parseColor accepts strings such as "#d4d4eb" and throws IllegalArgumentException for a
		// format it does not recognize.
		fondoImage.setBackgroundColor(Color.parseColor(textString));
	}
	
	public void setUsser(String textString) {
		TextView text = (TextView) findViewById(R.id.usserTextView);
		text.setText(textString);
	}

	public void setAsunto(String textString) {
		TextView text = (TextView) findViewById(R.id.asuntoTextView);
		text.setText("Asunto: " + textString);
	}

	public void setFecha(String textString) {
		TextView text = (TextView) findViewById(R.id.fechaTextView);
		text.setText(textString);
	}

	public void setImage(String imageString) {

		ImageView image = (ImageView) findViewById(R.id.avatarImage);

		int id = getResources().getIdentifier(imageString, "drawable",
				mainContext.getPackageName());
		image.setImageResource(id);

	}

	// posición en el array
	public void setIndex(int _index) {
		index = _index;
	}

}
