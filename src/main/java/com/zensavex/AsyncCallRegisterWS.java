package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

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

class AsyncCallRegisterWS extends AsyncTask<String, Void, Void> {
	private Register activity;
	private Boolean registerFinished = false;
	private Boolean connectionError = false;
	private String nickName;
	private String password;
	private String avatar;

	public AsyncCallRegisterWS(Context context, String _nickName,
			String _password) {
		activity = (Register) context;
		nickName = _nickName;
		password = _password;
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

		String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Login";

		String METHOD_NAME = "Post_Login";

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
		sUser.setValue(nickName);
		sUser.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sUser);

		PropertyInfo sPsw = new PropertyInfo();
		sPsw.setName("sPsw");
		sPsw.setValue(password);
		sPsw.setType(String.class); // TIPO DE DATO DE PARAMETRO

		request.addProperty(sPsw);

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
			if (response.toString().contains("pacientes_avatar_")) {
				registerFinished = true;
				// Obtenemos el avatar y le quitamos los últimos 7 caracteres
				avatar = response.toString();
				avatar = avatar.substring(0, avatar.length() - 7);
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
		if (registerFinished) {
			Tracker easyTracker = EasyTracker.getInstance(activity);
			easyTracker.send(MapBuilder.createEvent("WEBSERVICE_action",
					"Registro usuario", "Registro usuario", null).build());
			// Guardamos que el registro ha terminado, el nickname y el avatar
			// del usuario
			SharedPreferences pref = activity.getSharedPreferences(
					"MyPreferences", Context.MODE_PRIVATE);
			Editor edit = pref.edit();
			edit.putString("RegisterFinished", "true");
			edit.putString("Usser", nickName);
			edit.putString("UsserAvatar", avatar);
			edit.commit();

			activity.goToMail();
		} else if (connectionError) {
			activity.showAlert("No se ha podido conectar con el servidor. Inténtelo de nuevo más tarde");
		} else {
			activity.showAlert("Nickname o contraseña inválidos");
		}
	}
}
