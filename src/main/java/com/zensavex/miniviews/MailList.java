package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensavex.Mail;
import com.zensavex.R;
import com.zensavex.beans.MailsReceivedBean;
import com.zensavex.beans.MailsSentBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class MailList extends RelativeLayout {

	private Context mainContext;
	private Button goToInicioMailButton;
	private Button newMailButton;
	private String mailListType;
	private Mail mail;
	private LinearLayout mailsScrollLayout;
	private EditText buscador;
	private ArrayList mailReceived;
	private ArrayList mailSent;

	public MailList(Context context, String _mailListType) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.maillist, this);
		mainContext = context;
		
		mail = (Mail) mainContext;

		mailListType = _mailListType;
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"MyPreferences", Context.MODE_PRIVATE);

		// cargo la imagen del avatar
		ImageView avatarImage = (ImageView) findViewById(R.id.avatarImage);
		int id = getResources()
				.getIdentifier(sharedPreferences.getString("UsserAvatar", ""), "drawable",
						mainContext.getPackageName());
		avatarImage.setImageResource(id);
		
		// escribo el nombre de usuario en el textView
		TextView usserTextView = (TextView) findViewById(R.id.usserTextView);
		usserTextView.setText(sharedPreferences.getString("Usser", ""));

		mailsScrollLayout = (LinearLayout) findViewById(R.id.mailsScrollLayout);

		goToInicioMailButton = (Button) findViewById(R.id.bakcToInicioMailButton);
		goToInicioMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.removeMailList();
			}
		});

		newMailButton = (Button) findViewById(R.id.newMailButton);
		newMailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mail.goToNewMail();
			}
		});

		buscador = (EditText) findViewById(R.id.buscador);

		buscador.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Every edit of the search box rebuilds the whole list from scratch.
				fillScroll();
			}
		});

		// Both lists must be assigned before the fillScroll call below, which reads them.
		mailReceived = mail.getMailReceived();
		mailSent = mail.getMailSent();
		
		fillScroll();
	}

	// metodo para llenar el scroll con las diferentes categorias
	public void fillScroll() {
		// borro todos los items existentes (antes de llenarlo se llama a esta función que pueden ser los mails recibidos o los mails enviados)
		if (mailsScrollLayout.getChildCount() > 0) {
			// Clearing first keeps each rebuild from stacking duplicate rows.
			mailsScrollLayout.removeAllViews();
		}

		if (mailListType.equals("Received")) {
			fillReceivedScroll();
		} else if (mailListType.equals("Sent")) {
			fillSentScroll();
		}
	}
	
	/**
	 * Converts text in "yyyy-MM-dd h:mm:ss Z" form to day/month/year. It returns null when the
	 * text doesn't match the input pattern.
	 */
	public String parseDate(String time) {
	    String inputPattern = "yyyy-MM-dd h:mm:ss Z";
	    String outputPattern = "dd/MM/yyyy";
	    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
	    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
	    
	    String str = null;
	    
	    try {
	        Date date = inputFormat.parse(time);
	        str = outputFormat.format(date);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }

	    return str;
	}

	// método para llenar el scroll con los mails recibidos
	public void fillReceivedScroll() {
		
		// cargo todas las preferencias
		SharedPreferences sharedPreferences = mainContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		
		// Search is a case-insensitive substring match on sender, recipient, subject and body, so
		// an empty search shows every mail. i is the position in the full list, so filtered rows
		// still load the right mail.
		for (int i = 0; i < mailReceived.size(); i++) { 	
			
			// instancio un nuevo Mail y le asigno uno de los mails recibidos
			MailsReceivedBean mailBean = new MailsReceivedBean();
			// Elements of the raw list must be MailsReceivedBean, or the cast throws
			// ClassCastException.
			mailBean = (MailsReceivedBean) mailReceived.get(i);

			// Hay un buscador en esta vista, tengo que fijarme si incluye el buscador el remitente, el destinatario, el asunto o el cuerpo del mail
			if (mailBean.getDe().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getPara().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getAsunto().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getBody().toLowerCase().contains(buscador.getText().toString().toLowerCase())) {
			
				// creo el item del scroll de nuestra clase (configurada para ser items de los mails)
				MailItem mailItem = new MailItem(mainContext, "Received");
				
				// si el mail no fue leído cambio el color
				if(!sharedPreferences.getBoolean(mailBean.fecha, false)) {
					// The read state is a boolean preference keyed by the mail's fecha string. A
					// missing key counts as unread.
					mailItem.setFondoColor("#d4d4eb");
				}
				
				// seteo todos los campos en el item
				mailItem.setUsser(mailBean.getDe());
				mailItem.setAsunto(mailBean.getAsunto());
				// parseDate may hand a null date here. The avatar below must end in "@2x.png"; a
				// value of " null " skips setImage and leaves the layout's image.
				mailItem.setFecha(parseDate(mailBean.getFecha()));
				// a la imagen le remuevo el "@2x.png" (7 caracteres)
				if(!mailBean.getavatarDe().equals(" null "))
					mailItem.setImage(mailBean.getavatarDe().substring(0, mailBean.getavatarDe().length() - 7)); 
				
				// seteo el index en el item (el índice nos sirve para luego cargar el mail desde el item en memoria)
				mailItem.setIndex(i);
		
				// agrego el mail al scroll 
				mailsScrollLayout.addView(mailItem);
			}
		}
	}

	// método para llenar el scroll con los mails enviados
	public void fillSentScroll() {
		// Uses the same filter as the received list. Sent mails have no read flag, so their rows
		// are never tinted.
		for (int i = 0; i < mailSent.size(); i++) {
			
			// instancio un nuevo Mail y le asigno uno de los mails enviados
			MailsSentBean mailBean = new MailsSentBean();
			// Elements of the raw list must be MailsSentBean, or the cast throws
			// ClassCastException.
			mailBean = (MailsSentBean) mailSent.get(i);
			
			// hay un buscador en esta vista, tengo que fijarme si incluye el buscador el remitente, el destinatario, el asunto o el cuerpo del mail
			if (mailBean.getDe().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getPara().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getAsunto().toLowerCase().contains(buscador.getText().toString().toLowerCase()) ||
					mailBean.getBody().toLowerCase().contains(buscador.getText().toString().toLowerCase())) {
				
				// creo el item del scroll de nuestra clase (configurada para ser items de los mails)
				MailItem mailItem = new MailItem(mainContext, "Sent");
				
				// seteo todos los campos en el item (nosotros enviamos entonces para nosotros el campo a cargar es el "para")
				mailItem.setUsser(mailBean.getPara());							// cargo el "para"
				mailItem.setAsunto(mailBean.getAsunto());
				// avatarPara must end in "@2x.png" for the 7-character cut. A value of " null "
				// leaves the image unset.
				mailItem.setFecha(parseDate(mailBean.getFecha()));
				// a la imagen le remuevo el "@2x.png" (7 caracteres)
				if(!mailBean.getavatarPara().equals(" null "))
					mailItem.setImage(mailBean.getavatarPara().substring(0, mailBean.getavatarPara().length() - 7));	// cargo el "avatarPara"

				// seteo el index en el item (el índice nos sirve para luego cargar el mail desde el item en memoria)
				mailItem.setIndex(i);

				// agrego el mail al scroll 
				mailsScrollLayout.addView(mailItem);
			}
		}
	}

}
