/*
 * Sends a finished game's points to a SOAP web service off the UI thread and reports the outcome
 * back on it. doInBackground builds a request with seven string parameters, posts it, and turns
 * the server's text reply into a success flag, while a transport or parse failure sets
 * connectionError instead. onPostExecute then logs an analytics event on success and either
 * notifies the SendPointsListener or shows a connection-failure toast. Like any AsyncTask, an
 * instance can be executed only once.
 */
package com.zensavex.missionTwo.games.common;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AsyncCallSendPointsGameEndedWS extends AsyncTask<Void, Void, Boolean> {

	private String usser;
	private String puntos;
	private String partnerShip;
	private String gameEnded;
	private String missionName;
	private SendPointsListener listener;
	private Context context;
	/**
	 * Set only by sendRequestToServer on the background thread and read afterwards in
	 * onPostExecute, where it alone decides whether the listener fires.
	 */
	private Boolean connectionError = false;

	public AsyncCallSendPointsGameEndedWS(Context context, String usser, String puntos,
			String partnerShip, String gameEnded, String missionName, SendPointsListener listener) {
		this.context = context;
		this.usser = usser;
		this.puntos = puntos;
		this.partnerShip = partnerShip;
		this.gameEnded = gameEnded;
		this.missionName = missionName;
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		final SoapSerializationEnvelope envelope = createSoapEnvelope();
		final String responseFromServer = sendRequestToServer(envelope);

		// Success means the reply text contains "OK" anywhere in it; after a failed call the reply
		// is the empty string, so the result is false.
		return responseFromServer.contains("OK");
	}

	protected void onPostExecute(Boolean result) {
		// The event is sent only when the reply contained "OK"; its action and label are the game
		// name plus "_TERMINADO", so a game "quiz" gives "quiz_TERMINADO".
		if(result) {
			Tracker tracker = EasyTracker.getInstance(context);
			tracker.send(MapBuilder
					  .createEvent("WEBSERVICE_action", gameEnded + "_TERMINADO", gameEnded + "_TERMINADO", null)
					  .build());
		}
		// The listener fires whenever the call itself did not fail, even if the reply lacked "OK";
		// such a reply still reaches onPointsSent, just without the analytics event.
		if(!connectionError) {
			listener.onPointsSent();
		} else {
			Toast.makeText(context, "No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde", Toast.LENGTH_LONG).show();
		}
	}

	private SoapSerializationEnvelope createSoapEnvelope() {
		final SoapObject request = createRequest();
		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// Makes ksoap2 serialize the body in the form .NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		return envelope;
	}

	private SoapObject createRequest() {
		final String NAMESPACE = "http://tempuri.org/";
		final String METHOD_NAME = "Post_Points";
		final SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// Parameters are written into the SOAP body in the order they are added here.
		final PropertyInfo getCode = createCodeProperty();
		request.addProperty(getCode);

		final PropertyInfo sDate = createDateProperty();
		request.addProperty(sDate);

		final PropertyInfo sUser = createUserProperty();
		request.addProperty(sUser);

		final PropertyInfo sPoints = createPointsProperty();
		request.addProperty(sPoints);

		final PropertyInfo sPartnerShip = createPartnershipProperty();
		request.addProperty(sPartnerShip);

		final PropertyInfo sMission = createMissionProperty();
		request.addProperty(sMission);

		final PropertyInfo sGame = createGameProperty();
		request.addProperty(sGame);

		return request;
	}

	private String sendRequestToServer(final SoapSerializationEnvelope envelope) {
		// Starts empty so a failed call returns "" rather than null, which lets the contains check
		// in doInBackground run without a null reference.
		String response = "";
		final String URL = "http://webservice.example/WCFSERVICES/WCF_SERVICE/WcfService.svc";
		final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Points";
		final HttpTransportSE transport = new HttpTransportSE(URL);

		try {
			transport.call(SOAP_ACTION, envelope);
			// The service answers with a single primitive value, and its text is what
			// doInBackground searches for "OK".
			final SoapPrimitive soapResponse = (SoapPrimitive)envelope.getResponse();
			response = soapResponse.toString();
		} catch (IOException e) {
			e.printStackTrace();
			connectionError = true;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			connectionError = true;
		}

		return response;
	}

	private PropertyInfo createCodeProperty() {
		return createStringProperty("sPost_code", "POST_CODE_PLACEHOLDER");
	}

	private PropertyInfo createDateProperty() {
		final Date date = new Date();
		// Uses the device's default locale and time zone, and the hour is not zero-padded, so
		// 9:05:07 in the morning is written "9:05:07" and 2:05:07 in the afternoon "14:05:07"
		// after the date part.
		return createStringProperty("sDate", new SimpleDateFormat("yyyy-MM-dd H:mm:ss").format(date));
	}

	private PropertyInfo createUserProperty() {
		return createStringProperty("sUser", usser);
	}

	private PropertyInfo createPointsProperty() {
		return createStringProperty("sPoints", puntos);
	}

	private PropertyInfo createPartnershipProperty() {
		return createStringProperty("sPartnerShip", partnerShip);
	}

	private PropertyInfo createMissionProperty() {
		return createStringProperty("sMission", missionName);
	}

	private PropertyInfo createGameProperty() {
		return createStringProperty("sGame", gameEnded);
	}

	/**
	 * Every parameter is typed as String, so the points are sent as text exactly as they were
	 * passed to the constructor.
	 */
	private PropertyInfo createStringProperty(String name, String value) {
		final PropertyInfo property = new PropertyInfo();
		property.setName(name);
		property.setValue(value);
		property.setType(String.class);
		return property;
	}

	/**
	 * Called on the UI thread from onPostExecute once the request finishes without a connection
	 * error.
	 */
	public interface SendPointsListener {
		public void onPointsSent();
	}
}
