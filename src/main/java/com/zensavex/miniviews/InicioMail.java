/*
 * Mail home screen: on construction it reads the signed-in user's avatar name, user name and
 * unread count from the "MyPreferences" store and shows them. It then wires three buttons to the
 * Mail host, one to compose and one each to open the received or sent list. setUnreadMails can be
 * called again later to refresh the counter from the same store.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.Mail;
import com.zensavex.R;

@SuppressLint("InflateParams")
public class InicioMail extends RelativeLayout {

	private Context mainContext;
	private Button newMailButton;
	private Button receivedMailButton;
	private Button sentMailButton;

	public InicioMail(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.iniciomail, this);
		mainContext = context;

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"MyPreferences", Context.MODE_PRIVATE);
		
		// cargo la imagen del avatar
		ImageView avatarImage = (ImageView) findViewById(R.id.avatarImage);
		// The stored avatar value is used as a drawable resource name, and getIdentifier returns 0
		// if no drawable matches.
		int id = getResources()
				.getIdentifier(sharedPreferences.getString("UsserAvatar", ""), "drawable",
						mainContext.getPackageName());
		avatarImage.setImageResource(id);
		
		// escribo el nombre de usuario en el textView
		TextView usserTextView = (TextView) findViewById(R.id.usserTextView);
		usserTextView.setText(sharedPreferences.getString("Usser", ""));	

		// cargo el contenido de la cantidad de mails sin leer
		setUnreadMails();

		// The context must be a Mail activity, or this cast throws ClassCastException.
		final Mail mail = (Mail) mainContext;

		newMailButton = (Button) findViewById(R.id.newMailButton);
		newMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.goToNewMail();
			}
		});

		receivedMailButton = (Button) findViewById(R.id.receivedMailButton);
		receivedMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// These literals pick which list the host loads, so they must be spelled exactly
				// as the host compares them.
				mail.loadMailList("Received");
			}
		});

		sentMailButton = (Button) findViewById(R.id.sentMailButton);
		sentMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.loadMailList("Sent");
			}
		});
	}

	// carga el contador de mails sin leer
	public void setUnreadMails() {
		SharedPreferences sharedPreferences = mainContext.getSharedPreferences(
				"MyPreferences", Context.MODE_PRIVATE);
		
		TextView unreadMailsTextView = (TextView) findViewById(R.id.unreadMailsTextView);
		// The counter is read fresh on each call, and 0 is shown when nothing is stored.
		unreadMailsTextView.setText(Integer.toString(sharedPreferences.getInt(
				"UnreadMails", 0)));
	}

	
}
