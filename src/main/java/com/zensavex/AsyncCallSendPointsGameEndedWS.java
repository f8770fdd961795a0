package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class AsyncCallSendPointsGameEndedWS extends AsyncTask<String, Void, Void> {
	private GameEnded activity;
	private Boolean pointsSended = false;
	private Boolean connectionError = false;
	private String usser;
	private String puntos;
	private String partnerShip;
	private String gameEnded;

	// Se pasa usser, puntos, partnerShip y gameEnded
	public AsyncCallSendPointsGameEndedWS(Context context, String _usser,
			String _puntos, String _partnerShip, String _gameEnded) {
		activity = (GameEnded) context;
		usser = _usser;
		puntos = _puntos;
		partnerShip = _partnerShip;
		gameEnded = _gameEnded;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(String... params) {
		// Aqui se ejecuta el webservice en un hilo secundario
		Date ahora = new Date();
		SimpleDateFormat formateador = new SimpleDateFormat(
				"yyyy-MM-dd H:mm:ss");

		String NAMESPACE = "http://tempuri.org/";
		String URL = "http://webservice.example/WCFSERVICES/WCF_PACIENTES/WcfPacientes.svc";

		String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Points";

		String METHOD_NAME = "Post_Points";

		// Crear el objeto SoapObject
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		PropertyInfo getCode = new PropertyInfo();
		getCode.setName("sPost_code"); // ASIGNAS NOMBRE DE PARAMETRO A PASAR
		getCode.setValue("POST_CODE_PLACEHOLDER"); // ASIGNAS VALOR A PASAR
		getCode.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(getCode);

		PropertyInfo sDate = new PropertyInfo();
		sDate.setName("sDate");
		sDate.setValue(formateador.format(ahora));
		sDate.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sDate);

		PropertyInfo sUser = new PropertyInfo();
		sUser.setName("sUser");
		sUser.setValue(usser);
		sUser.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sUser);

		PropertyInfo sPoints = new PropertyInfo();
		sPoints.setName("sPoints");
		sPoints.setValue(puntos);
		sPoints.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sPoints);

		PropertyInfo sPartnerShip = new PropertyInfo();
		sPartnerShip.setName("sPartnerShip");
		sPartnerShip.setValue(partnerShip);
		sPartnerShip.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sPartnerShip);

		PropertyInfo sMission = new PropertyInfo();
		sMission.setName("sMission");
		sMission.setValue("MISION_JUGUEMOS");
		sMission.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sMission);

		PropertyInfo sGame = new PropertyInfo();
		sGame.setName("sGame");
		sGame.setValue(gameEnded);
		sGame.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sGame);

		// CREAR ENVOLTURA DEL MENSAJE PARA ENVIAR
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// INDICAR LA URL DONDE SE ENCUENTRA EL SERV WEB
		HttpTransportSE hs = new HttpTransportSE(URL);
		try {
			// LLAMAR EL SERVICIO WEB
			hs.call(SOAP_ACTION, envelope);
			// OBTENER LA RESPUESTA DEL SERVICIO
			SoapPrimitive response = ((SoapPrimitive) envelope.getResponse());
			// MOSTRAR LA RESPUESTA
			System.out.println("Response ->" + response.toString());
			if (response.toString().contains("OK")) {
				pointsSended = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			connectionError = true;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		if (pointsSended) {
			// Send event for google analytics
			Tracker easyTracker = EasyTracker.getInstance(activity);
			easyTracker.send(MapBuilder.createEvent("WEBSERVICE_action",
					gameEnded + "_TERMINADO", gameEnded + "_TERMINADO", null)
					.build());

			// Guardamos un boolean del juego en concreto + sumamos 1 al
			// integer de juegos terminados
			SharedPreferences pref = activity.getSharedPreferences(
					"MyPreferences", Context.MODE_PRIVATE);

			Editor edit = pref.edit();
			edit.putInt("Mision1EndedGames",
					pref.getInt("Mision1EndedGames", 0) + 1);
			edit.putBoolean(gameEnded, true);
			edit.commit();
		} else if (connectionError) {
			Toast.makeText(activity, "No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", Toast.LENGTH_LONG).show();
		}
	}
}
