/*
 * Registers a new user with a SOAP service in the background and then updates the calling screen.
 * The constructor keeps the form values. doInBackground runs on a worker thread: it wraps those
 * values in an XML payload, sends it with a fixed post code and a timestamp, and turns the
 * server's text reply into three flags. onPostExecute runs afterwards on the UI thread and reads
 * those flags. On success it records the user in shared preferences and moves on; otherwise it may
 * show an alert.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.text.TextUtils;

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
import org.w3c.dom.CDATASection;

class AsyncCallRegisterTestimonioNewUserWS extends AsyncTask<String, Void, Void> {
	private RegisterTestimonioNewUser activity;
	/**
	 * Only doInBackground sets these flags, and only onPostExecute reads them; when all stay
	 * false, nothing is shown to the user.
	 */
	private Boolean registerFinished = false, nickNameEnUso = false;;
	private Boolean connectionError = false;
	private String nickName;
	private String province;
	private String password;
	private String age;
	private String sex;
	private String avatar;
	private Boolean lopd;
	private Boolean adult;

	public AsyncCallRegisterTestimonioNewUserWS(Context context,
			String _nickName, String _password, String _age, String _sex,
			String _avatar, Boolean _lopd, Boolean _adult, String _province) {
		// The context must be a RegisterTestimonioNewUser, or this cast throws ClassCastException
		// when the task is created.
		activity = (RegisterTestimonioNewUser) context;
		nickName = _nickName;
		password = _password;
		age = _age;
		sex = _sex;
		avatar = _avatar + "@2x.png";
		lopd = _lopd;
		adult = _adult;
		province = _province;
	}

	// Escapa los caracteres especiales de XML; null se mantiene como null
	private static String escapeXml(String value) {
		// htmlEncode turns characters such as <, > and & into entities, so a nickname like "a<b"
		// cannot break the Post_Register element structure.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(String... params) {
		// Aqui se ejecuta el webservice en un hilo secundario
		Date ahora = new Date();
		// H prints the hour without a leading zero, so nine o'clock appears as 9:05:03 rather than
		// 09:05:03.
		SimpleDateFormat formateador = new SimpleDateFormat(
				"yyyy-MM-dd H:mm:ss");

		String NAMESPACE = "http://tempuri.org/";
		String URL = "http://webservice.example/WCFSERVICES/WCF_PACIENTES/WcfPacientes.svc";

		String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Register";

		String METHOD_NAME = "Post_Register";
		StringBuilder stringBuilder = new StringBuilder();
		// The %s placeholders print null values as "null". The lopd and adult flags are not
		// escaped and appear as true, false or null.
		stringBuilder
				.append(String
						.format("<?xml version='1.0' encoding='utf-8' ?><Post_Register><sNick_Name>%s</sNick_Name><sPsw>%s</sPsw><sAge>%s</sAge><sSex>%s</sSex><sAvatar>%s</sAvatar><sTerms_Of_Use>%s</sTerms_Of_Use><sAdult>%s</sAdult><sSendRecive>%s</sSendRecive><sProvince>%s</sProvince></Post_Register>",
								escapeXml(nickName), escapeXml(password),
								escapeXml(age), escapeXml(sex),
								escapeXml(avatar), lopd, adult, "false",
								escapeXml(province)));
		String xml = stringBuilder.toString();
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

		PropertyInfo sXML = new PropertyInfo();
		sXML.setName("sXML");
		sXML.setValue(xml);
		sXML.setType(CDATASection.class); // TIPO DE DATO DEL PARAMETRO

		request.addProperty(sXML);

		// CREAR ENVOLTURA DEL MENSAJE PARA ENVIAR
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// With dotNet set, ksoap2 serializes the request in the form a .NET (WCF) service expects.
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
			// Only an exact "OK" counts as success; any reply other than this or the in-use
			// message leaves every flag false.
			if (response.toString().equals("OK")) {
				registerFinished = true;
				// Quitamos el sufijo "@2x.png" del avatar
				avatar = avatar.substring(0, avatar.length() - 7);
			} else if (response.toString().equals("NickName en Uso")) {
				nickNameEnUso = true;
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
			// commit writes synchronously, so the stored user is in place before the next screen
			// opens.
			edit.commit();

			activity.goToMailTestimonio();
		} else {
			// When neither flag is set, for example after an unrecognised reply, no alert is
			// shown.
			if (nickNameEnUso == true) {
				activity.showAlert("El nombre de usuario que ha elegido ya existe. Por favor elija otro nombre de usuario diferente");
			} else if (connectionError) {
				activity.showAlert("No se ha podido conectar con el servidor. Inténtelo de nuevo más tarde");
			}
		}
	}
}
