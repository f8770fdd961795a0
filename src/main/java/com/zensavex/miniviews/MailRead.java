/*
 * Full view of one mail: setDe, setPara, setAsunto and setBody fill labeled text fields, and three
 * buttons forward to the Mail host to close the view, compose a new mail or reply. When the view
 * is opened for a sent mail, the reply button is shown dimmed and disabled.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.Mail;
import com.zensavex.R;

@SuppressLint("InflateParams")
public class MailRead extends RelativeLayout {

	private Button backButton;
	private Button newMailButton;
	private Context mainContext;
	private Button replyButton;

	public MailRead(Context context, String mailType) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.mailread, this);
		mainContext = context;

		// The host must be a Mail activity, or this cast throws ClassCastException.
		final Mail mail = (Mail) mainContext;

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.removeMailRead();
			}
		});

		newMailButton = (Button) findViewById(R.id.newMailButton);
		newMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.goToNewMail();
			}
		});

		// mailType must not be null because the check below calls equals on it, and any value
		// other than "Sent" leaves the reply button active.
		replyButton = (Button) findViewById(R.id.replyButton);
		// si estamos abriendo un mail enviado, el botón de respuesta se muestra atenuado
		if (mailType.equals("Sent")) {
			// For sent mails the button is disabled, so a tap starts no reply; it is also dimmed.
			replyButton.setEnabled(false);

			// efecto visual de botón deshabilitado
			float disabledAlpha = (float) 0.45;
			// The start and end alpha are both 0.45, so the animation just holds the button at 45%
			// opacity, and setFillAfter keeps that look after it ends instead of returning to full
			// opacity.
			AlphaAnimation alphaUp = new AlphaAnimation(disabledAlpha,
					disabledAlpha);
			alphaUp.setFillAfter(true);
			replyButton.startAnimation(alphaUp);
		}
		// The listener is attached in every case, but on the disabled button it never fires.
		replyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.replyMail();
			}
		});
	}

	public void setDe(String textString) {
		TextView text = (TextView) findViewById(R.id.DeTextView);
		// Each setter adds a fixed label, so "ana" shows as "De: ana"; setBody adds none.
		text.setText("De: " + textString);
	}

	public void setPara(String textString) {
		TextView text = (TextView) findViewById(R.id.ParaTextView);
		text.setText("Para: " + textString);
	}

	public void setAsunto(String textString) {
		TextView text = (TextView) findViewById(R.id.AsuntoTextView);
		text.setText("Asunto: " + textString);
	}

	public void setBody(String textString) {
		TextView text = (TextView) findViewById(R.id.bodyTextView);
		text.setText(textString);
	}

}
