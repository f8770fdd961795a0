/*
 * Sends one in-app mail to a single contact through the Post_Message SOAP operation and, on
 * success, moves the NewMail activity on to the next recipient. The constructor captures
 * recipient, recipient avatar, subject and body; doInBackground reads the sender and sender avatar
 * from MyPreferences, builds a Mail XML element and posts it with the date, recipient and sender
 * as separate parameters. onPostExecute logs an analytics event, drops the recipient from the
 * activity's contacts map and calls sendMail again, or back once the map is empty; a connection
 * failure shows an alert instead.
 */
package com.zensavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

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
import org.w3c.dom.CDATASection;

class AsyncSendMailWS extends AsyncTask<String, Void, Void> {
	
	//LLamada WS
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = "http://ws.example/WCFSERVICES/WcfPacientes.svc";
	private final String SOAP_ACTION = "http://tempuri.org/IWcfMerckPacientes/Post_Message";
	private final String METHOD_NAME = "Post_Message";
	//Fin Llamada WS
	
	private Boolean sendMailFinished = false;
	private Boolean connectionError = false;
	private String contactToSend,avatarContactToSend,asuntoMail,bodyMail;
	private NewMail activity;
	
	public AsyncSendMailWS(Context context, String _contactToSend, String _avatarContactToSend, String _asuntoMail, String _bodyMail){
		// The context must be a NewMail activity, since its contacts map, sendMail, back and
		// showAlert are used after the call.
		this.activity = (NewMail)context;
		this.contactToSend = _contactToSend;
		this.avatarContactToSend = _avatarContactToSend;
		this.asuntoMail = _asuntoMail;
		this.bodyMail = _bodyMail;
	}

	// Escapa los caracteres especiales de XML; null se mantiene como null
	private static String escapeXml(String value) {
		// TextUtils.htmlEncode replaces markup characters such as <, & and quotes with entities,
		// so a subject like it's late cannot end the single-quoted Asunto attribute early.
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	
	@Override
	protected Void doInBackground(String... params) {
		
		//Rellenamos el String con el XML
		Date ahora = new Date();
		// The Z suffix appends the numeric time-zone offset, e.g. +0100, and the same formatted
		// instant is used for the Fecha attribute and the sDate parameter.
		SimpleDateFormat formateador = new SimpleDateFormat("yyyy-MM-dd H:mm:ss Z");
		
		SharedPreferences preferences = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		String usserString = preferences.getString("Usser", "");
		String usserAvatarString = preferences.getString("UsserAvatar","");
		
		
		String xml = "<Mail Fecha='%s' De='%s' Para='%s' AvatarDe='%s' AvatarPara='%s' Asunto='%s'>%s</Mail>";
		
		xml = String.format(xml, formateador.format(ahora),escapeXml(usserString),escapeXml(this.contactToSend),usserAvatarString+"@2x.png",this.avatarContactToSend + "@2x.png",escapeXml(this.asuntoMail),escapeXml(this.bodyMail));
	
		
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		PropertyInfo postCode = new PropertyInfo();
		postCode.setName("sPost_code");
		postCode.setValue("POST_CODE_PLACEHOLDER");
		postCode.setType(String.class);
		Request.addProperty(postCode);
				
        PropertyInfo sDate = new PropertyInfo();
        sDate.setName("sDate");
        sDate.setValue(formateador.format(ahora));
        sDate.setType(String.class);
        Request.addProperty(sDate);
        
        PropertyInfo sMessage = new PropertyInfo();
        sMessage.setName("sMessage");
        sMessage.setValue(xml);
        sMessage.setType(CDATASection.class);
        Request.addProperty(sMessage);
	        
        PropertyInfo sUser = new PropertyInfo();
        sUser.setName("sUser");
        // sUser carries the recipient and sOwner the sender, unlike AsyncCallUserData where sUser
        // is the stored user.
        sUser.setValue(this.contactToSend);
        sUser.setType(String.class);
        Request.addProperty(sUser);
        
        PropertyInfo sOwner = new PropertyInfo();
        sOwner.setName("sOwner");
        sOwner.setValue(usserString);
        sOwner.setType(String.class);
        Request.addProperty(sOwner);
        
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);
		
		
		HttpTransportSE hs = new HttpTransportSE(URL);
		
		try {
			hs.call(SOAP_ACTION, soapEnvelope);
			SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
			System.out.println("Response ->" + response.toString());
			
			if(response.toString().equals("OK")){
				this.sendMailFinished = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.connectionError = true;
		}
		return null;
	}
    
    @Override
    protected void onPostExecute(Void result) {
    		// Success requires the OK reply; a different reply sets neither flag and leaves the
    		// activity without feedback.
    		if(this.sendMailFinished){
    			Tracker easyTracker = EasyTracker.getInstance(this.activity);
    			easyTracker.send(MapBuilder.createEvent("WEBSERVICE_action", "Env\u00edo correo", "Env\u00edo correo", null).build());
    			//Eliminamos el contacto del map
    			activity.getContactsToSendMap().remove(this.contactToSend);
    			//Si tenemos contactos a los que enviarles el mail, volvemos a lanzar la llamada
    			if(!activity.getContactsToSendMap().isEmpty()){
    				activity.sendMail();
    			}else{
    				activity.back();
    			}
    		
    	}else if(this.connectionError){
    		activity.showAlert("No se ha podido conectar con el servidor. Int\u00e9ntelo de nuevo m\u00e1s tarde");
    	}
    }
 
    
    @Override
    protected void onPreExecute() {
         
    }
 
 
    @Override
    protected void onProgressUpdate(Void... values) {
         
    }
 
}
