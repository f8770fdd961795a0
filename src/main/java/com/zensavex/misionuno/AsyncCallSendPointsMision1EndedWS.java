/*
 * Posts a finished mission-one game's points to a SOAP web service off the UI thread, then records
 * analytics events and marks the game as completed in shared preferences if the post succeeded.
 * The constructor stores the hosting Mision1Ended activity and the values to send. doInBackground
 * sets the two result flags, and onPostExecute reads them on the UI thread to choose between
 * saving progress and showing a connection-error toast.
 */
package com.zensavex.misionuno;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

	class AsyncCallSendPointsMision1EndedWS extends AsyncTask<String, Void, Void> {

		private Mision1Ended activity;
		private String usser;
		private String puntos;
		private String partnerShip;
		private String gameEnded;

		/**
		 * Casts its Context, so it must be a Mision1Ended or construction throws
		 * ClassCastException.
		 */
		public AsyncCallSendPointsMision1EndedWS(Context context, String _usser, String _puntos, String _partnerShip, String _gameEnded) {
			activity = (Mision1Ended) context;
			usser = _usser;
			puntos = _puntos;
			partnerShip = _partnerShip;
			gameEnded = _gameEnded;
		}

		/**
		 * Written only in doInBackground and read in onPostExecute; if both stay false, the server
		 * answered without "OK" and the task ends without any message.
		 */
		private Boolean pointsSended = false;
		private Boolean connectionError = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {

			Date ahora = new Date();
			// H gives an unpadded 24-hour hour, e.g. 9:05:07 rather than 09:05:07, in the device's
			// default time zone.
			SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd H:mm:ss");			

			String NAMESPACE = "http://tempuri.org/";
			String URL = "http://services.example/WCFSERVICES/WCF_MERCK_PACIENTES/WcfMerckPacientes.svc";
			String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Points";
			String METHOD_NAME = "Post_Points";

			// Each property below is sent as a string, in the order it is added; the mission name
			// is fixed, and the rest come from the clock and the constructor arguments.
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo getCode = new PropertyInfo();
			getCode.setName("sPost_code");
			getCode.setValue("YOUR_POST_CODE");
			getCode.setType(String.class);
			request.addProperty(getCode);

			PropertyInfo sDate = new PropertyInfo();
			sDate.setName("sDate");
			sDate.setValue(formateador.format(ahora));
			sDate.setType(String.class);
			request.addProperty(sDate);

			PropertyInfo sUser = new PropertyInfo();
			sUser.setName("sUser");
			sUser.setValue(usser);
			sUser.setType(String.class);
			request.addProperty(sUser);

			PropertyInfo sPoints = new PropertyInfo();
			sPoints.setName("sPoints");
			sPoints.setValue(puntos);
			sPoints.setType(String.class);
			request.addProperty(sPoints);

			PropertyInfo sPartnerShip = new PropertyInfo();
			sPartnerShip.setName("sPartnerShip");
			sPartnerShip.setValue(partnerShip);
			sPartnerShip.setType(String.class);
			request.addProperty(sPartnerShip);

			PropertyInfo sMission = new PropertyInfo();
			sMission.setName("sMission");
			sMission.setValue("MISION_JUGUEMOS");
			sMission.setType(String.class);
			request.addProperty(sMission);

			PropertyInfo sGame = new PropertyInfo();
			sGame.setName("sGame");
			sGame.setValue(gameEnded);
			sGame.setType(String.class);
			request.addProperty(sGame);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// SOAP 1.1 with the dotNet flag set, which makes ksoap2 format the request the way
			// .NET SOAP services expect.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE hs = new HttpTransportSE(URL);

			try {
				hs.call(SOAP_ACTION, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				System.out.println("Response ->" + response.toString()); 
				// Any response text containing OK counts as success; a response that isn't a
				// SoapPrimitive fails the cast inside the try and is handled like a connection
				// error.
				if (response.toString().contains("OK")){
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
			if (pointsSended){

				Tracker tracker = EasyTracker.getInstance(activity);
				tracker.send(MapBuilder.createEvent("WEBSERVICE_action", gameEnded+"_TERMINADO", gameEnded+"_TERMINADO", null).build());
				tracker.send(MapBuilder.createEvent("WEBSERVICE_action", "MISION_JUGUEMOS_TODOS_JUEGOS_FINALIZADOS", "MISION_JUGUEMOS_TODOS_JUEGOS_FINALIZADOS", null).build());

				SharedPreferences preferences = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Adds one to the finished-games counter, e.g. 2 becomes 3, and stores gameEnded
				// as a true flag; the same value prefixes the analytics labels above, e.g. a game
				// named X is logged as X_TERMINADO.
				editor.putInt("Mision1EndedGames", preferences.getInt("Mision1EndedGames", 0) + 1);
				editor.putBoolean(gameEnded, true);
				// commit writes synchronously on the UI thread before the method returns.
				editor.commit();

			} else if (connectionError) {
				Toast.makeText(activity, "No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", Toast.LENGTH_LONG).show();
			}
		}
	}
