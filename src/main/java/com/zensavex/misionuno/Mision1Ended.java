package com.zensavex.misionuno;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensavex.R;

/**
 * Fin de la mision Juguemos: se abre al terminar el sexto juego (Mision1EndedGames == 5).
 * Muestra la puntuacion y envia los puntos del juego sin eleccion de partnership.
 */
public class Mision1Ended extends Activity {

	private Context context = this;
	private TextView puntuacionText;
	private Button otroJuegoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mision1ended);

		Bundle bundle = this.getIntent().getExtras();

		puntuacionText = (TextView) findViewById(R.id.puntuacionText);
		puntuacionText.setText("Puntuaci\u00f3n: " + bundle.getInt("puntos"));

		otroJuegoButton = (Button) findViewById(R.id.otroJuegoButton);
		otroJuegoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		SharedPreferences preferences = context.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);

		int point = bundle.getInt("puntos");
		String ppoint = point + "";
		// The task casts the context to Mision1Ended, so this activity itself is passed.
		AsyncCallSendPointsMision1EndedWS task = new AsyncCallSendPointsMision1EndedWS(context, preferences.getString("Usser", ""), ppoint, "", bundle.getString("gameEnded"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}
	}

}
