/*
 * Inflates the user header panel, fills it from the "MyPreferences" store with the unread-mail
 * count, user name and avatar, and sends taps on its connect button to the hosting screen. The
 * Context passed to the constructor is kept and later cast by the parameterless setters, so the
 * hosting screen must build the panel with itself and then call the setter for its own type. The
 * click handler calls goToMail on the first non-null delegate in a fixed order, so a panel with no
 * delegate set ignores taps.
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

import com.zensavex.ConectamosHome;
import com.zensavex.Home;
import com.zensavex.JugamosHome;
import com.zensavex.Misiones;
import com.zensavex.R;
import com.zensavex.TestimoniosHome;
import com.zensavex.misionuno.coincidenciacolores.CoincidenciaColoresHome;
import com.zensavex.misionuno.coincidenciacolores.CoincidenciaColoresLearn;
import com.zensavex.misionuno.ecuacionesmatematicas.EcuacionesMatematicasHome;
import com.zensavex.misionuno.ecuacionesmatematicas.EcuacionesMatematicasLearn;
import com.zensavex.misionuno.memoriaimagenes.MemoriaImagenesHome;
import com.zensavex.misionuno.memoriaimagenes.MemoriaImagenesLearn;
import com.zensavex.misionuno.memoriaposiciones.MemoriaPosicionesHome;
import com.zensavex.misionuno.memoriaposiciones.MemoriaPosicionesLearn;
import com.zensavex.misionuno.memoriasecuencia.MemoriaSecuenciaHome;
import com.zensavex.misionuno.memoriasecuencia.MemoriaSecuenciaLearn;
import com.zensavex.misionuno.secuencialogica.SecuenciaLogicaHome;
import com.zensavex.misionuno.secuencialogica.SecuenciaLogicaLearn;
import com.zensavex.missionBase.ToolbarInterface;
import com.zensavex.subviews.Testimonio;

@SuppressLint("InflateParams")
public class Usser extends RelativeLayout {

	/**
	 * Kept so the parameterless setters can cast it after construction; it must be the hosting
	 * screen itself, not an application or wrapper context.
	 */
	private Context mainContext;
	public Usser(Context context) {
		super(context);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflates with this view as the root, so the findViewById calls below find the inflated
		// children.
		layoutInflater.inflate(R.layout.usser, this);

		mainContext = context;

		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

		TextView unreadMailsTextView = (TextView) findViewById(R.id.unreadMailsText);
		// A missing key shows 0; the stored int is shown as plain decimal text, e.g. 3 becomes
		// "3".
		unreadMailsTextView.setText(Integer.toString(preferences.getInt("UnreadMails", 0)));

		TextView text = (TextView) findViewById(R.id.usserText);		
		// A missing user name leaves the label with empty text.
		text.setText(preferences.getString("Usser", ""));

		ImageView image = (ImageView) findViewById(R.id.avatarImage);
		// The avatar is stored as a drawable resource name and looked up at runtime in this app's
		// package; getIdentifier returns 0 when no drawable has that name, which includes the
		// empty default.
		int id = getResources().getIdentifier(preferences.getString("UsserAvatar", ""), "drawable", mainContext.getPackageName());
		image.setImageResource(id);

		Button button = (Button) findViewById(R.id.conectaButton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the delegates in this order and calls only the first one that is set, so
				// if two setters were called the earlier one in the chain wins, e.g. Home over
				// Misiones.
				if (homeDelegate != null) {
					homeDelegate.goToMail();
				}else if (conectamosHomeDelegate != null){
					conectamosHomeDelegate.goToMail();
				}else if (testimoniosHomeDelegate != null){
					testimoniosHomeDelegate.goToMail();
				}else if (testimonioDelegate != null){
					testimonioDelegate.goToMail();
				}else if (jugamosHomeDelegate != null){
					jugamosHomeDelegate.goToMail();
				}else if (misionesDelegate != null){
					misionesDelegate.goToMail();
				}else if (toolbarDelegate != null){
					toolbarDelegate.goToMail();
				}else if (memoriaImagenesHomeDelegate != null){
					memoriaImagenesHomeDelegate.goToMail();
				}else if (memoriaImagenesLearnDelegate != null){
					memoriaImagenesLearnDelegate.goToMail();
				}else if (memoriaPosicionesHomeDelegate != null){
					memoriaPosicionesHomeDelegate.goToMail();
				}else if (memoriaPosicionesLearnDelegate != null){
					memoriaPosicionesLearnDelegate.goToMail();
				}else if (secuenciaLogicaHomeDelegate != null){
					secuenciaLogicaHomeDelegate.goToMail();
				}else if (secuenciaLogicaLearnDelegate != null){
					secuenciaLogicaLearnDelegate.goToMail();
				}else if (ecuacionesMatematicasHomeDelegate != null){
					ecuacionesMatematicasHomeDelegate.goToMail();
				}else if (ecuacionesMatematicasLearnDelegate != null){
					ecuacionesMatematicasLearnDelegate.goToMail();
				}else if (memoriaSecuenciaHomeDelegate != null){
					memoriaSecuenciaHomeDelegate.goToMail();
				}else if (memoriaSecuenciaLearnDelegate != null){
					memoriaSecuenciaLearnDelegate.goToMail();
				}else if (coincidenciaColoresHomeDelegate != null){
					coincidenciaColoresHomeDelegate.goToMail();
				}else if (coincidenciaColoresLearnDelegate != null){
					coincidenciaColoresLearnDelegate.goToMail();
				}
			}
		});
	}

	private Home homeDelegate;
	/**
	 * Casts the constructor Context and throws ClassCastException if the panel was built with a
	 * Context of another type; every other parameterless setter below follows the same rule for
	 * its own type.
	 */
	public void setHomeDelegate() {
		homeDelegate = (Home) mainContext;
	}

	private ConectamosHome conectamosHomeDelegate;
	public void setConectamosHomeDelegate() {
		conectamosHomeDelegate = (ConectamosHome) mainContext;
	}

	private TestimoniosHome testimoniosHomeDelegate;
	public void setTestimoniosHomeDelegate() {
		testimoniosHomeDelegate = (TestimoniosHome) mainContext;
	}

	private Testimonio testimonioDelegate;
	public void setTestimonioDelegate() {
		testimonioDelegate = (Testimonio) mainContext;
	}

	private JugamosHome jugamosHomeDelegate;
	public void setJugamosHomeDelegate() {
		jugamosHomeDelegate = (JugamosHome) mainContext;
	}

	private Misiones misionesDelegate;
	public void setMisionesDelegate() {
		misionesDelegate = (Misiones) mainContext;
	}

	private ToolbarInterface toolbarDelegate;
	/**
	 * Unlike the other setters, this one casts the Context it is given instead of mainContext, so
	 * any ToolbarInterface implementer can be attached; it comes seventh in the click chain, after
	 * the six screen delegates above.
	 */
	public void setToolbarDelegate(Context ctx) {
		toolbarDelegate = (ToolbarInterface) ctx;
	}

	private MemoriaImagenesHome memoriaImagenesHomeDelegate;
	/**
	 * The mission game delegates, Home and Learn pairs, come last in the click chain, so they are
	 * reached only when none of the delegates before them are set.
	 */
	public void setMemoriaImagenesHomeDelegate() {
		memoriaImagenesHomeDelegate = (MemoriaImagenesHome) mainContext;
	}

	private MemoriaImagenesLearn memoriaImagenesLearnDelegate;
	public void setMemoriaImagenesLearnDelegate() {
		memoriaImagenesLearnDelegate = (MemoriaImagenesLearn) mainContext;
	}

	private MemoriaPosicionesHome memoriaPosicionesHomeDelegate;
	public void setMemoriaPosicionesHomeDelegate() {
		memoriaPosicionesHomeDelegate = (MemoriaPosicionesHome) mainContext;
	}

	private MemoriaPosicionesLearn memoriaPosicionesLearnDelegate;
	public void setMemoriaPosicionesLearnDelegate() {
		memoriaPosicionesLearnDelegate = (MemoriaPosicionesLearn) mainContext;
	}

	private SecuenciaLogicaHome secuenciaLogicaHomeDelegate;
	public void setSecuenciaLogicaHomeDelegate() {
		secuenciaLogicaHomeDelegate = (SecuenciaLogicaHome) mainContext;
	}

	private SecuenciaLogicaLearn secuenciaLogicaLearnDelegate;
	public void setSecuenciaLogicaLearnDelegate() {
		secuenciaLogicaLearnDelegate = (SecuenciaLogicaLearn) mainContext;
	}

	private EcuacionesMatematicasHome ecuacionesMatematicasHomeDelegate;
	public void setEcuacionesMatematicasHomeDelegate() {
		ecuacionesMatematicasHomeDelegate = (EcuacionesMatematicasHome) mainContext;
	}

	private EcuacionesMatematicasLearn ecuacionesMatematicasLearnDelegate;
	public void setEcuacionesMatematicasLearnDelegate() {
		ecuacionesMatematicasLearnDelegate = (EcuacionesMatematicasLearn) mainContext;
	}

	private MemoriaSecuenciaHome memoriaSecuenciaHomeDelegate;
	public void setMemoriaSecuenciaHomeDelegate() {
		memoriaSecuenciaHomeDelegate = (MemoriaSecuenciaHome) mainContext;
	}

	private MemoriaSecuenciaLearn memoriaSecuenciaLearnDelegate;
	public void setMemoriaSecuenciaLearnDelegate() {
		memoriaSecuenciaLearnDelegate = (MemoriaSecuenciaLearn) mainContext;
	}

	private CoincidenciaColoresHome coincidenciaColoresHomeDelegate;
	public void setCoincidenciaColoresHomeDelegate() {
		coincidenciaColoresHomeDelegate = (CoincidenciaColoresHome) mainContext;
	}

	private CoincidenciaColoresLearn coincidenciaColoresLearnDelegate;
	public void setCoincidenciaColoresLearnDelegate() {
		coincidenciaColoresLearnDelegate = (CoincidenciaColoresLearn) mainContext;
	}
}
