/*
 * Collects a testimonial on a form and hands it to the device's e-mail app. onCreate wires the
 * views, fills the topic picker from the Clusters.plist array in the files directory and loads a
 * fixed list of blocked words. Enviar requires a title, a topic, the text and one of the two
 * messaging check boxes; censoreText then highlights every blocked word in the text in red and
 * stops the send if any matched. Otherwise the fields, together with the stored user name and
 * avatar, are formatted into a plain-text ACTION_SEND intent, an analytics event is sent and the
 * screen closes.
 */
package com.zensavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailTestimonio extends Activity {

	private Context context = this;
	
	/**
	 * Each entry is compiled as a case-insensitive regular expression and matched anywhere in the
	 * text, including inside longer words, so Teri also matches inside Teriflunomida.
	 */
	private String [] censoredWords;
	
	private TextView usuarioTextView;
	private EditText tituloTestimonioEditText;
	private EditText tematicaTestimonioEditText;
	private Button tematicaTestimonioButton;
	private EditText testimonioEditText;
	private CheckBox mensajesSiCheckBox;
	private CheckBox mensajesNoCheckBox;
	
	private ScrollView clustersScroll;
	private LinearLayout clustersScrollLayout;
	
	private Button enviarButton;
	private Button cancelarButton;
	
	// Tracking GA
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
		setContentView(R.layout.mailtestimonio);
		
		// Tracker GA
        Tracker t = EasyTracker.getInstance(context);
        t.set("&cd", "DEJAR_TESTIMONIO");
        t.send(MapBuilder.createAppView().build());
		
		// The extras must be present, since CurrentCluster is read from this bundle without a null
		// check.
		Bundle bundle = getIntent().getExtras();
		
		// Views
		clustersScrollLayout = (LinearLayout) this.findViewById(R.id.clustersScrollLayout);
		// The topic picker starts hidden; the topic button toggles it between shown and hidden.
		clustersScrollLayout.setVisibility(View.GONE);
		
		usuarioTextView = (TextView) this.findViewById(R.id.UsuarioTextView);
		
		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		usuarioTextView.setText(preferences.getString("Usser", ""));
		
		tituloTestimonioEditText = (EditText) this.findViewById(R.id.TituloTestimonioEditText);
		
		tematicaTestimonioEditText = (EditText) this.findViewById(R.id.TematicaTestimonioEditText);
		tematicaTestimonioEditText.setText(bundle.getString("CurrentCluster"));
		
		tematicaTestimonioButton = (Button) this.findViewById(R.id.TematicaTestimonioButton);
		tematicaTestimonioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(clustersScrollLayout.getVisibility() == View.GONE) {
                    clustersScrollLayout.setVisibility(View.VISIBLE);
                } else {
                	clustersScrollLayout.setVisibility(View.GONE);
                }
            }
        });
		
		testimonioEditText = (EditText) this.findViewById(R.id.TestimonioEditText);
		
		// The two boxes exclude each other: clicking one clears the other. Clicking a checked box
		// unchecks it, so both can end up unchecked, which Enviar rejects.
		mensajesSiCheckBox = (CheckBox) this.findViewById(R.id.MensajesSiCheckBox);
		mensajesSiCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	mensajesNoCheckBox.setChecked(false);
            }
        });
		// The listener set just above uses this field only when clicked, by which time it has been
		// assigned.
		mensajesNoCheckBox = (CheckBox) this.findViewById(R.id.MensajesNoCheckBox);
		mensajesNoCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	mensajesSiCheckBox.setChecked(false);
            }
        });
		
		cancelarButton = (Button) this.findViewById(R.id.cancelarButton);
		cancelarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onBackPressed();
            }
        });
		
		enviarButton = (Button) this.findViewById(R.id.enviarButton);
		enviarButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Enviar();
            }
        });
		
		// Funciones auxiliares
		try { fillClustersScroll(); } catch (Exception e) { e.printStackTrace(); }
		fillCensoredWordsArray();
		
	}
	
	public void fillClustersScroll() throws Exception {
		// Each cluster button takes the layout's declared width and a quarter of it as height, so
		// a width of 400 gives buttons 400 by 100.
		LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(clustersScrollLayout.getLayoutParams().width, clustersScrollLayout.getLayoutParams().width/4);
		
		File fs = context.getFilesDir();
		File file = new File(fs, "Clusters.plist");
		
		InputStream is = new BufferedInputStream(new FileInputStream(file));
		NSArray plistArray;
		try {
			// The plist root must be an array whose items are dictionaries with a Titulo key; any
			// other shape makes a cast or lookup fail here or in the loop.
			plistArray = (NSArray)PropertyListParser.parse(is);
		} finally {
			is.close();
		}
		
		NSObject[] Clusters = plistArray.getArray();
		
		Button auxcluster;
		
		for(final NSObject cluster : Clusters) {
			auxcluster = new Button(context);
			auxcluster.setLayoutParams(lpc);
			auxcluster.setText(((NSDictionary)cluster).objectForKey("Titulo").toString());
			
			// Tapping a cluster copies its title into the topic field and hides the picker again.
			auxcluster.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	tematicaTestimonioEditText.setText(((NSDictionary)cluster).objectForKey("Titulo").toString());
	            	clustersScrollLayout.setVisibility(View.GONE);
	            }
	        });
			
			clustersScrollLayout.addView(auxcluster);
		}
	}
	
	public void fillCensoredWordsArray() {
		censoredWords = new String[] {"Rebif","Rebid","Revif","Interferon","Avonex","Adonex","Copaxone","Copasone","Acetato",
									  "Glatiramero","Extavia","Estavia","Tisabri","Tysabri","Gylenya","Gilenia","Gilenya",
									  "Gylenia","Natalizumab","Natalizumad","Finfolimod","Fingolimo","Fingolimoz","Tecfidera",
									  "Tefidera","Teqfidera","Aubagio","Abagio","Avagio","Auvagio","Teri","Teriflunamida","Teriflunomida",
									  "Terifunamida","BG12","BG_12","Lentrada","Lemtrada","Letrada","Alemtuzumab","Alentuzumad","Alentuzuma",
									  "Merck","Bayer","Biogen","Teva","Novartis","Genzime","Tratamiento","Medicación","Medicacion","Producto",
									  "Dosis","Inmunomodulador","Inmunosupresor","Oral","Inyectable", "mierda","cabron","hijo de puta","gilipollas",
									  "imbecil","hija de puta","puta","cabrona","cabrones","hijos de puta","mamon","mamones","mamona","culo",
									  "zorra","capullo","cojones","capulla","capullos","Subcutáneo","Subcutaneo","Intra muscular","Intramuscular",
									  "Rebismart","Beta conect","Betaconnect","Dispositivo","Malfunción","Malfuncion","Reacción","Reaccion",
									  "Sobredosis","Eficacia","embarazo","error medicación","mal uso","off-label","ocrelizumab","roche","pegilado",
									  "plegridy","rituximab","fuera de ficha técnica"};
	}
	
	public void Enviar() {
		// Only exact empty strings count as missing, so a field holding just spaces passes this
		// check.
		if(!tituloTestimonioEditText.getText().toString().equals("") && !tematicaTestimonioEditText.getText().toString().equals("") && !testimonioEditText.getText().toString().equals("") && (mensajesSiCheckBox.isChecked() || mensajesNoCheckBox.isChecked())) {
			if(censoreText() == true) {
				showAlert("Hay palabras prohibidas en el texto");
			}
			else {
				SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

				// The messaging answer is the Si box's state printed by %s as true or false, so
				// checking No sends false. The stored avatar name gets @2x.png appended.
				String body = String.format("Usuario: %s\nAvatar: %s\nTítulo testimonio: %s\n¿Desea poder recibir mensajes en relación a su testimonio?: %s\nTemática del testimonio: %s\n\nTestimonio:\n%s",
				preferences.getString("Usser", ""),
				preferences.getString("UsserAvatar", "") + "@2x.png",
				tituloTestimonioEditText.getText().toString(),
				mensajesSiCheckBox.isChecked(),
				tematicaTestimonioEditText.getText().toString(),
				testimonioEditText.getText().toString());
						
				try {
				    Intent emailIntent = new Intent(Intent.ACTION_SEND);
				    
				    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"testimonios@mail.example"});
				    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format("Nuevo testimonio: %s", preferences.getString("Usser", "")));
				    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
				    
				    emailIntent.setType("text/plain");

				    // When no app handles ACTION_SEND this throws ActivityNotFoundException, which
				    // skips the tracking and the close below and shows the alert instead.
				    startActivity(emailIntent);
				    
					// Tracker GA
					Tracker t = EasyTracker.getInstance(context);
					t.send(MapBuilder
					    .createEvent("send_email",   // Event category (required)
					                 "Testimonios nuevos",  // Event action (required)
					                 "Testimonios nuevos",// Event label
					                 null)            // Event value
					    .build());

				    // Closes the form once the e-mail app has been started.
				    onBackPressed();
				} catch (ActivityNotFoundException e) {
				    showAlert("Para enviar el testimonio debe tener dado de alta una cuenta de correo electrónico en la app de e-mail de su dispositivo");
				}
			}
		} else {
			showAlert("Faltan datos por rellenar");
		}
	}
	
	/**
	 * For each blocked word, copies the current text with its spans, adds a red span over every
	 * match and writes the result back, so highlights from earlier words stay in place. Returns
	 * true when at least one word matched anywhere.
	 */
	public Boolean censoreText() {
		// Checking goes on after the first hit so that every blocked word in the text gets
		// highlighted, not just the first.
		Boolean badText = false;
		for(String s : censoredWords) {
			SpannableStringBuilder spabl = new SpannableStringBuilder(testimonioEditText.getText());
			Pattern patron = Pattern.compile(s,Pattern.CASE_INSENSITIVE);
			Matcher match = patron.matcher(testimonioEditText.getText());
			
			ForegroundColorSpan foregroundColorRed = null;
			while (match.find()) {
				int start = match.start();
				int end = match.end();
				String word = testimonioEditText.getText().toString().substring(start, end);
				
				foregroundColorRed = new ForegroundColorSpan(Color.RED);
				spabl.setSpan(foregroundColorRed, start, start + word.length(), 0);
				testimonioEditText.setText(spabl);
				badText = true;
			}
		}
		return badText;
	}
	
	/**
	 * Shows a modal dialog with a fixed title and the given message; its Ok button only dismisses
	 * it.
	 */
	public void showAlert(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Con la EM");
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		alertDialog.show();
		
	}
}
